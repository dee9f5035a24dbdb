/*
 * Shows candidate promo bundles inside a dialog and reports the one tapped. Each row binds one
 * BundleDetail, and a tap hands that item to the selection listener before closing the dialog.
 */
package app.ui.promo

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.BundleDetailBinding2 as BundleDetailBindingBase
import com.smile.common.models.BundleDetail
import com.smile.common.util.dialog.promobundle.PromoBundleSelectionListener

class PromoSelectDialogAdapter(
    private var items: List<BundleDetail>?,
    private val mainBundle: BundleDetail,
    private val dialog: Dialog,
    private val listener: PromoBundleSelectionListener,
    private val activity: Activity,
    private val tag: String? = null
) : RecyclerView.Adapter<PromoSelectDialogAdapter.PromoSelectViewHolder>() {

    /**
     * The listener is told first, so it runs while the dialog is still showing, and dismissing
     * happens only after it returns.
     */
    private fun onItemClick(position: Int, view: View) {
        listener.onBundleSelected(items!![position])
        dialog.dismiss()
    }

    fun bindItem(holder: PromoSelectViewHolder, position: Int) {
        holder.bind(items?.get(position))
        // Captures the position from bind time. items is never reassigned in this class, so that
        // index still points at the item shown.
        holder.binding.root.setOnClickListener { view -> onItemClick(position, view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoSelectViewHolder {
        val binding = BundleDetailBindingBase.inflate(LayoutInflater.from(parent.context), parent, false)
        return PromoSelectViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list yields no rows, so onBindViewHolder never runs against a null list.
        return items?.size ?: 0 // Return the size of the items list or 0 if null
    }

    override fun onBindViewHolder(holder: PromoSelectViewHolder, position: Int) {
        bindItem(holder, position)
    }

    class PromoSelectViewHolder(val binding: BundleDetailBindingBase) : RecyclerView.ViewHolder(binding.root) {
        fun bind(bundleDetail: BundleDetail?) {
            // The row shows only what the layout's own binding expressions derive from the bundle,
            // with no icon or description logic.
            binding.bundleDetail = bundleDetail
            binding.executePendingBindings()
        }
    }
}
