/*
 * Shows a modal dialog with an optional title, an optional message and two optional buttons, and
 * reports button clicks to a DialogCallback. newInstance puts the callback in the companion and
 * the texts on the new instance. Each instance copies the companion's callback into its own field
 * as it is constructed, and the texts survive recreation through onSaveInstanceState and onCreate.
 * onCreateView inflates the binding, onViewCreated styles it, fills in the texts and wires the
 * clicks, and onDestroyView drops it. Any text left null hides its view, and back presses and
 * outside touches do not close the dialog.
 */
package app.bundle.dialog

import android.graphics.Color
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import app.binding.ButtonPanelBase

class MessageDialogFragment : DialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; every !! use of it assumes the view
     * exists, so it may only be read between those two callbacks.
     */
    private var binding: ButtonPanelBase? = null
    // Texts
    private var messageText: String? = null
    private var titleText: String? = null
    private var confirmButtonText: String? = null
    private var cancelButtonText: String? = null
    // The listener newInstance left in the companion when this instance was made
    private val callback = listener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Instantiate the layout
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_general_dialog, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Configure dialog window
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Apply custom background
        binding!!.rootLayout.background =
             ContextCompat.getDrawable(requireContext(), R.drawable.custom_dialog_background)

        // Element configuration
        val elevation = resources.getDimension(R.dimen.twentieth_margin_size) / resources.displayMetrics.density
        // getDimension returns pixels, and dividing by density gives the dp value, which textSize
        // applies as sp. For a 20dp dimension on a density-2.0 screen, 40px / 2 = 20, so the title
        // is drawn at 20sp.
        binding!!.titleText!!.textSize = elevation

        // A button hidden by bindContent still gets a click listener in setupListeners, but a GONE
        // view receives no taps.
        bindContent()
        setupListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on recreation; on first creation savedInstanceState is null, and the texts set
        // in newInstance's apply block stay as they are. These keys must match the ones written in
        // onSaveInstanceState.
        savedInstanceState?.let {
            titleText = it.getString("titleText")
            messageText = it.getString("messageText")
            confirmButtonText = it.getString("confirmButtonText")
            cancelButtonText = it.getString("cancelButtonText")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("titleText", titleText)
        outState.putString("messageText", messageText)
        outState.putString("confirmButtonText", confirmButtonText)
        outState.putString("cancelButtonText", cancelButtonText)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The companion listener is kept while the activity is being recreated, so the rebuilt
        // fragment can pick it up when it is constructed. Any other dismissal clears it, though
        // this instance keeps its own reference in callback.
        if (activity?.isChangingConfigurations != true) {
            listener = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setupListeners() {
        binding!!.primaryButton!!.setOnClickListener { onConfirmClicked(it) }
        binding!!.secondaryButton!!.setOnClickListener { onCancelClicked(it) }
    }

    private fun onCancelClicked(view: View) {
        // The callback is told before dismiss; dismissing then runs onDismiss, which may clear the
        // companion listener but not this instance's callback field.
        callback?.onCancel()
        dialog!!.dismiss()
    }

    private fun onConfirmClicked(view: View) {
        callback?.onConfirm()
        dialog!!.dismiss()
    }

    private fun bindContent() {
        // Any exception, such as a missing view in the binding, is printed and skips the remaining
        // steps, leaving the later views with their layout defaults.
        try {
            // Prevent modal closure
            dialog!!.setCancelable(false)
            dialog!!.setCanceledOnTouchOutside(false)

            // Apply title if available
            if (titleText != null) {
                binding!!.titleText!!.text = titleText
            } else {
                binding!!.titleText!!.visibility = View.GONE
            }

            // Apply message if available
            if (messageText != null) {
                binding!!.messageText!!.text = messageText
            } else {
                binding!!.messageText!!.visibility = View.GONE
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

    /**
     * The listener passes through the companion: each instance takes the one there when it is
     * made, so one the system makes again after a configuration change takes the one still there.
     * The texts are each instance's own and kept in its saved state.
     */
    companion object Factory {
        private var listener: DialogCallback? = null

        /**
         * The companion listener is overwritten on every call. If a second dialog is created
         * before the first is recreated, the recreated first dialog takes the second one's
         * listener.
         */
        fun newInstance(
            title: String?,
            message: String?,
            confirmText: String?,
            cancelText: String?,
            listener: DialogCallback?
        ): MessageDialogFragment {
            // Set global configuration
            this.listener = listener
            // Create instance
            return MessageDialogFragment().apply {
                titleText = title
                messageText = message
                confirmButtonText = confirmText
                cancelButtonText = cancelText
            }
        }
    }
}
