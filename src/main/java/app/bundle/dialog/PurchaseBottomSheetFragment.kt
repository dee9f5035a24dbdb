/*
 * Shows a bottom sheet with an optional title and up to two buttons, and reports the choice to a
 * DialogCallback through onPositiveClick or onNegativeClick. The texts, the listener and a stored
 * instance all live in the companion. Each PurchaseBottomSheetFragment therefore shows the values
 * from the latest newInstance call at the time its view is bound, not at construction. show
 * commits the fragment with a plain transaction, onViewCreated binds the texts and click handlers,
 * and onDismiss decides whether a negative click must still be reported before it clears the
 * listener.
 */
package app.bundle.dialog

import android.os.Bundle
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.binding.ButtonPanelBase

class PurchaseBottomSheetFragment : BottomSheetDialogFragment() {
    private var binding: ButtonPanelBase? = null

    private var confirmed: Boolean = false

    companion object BottomSheetLauncher {
        /**
         * Filled by newInstance only while it is empty; the fragment that newInstance returns is a
         * separate new object.
         */
        private var instance: PurchaseBottomSheetFragment? = null

        private var listener: DialogCallback? = null
        private var titleText: String? = null
        private var confirmButtonText: String? = null
        private var cancelButtonText: String? = null


        /**
         * Writes the listener and all three texts unconditionally, so null arguments clear the
         * values from an earlier call.
         */
        fun newInstance(
            title: String?,
            confirmText: String?,
            cancelText: String?,
            listener: DialogCallback?
        ): PurchaseBottomSheetFragment {
            // Verify existing instance
            if (getInstance() == null) {
                setInstance(PurchaseBottomSheetFragment())
            }
            // Set global configuration
            setListener(listener)
            setTitle(title)
            setConfirmText(confirmText)
            setCancelText(cancelText)
            // Create return instance
            return PurchaseBottomSheetFragment()
        }

        fun getInstance(): PurchaseBottomSheetFragment? {
            return instance
        }

        fun setInstance(instance: PurchaseBottomSheetFragment?) {
            BottomSheetLauncher.instance = instance
        }

        fun setListener(listener: DialogCallback?) {
            BottomSheetLauncher.listener = listener
        }

        fun setTitle(title: String?) {
            titleText = title
        }

        fun setConfirmText(confirmText: String?) {
            confirmButtonText = confirmText
        }

        fun setCancelText(cancelText: String?) {
            cancelButtonText = cancelText
        }
    }

    /**
     * commit throws IllegalStateException once the manager has saved its state; that case is
     * caught and printed, and the sheet is then not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val fragmentTransaction: FragmentTransaction = manager.beginTransaction()
            fragmentTransaction.add(this, tag)
            fragmentTransaction.commit()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Instantiate the layout
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_general_dialog, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set modal bind
        bindContent()
        // Assign listeners
        binding!!.primaryButton!!.setOnClickListener { onConfirmClicked(it) }
        binding!!.secondaryButton!!.setOnClickListener { onCancelClicked(it) }
        // bindContent already hides this button when there is no cancel text; this also removes
        // the listener just attached, and the same null check in onDismiss reports the negative
        // click instead.
        if (cancelButtonText == null) {
            binding!!.secondaryButton!!.visibility = View.GONE
            binding!!.secondaryButton!!.setOnClickListener(null)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Without a cancel button, every dismissal not caused by confirm reports a negative click, so the
        // listener gets exactly one of the two callbacks. With a cancel button, other dismissals
        // report nothing.
        if (cancelButtonText == null && !confirmed) {
            listener?.onNegativeClick()
        }
        // Cleared on every dismissal, with no check for configuration changes, so a later sheet
        // has a listener only after a fresh newInstance or setListener call.
        listener = null
    }

    /**
     * Reachable only when cancel text exists, because otherwise the button is hidden and its
     * listener removed. onDismiss then stays silent, so onNegativeClick fires once.
     */
    private fun onCancelClicked(view: View) {
        listener?.onNegativeClick()
        dialog!!.dismiss()
    }

    /**
     * confirmed is set before dismiss so that onDismiss, which runs as a result, sees it and skips
     * the negative report. Example: with no cancel text, a tap on confirm fires onPositiveClick,
     * sets confirmed to true, and onDismiss reports nothing more.
     */
    private fun onConfirmClicked(view: View) {
        confirmed = true
        listener?.onPositiveClick()
        dialog!!.dismiss()
    }

    private fun bindContent() {
        // The title, confirm and cancel texts are read from the companion at this point. An
        // exception skips the remaining steps and is only printed.
        try {
            // Prevent modal closure
            dialog!!.setCancelable(false)
            dialog!!.setCanceledOnTouchOutside(false)

            // Apply title
            if (titleText != null) {
                binding!!.titleText!!.text = titleText
            } else {
                binding!!.titleText!!.visibility = View.GONE
            }
            // Apply confirm button text
            if (confirmButtonText != null) {
                binding!!.primaryButton!!.text = confirmButtonText
            } else {
                binding!!.primaryButton!!.visibility = View.GONE
            }
            // Apply cancel button text
            if (cancelButtonText != null) {
                binding!!.secondaryButton!!.text = cancelButtonText
            } else {
                binding!!.secondaryButton!!.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
