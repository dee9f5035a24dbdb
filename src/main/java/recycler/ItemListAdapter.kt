package recycler

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import contacts.ContactsAdapter

/**
 * The contact-picker adapter (rows from the manager's getSpanSize, the item bound as variable 12) with a layout
 * manager of the caller's choice and items appended or removed one at a time (a message just sent, a deleted notification).
 */
class ItemListAdapter(context: Context, manager: ItemLayoutManager) : ContactsAdapter(context, manager) {

    fun addItem(item: Any?, position: Int) {
        items.add(position, item)
        notifyItemInserted(position)
    }

    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    fun removeItem(item: Any?) = removeItem(items.indexOf(item))

    fun attachTo(recyclerView: RecyclerView, layoutManager: RecyclerView.LayoutManager) {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = this
    }
}
