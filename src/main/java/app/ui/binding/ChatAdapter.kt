package app.ui.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The list adapter of the contact, chat and SMS screens: each row is the data-binding layout that
 * the callback's getItemWidth gives for the row's position, with the item bound as variable 12.
 */
class ChatAdapter(private val context: Context, private val callback: ItemBindingCallback) :
    RecyclerView.Adapter<BindingViewHolder>() {

    var items: ArrayList<Any?> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setItems(list: List<Any?>) {
        items = ArrayList(list)
    }

    fun getItem(position: Int): Any? = items[position]

    fun insertItem(item: Any?, position: Int) {
        items.add(position, item)
        notifyItemInserted(position)
    }

    fun attachTo(recyclerView: RecyclerView, layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)) {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = this
    }

    override fun getItemCount(): Int = items.size

    /** The position is the view type, so the callback picks each row's layout from its item. */
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), callback.getItemWidth(viewType), parent, false)
        return BindingViewHolder(binding, callback)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
