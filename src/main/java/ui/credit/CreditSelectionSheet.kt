/*
 * Shows a bottom sheet listing UnitCredit items and reports the one the user taps. show only
 * stores the listener and list in companion fields, and onViewCreated later reads them to build
 * the list. That state is shared by every instance, so show must run before the sheet's view is
 * created. A tap moves the single selection, notifies the listener and dismisses the sheet.
 */
package ui.credit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerBinding
import app.credits.UnitCreditAdapter
import app.dialog2.SpacingItemDecoration
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.smile.common.models.UnitCredit
import com.smile.main.R

class CreditSelectionSheet : BottomSheetDialogFragment() {
    companion object {
        /**
         * These companion fields outlive any sheet and are overwritten by each call to show.
         */
        var instance: CreditSelectionSheet? = null
        var listener: BundleSelectListener? = null
        var credits: ArrayList<UnitCredit>? = null

        fun show(selectListener: BundleSelectListener?, items: ArrayList<UnitCredit>): CreditSelectionSheet {
            if (instance == null) {
                instance = CreditSelectionSheet()
            }

            listener = selectListener
            credits = items

            // The caller must display the returned sheet itself, since show does not.
            return CreditSelectionSheet()
        }
    }

    private lateinit var binding: RecyclerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_bundle_sheet_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When no list was stored, the sheet opens empty.
        if (credits != null) {
            setupList(credits!!)
        }
    }

    private fun setupList(list: ArrayList<UnitCredit>) {
        val b = binding

        b.itemList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        b.itemList.addItemDecoration(SpacingItemDecoration(20))
        val adapter = UnitCreditAdapter(list)
        b.itemList.adapter = adapter
        adapter.setOnItemClickListener(object : UnitCreditAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // Keeps a single selection: with item 0 selected, tapping item 2 clears item 0,
                // marks item 2 and passes item 2 to the listener.
                credits?.firstOrNull { it.isSelected() }?.setSelected(false)
                // position indexes credits, which is the same list given to the adapter in
                // setupList.
                credits?.get(position)?.setSelected(true)
                credits?.get(position)?.let { listener?.onBundleSelected(it) }
                // The sheet closes only after the listener has been called.
                dialog!!.dismiss()
            }
        })
    }
}
