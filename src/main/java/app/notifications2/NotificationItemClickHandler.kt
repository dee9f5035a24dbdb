/*
 * Wires row clicks in a recycler list to an ItemClickListener: a tap on the top area reports
 * onPrimaryAction and a tap on the bottom area reports onSecondaryAction, each with the adapter
 * position read at click time.
 */
package app.notifications2

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.NotificationBaseBinding
import recycler.ItemLayoutManager

class NotificationItemClickHandler(private var listener: ItemClickListener?) : ItemLayoutManager {

    interface ItemClickListener {
        fun onPrimaryAction(position: Int)
        fun onSecondaryAction(position: Int)
    }

    /**
     * Returns the same value for every position.
     */
    override fun getSpanSize(position: Int): Int {
        // Layout of a notification list row
        return 2131493088
    }

    override fun attachView(view: View, getAdapterPosition: () -> Int) {
        val binding: ViewDataBinding? = DataBindingUtil.getBinding(view)
        // Views whose binding is absent or of another type get no listeners.
        if (binding is NotificationBaseBinding) {
            binding.topLayout.setOnClickListener {
                listener?.onPrimaryAction(getAdapterPosition())
            }

            binding.bottomLayout.setOnClickListener {
                listener?.onSecondaryAction(getAdapterPosition())
            }
        }
    }
}
