/*
 * Holds a replaceable list of untyped items and leaves each row's layout and click wiring to the
 * ItemLayoutManager. setItems swaps the whole list and redraws every row, and attachTo installs a
 * vertical LinearLayoutManager together with this adapter.
 */
package contacts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import recycler.ItemLayoutManager

/**
 * The contact-picker list adapter: each row is the data-binding layout the manager's getSpanSize gives
 * for the row's position, with the item bound as variable 12; attachView wires the row's clicks.
 */
open class ContactsAdapter(private val context: Context, private val manager: ItemLayoutManager) :
    RecyclerView.Adapter<ContactsAdapter.Holder>() {

    protected val items = ArrayList<Any?>()

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItems(list: List<Any?>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): Any? = items[position]

    fun attachTo(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = this
    }

    override fun getItemCount(): Int = items.size

    /**
     * Returning the position makes every row its own view type, so onCreateViewHolder receives the
     * position and a recycled holder is reused only for that same position.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(context), manager.getSpanSize(viewType), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setVariable(12, items[position])
        // The position is passed as a lambda, so it is read from adapterPosition whenever it is
        // invoked rather than fixed at bind time.
        manager.attachView(holder.binding.root) { holder.adapterPosition }
        // Applies the bound item now instead of at the next frame, so the row is measured and laid
        // out with its data.
        holder.binding.executePendingBindings()
    }
}
