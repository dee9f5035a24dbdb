/*
 * Binds a list of UnitCredit items into rows through data binding and forwards row clicks to an
 * optional listener. Each view holder registers itself as its root view's click listener. On a
 * click, it reports its adapter position to whichever listener is set at that moment.
 */
package app.credits

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.CreditItemBaseBinding
import com.smile.common.models.UnitCredit

class UnitCreditAdapter(private var items: ArrayList<UnitCredit>?) :
    RecyclerView.Adapter<UnitCreditAdapter.CreditViewHolder>() {
    /**
     * May stay null, in which case clicks are ignored.
     */
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(mItemClickListener: OnItemClickListener) {
        this.listener = mItemClickListener
    }

    public override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CreditViewHolder {
        val binding: CreditItemBaseBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_dialog_row_data_bundle, parent, false)
        return CreditViewHolder(binding)
    }

    public override fun onBindViewHolder(holder: CreditViewHolder, position: Int) {
        bindCredit(holder, position)
    }

    override fun getItemCount(): Int {
        // The list must be non-null whenever the RecyclerView asks for a count.
        return items!!.size
    }

    override fun getItemId(position: Int): Long {
        // Ids are the positions themselves, so an item's id changes when it moves.
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Every position has its own view type, so a recycled holder is only reused for the same
        // position, even though all rows use one layout.
        return position
    }

    fun bindCredit(holder: CreditViewHolder, position: Int) {
        val service: UnitCredit = items!!.get(position)

        // Sets the credit variable on the row binding, and the layout's binding expressions render
        // it.
        holder.binding?.setCredit(service)
    }

    inner class CreditViewHolder(binding: CreditItemBaseBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        var binding: CreditItemBaseBinding? = binding

        init {
            binding.root.setOnClickListener(this)
        }

        public override fun onClick(view: View?) {
            if (listener != null) {
                // The position is read at click time, not at bind time. It can be
                // RecyclerView.NO_POSITION if the item has been removed.
                listener!!.onItemClick(view, getAdapterPosition())
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }
}
