package app.notifications2

import adapter.ItemActions
import adapter.ItemDelegate
import adapter.ItemViewHolder
import androidx.databinding.ViewDataBinding
import app.binding.NotificationBaseBinding

/**
 * Forwards row taps to listener by position; a null listener makes taps do nothing.
 */
class NotificationItemClickHandler(private var listener: ItemClickListener?) : ItemDelegate, ItemActions {

    interface ItemClickListener {
        fun onPrimaryAction(position: Int)
        fun onSecondaryAction(position: Int)
    }

    override fun getLayoutId(viewType: Int): Int {
        // Layout of a notification list row
        return 2131493088
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, item: Any?) {
        val binding: ViewDataBinding = viewHolder.binding
        // Rows bound with any other binding type get no click listeners.
        if (binding is NotificationBaseBinding) {
            binding.topLayout.setOnClickListener {
                // The position is read at click time, so it reflects moves made after binding.
                listener?.onPrimaryAction(viewHolder.adapterPosition)
            }

            binding.bottomLayout.setOnClickListener {
                listener?.onSecondaryAction(viewHolder.adapterPosition)
            }
        }
    }
}
