/*
 * Binds one list item through data binding: it sets the bound variable, lets the callback hook the
 * root view with a lazily read position, then applies the bindings immediately.
 */
package app.ui.binding

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(private val mBinding: ViewDataBinding, private val manager: ItemBindingCallback)
    : RecyclerView.ViewHolder(mBinding.root) {


    fun bind(obj: Any?) {
        // 12 is the generated BR id of the bound variable
        mBinding.setVariable(12, obj)

        val root = mBinding.root
        manager.bindView(root) { adapterPosition }

        mBinding.executePendingBindings()
    }
}
