/*
 * Shows a bottom sheet that lists accounts and reports the tapped account to a callback. The
 * companion's show() stores the listener, the account list and two display flags in static fields.
 * onViewCreated and setupList read those fields later, so show() has to run before the sheet's
 * view is created. When no list is passed in, show() falls back to the memory-cache entry under
 * "account". Tapping a row may move the selected flag, then notifies the listener and dismisses
 * the sheet.
 */
package app.account.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ButtonListBaseBinding
import app.dialog2.MemoryCache
import app.dialog2.SpacingItemDecoration
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.smile.common.models.AccountsDto
import ui.accounts.AccountsAdapter

class AccountPickerSheet : BottomSheetDialogFragment() {

    private lateinit var binding: ButtonListBaseBinding

    /**
     * These fields are shared by every instance, so a later show() call changes what an already
     * created sheet reads when its view is built.
     */
    companion object {
        private var instance: AccountPickerSheet? = null
        private var listener: AccountSelectCallback? = null
        private var accounts: ArrayList<AccountsDto>? = null
        private var headerMode = false
        private var warningVisible = false

        fun show(
            listener: AccountSelectCallback?,
            accounts: ArrayList<AccountsDto>?,
            headerMode: Boolean = false,
            warningVisible: Boolean = false
        ): AccountPickerSheet {
            if (instance == null) {
                instance = AccountPickerSheet()
            }
            this.listener = listener
            // If the cache holds nothing under "account", accounts stays null and no list is
            // built. A non-list value there would fail the cast with a ClassCastException.
            this.accounts = accounts ?: MemoryCache.getInstance()["account"] as ArrayList<AccountsDto>?
            this.headerMode = headerMode
            this.warningVisible = warningVisible
            return AccountPickerSheet()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_bottomsheet_msisdn_selection, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // By default the button only dismisses. In header mode the listener set below replaces
        // this one, because a view keeps a single click listener.
        binding.applyButton.setOnClickListener { onCloseClicked(it) }

        if(headerMode){
            binding.subtitleText.text = getString(R.string.select_account_dialog_title)
            binding.applyButton.visibility = View.VISIBLE
            binding.applyButton.setOnClickListener { onActionClicked(it) }
        }

        if(warningVisible){
            binding.applyButton.visibility = View.VISIBLE
            binding.titleText.visibility = View.VISIBLE
        }

        // The same companion list is handed to the adapter, so adapter positions index it directly
        // in onItemClick.
        if (accounts != null) setupList(accounts!!)
    }


    private fun setupList(list: ArrayList<AccountsDto>) {
        binding.list.apply {
            layoutManager =
                LinearLayoutManager(
                    activity, LinearLayoutManager.VERTICAL,
                    false
                )
            addItemDecoration(SpacingItemDecoration(20))
        }
        // Header mode uses the fuller row layout; otherwise the compact one is used.
        val layout = if (headerMode) R.layout.item_account_full else R.layout.item_account
        val adapter = AccountsAdapter(list, layout)
        binding.list.adapter = adapter
        adapter.setListener(object : AccountsAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // This clears the first flagged account and flags the tapped one. For example, if
                // row 0 was selected and row 2 is tapped, row 0 becomes false and row 2 true. With
                // the warning shown, the flags are left untouched, but the listener is still
                // called.
                if (!warningVisible) {
                    accounts?.firstOrNull { it.isSelectedAccount }?.isSelectedAccount = false
                    accounts?.get(position)?.isSelectedAccount = true
                }
                accounts?.get(position)?.let { listener?.onAccountSelected(it) }
                dialog?.dismiss()
            }
        })
    }

    private fun onCloseClicked(view: View) {
        dialog?.dismiss()
    }

    private fun onActionClicked(view: View) {
        dialog?.dismiss()
    }
}
