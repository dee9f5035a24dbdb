/*
 * Shows a bottom sheet of accounts and reports the user's choice or cancellation to a listener.
 * show() stores the listener, list and dismissible flag in the companion object, and the sheet
 * reads them back when its view is created and when an item or the close text is clicked, so
 * show() must run before the returned sheet is displayed. The listener is cleared on dismissal
 * unless the activity is being recreated for a configuration change.
 */
package app.accounts.picker

import adapters.AccountListAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.EmptyStateBindingBase
import app.dialog2.SpacingItemDecoration
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.smile.common.models.AccountsDto

class AccountPickerSheet : BottomSheetDialogFragment() {

    private lateinit var binding: EmptyStateBindingBase

    /**
     * Kept in static fields, so a sheet recreated after rotation still finds the same list, flag
     * and listener.
     */
    companion object {
        var listener: AccountListListener? = null
        var instance: AccountPickerSheet? = null
        var accountList: ArrayList<AccountsDto>? = null
        var dismissible = false

        fun show(
            dismissible: Boolean,
            listener: AccountListListener?,
            list: ArrayList<AccountsDto>?
        ): AccountPickerSheet {
            if (instance == null) instance = AccountPickerSheet()

            AccountPickerSheet.listener = listener
            accountList = list
            this.dismissible = dismissible
            return AccountPickerSheet()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.layout_number_picker_dialog, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a null list no adapter is set, and the sheet shows only the close control if
        // dismissible is true.
        accountList?.let { setupList(it) }

        // The close text is only visible and clickable when dismissible is true; otherwise the
        // sheet closes only on an item click or the bottom sheet's own dismissal.
        if (dismissible) {
            binding.emptyView.visibility = View.VISIBLE
            binding.emptyText.visibility = View.VISIBLE
            binding.emptyText.setOnClickListener { onCloseClicked(it) }
        } else {
            binding.emptyView.visibility = View.GONE
            binding.emptyText.visibility = View.GONE
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Keeping the listener during a configuration change lets the recreated sheet still
        // deliver the result; otherwise it is dropped once the sheet closes.
        if (activity?.isChangingConfigurations != true) listener = null
    }

    private fun onCloseClicked(view: View) {
        listener?.onCancelled()
        dialog?.dismiss()
    }

    private fun setupList(list: ArrayList<AccountsDto>) {
        binding.itemList.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(SpacingItemDecoration(20))
            val adapter = AccountListAdapter(list)
            this.adapter = adapter

            adapter.setOnItemClickListener(object : AccountListAdapter.OnItemClickListener {
                override fun onItemClick(v: View?, position: Int) {
                    // The adapter was built from this same list, so the clicked position indexes
                    // the right account; the sheet closes whether or not a listener is set.
                    accountList?.get(position)?.let { listener?.onAccountSelected(it) }
                    dialog?.dismiss()
                }
            })
        }
    }
}
