/*
 * Shows a list of AccountsDto rows in a RecyclerView. Each row is inflated from the given layout,
 * its item is bound to the layout's accounts variable, and row taps go to an optional listener
 * together with their adapter position.
 */
package ui.accounts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.smile.common.models.AccountsDto
import java.util.ArrayList

class AccountsAdapter(private var items: ArrayList<AccountsDto>?, private val layoutId: Int) :
    RecyclerView.Adapter<AccountsAdapter.AccountViewHolder>() {
    private var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    fun setListener(mItemClickListener: OnItemClickListener) {
        listener = mItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            layoutId,
            parent,
            false
        )

        return AccountViewHolder(binding)
    }

    /**
     * items must be non-null whenever the RecyclerView asks for a count or a binding; an empty
     * list shows no rows.
     */
    override fun getItemCount(): Int {
        return items!!.size
    }


    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val itemDto = items!![position]
        holder.binding.setVariable(BR.accounts, itemDto)
    }


    inner class AccountViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) ,
        View.OnClickListener {

        override fun onClick(view: View?) {
            // With no listener set, taps are ignored; adapterPosition is NO_POSITION (-1) when the
            // row has been removed from the adapter.
            listener?.onItemClick(view, adapterPosition)
        }

        init {
            binding.root.setOnClickListener(this)
        }


    }
}
