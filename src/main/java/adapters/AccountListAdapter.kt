/*
 * Shows a list of accounts in a RecyclerView, binding each AccountsDto into a data-binding row and
 * passing taps to one optional listener. The list is held by reference, so the count and rows
 * follow that list. Setting a listener replaces the previous one.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.smile.R
import com.smile.common.models.AccountsDto
import ui.accounts.BR

/** The account list sheet's rows: one item_account row per account, reporting the tapped position. */
class AccountListAdapter(private val items: ArrayList<AccountsDto>) :
    RecyclerView.Adapter<AccountListAdapter.ViewHolder>() {
    private var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(v: View?, position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_account, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // executePendingBindings applies the account at once rather than on the next frame, so a
        // recycled row does not briefly show the previous account.
        holder.binding.setVariable(BR.accounts, items[position])
        holder.binding.executePendingBindings()
    }

    inner class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is read at click time, so one set after rows exist still gets taps.
            // adapterPosition is RecyclerView.NO_POSITION (-1) once the row has left the adapter.
            binding.root.setOnClickListener { listener?.onItemClick(it, adapterPosition) }
        }
    }
}
