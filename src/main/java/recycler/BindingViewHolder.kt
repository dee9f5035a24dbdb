/*
 * Binds one item per call to a data-binding view and gives the layout manager its root.
 */
package recycler

import adapter.BR
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(private val binding: ViewDataBinding, private val layoutManger: ItemLayoutManager) : RecyclerView.ViewHolder(binding.root) {
  fun bind(any: Any?) {
    binding.setVariable(BR.variable, any)
    // The lambda lets the manager read adapterPosition later rather than at bind time.
    layoutManger.attachView(binding.root, { adapterPosition })
    binding.executePendingBindings()
  }
}
