package recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows are the data-binding layouts the manager's getSpanSize gives for each
 * position, with the item bound as variable 12; attachView wires each row. Items can be appended
 * one at a time (a message just sent).
 */
class ItemListAdapter(private val context: Context, private val manager: ItemLayoutManager) :
    RecyclerView.Adapter<ItemListAdapter.Holder>() {

    private val items = ArrayList<Any?>()

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItems(list: List<Any?>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addItem(item: Any?, position: Int) {
        items.add(position, item)
        notifyItemInserted(position)
    }

    fun getItem(position: Int): Any? = items[position]

    fun attachTo(recyclerView: RecyclerView, layoutManager: RecyclerView.LayoutManager) {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = this
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(context), manager.getSpanSize(viewType), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setVariable(12, items[position])
        manager.attachView(holder.binding.root) { holder.adapterPosition }
        holder.binding.executePendingBindings()
    }
}
