/*
 * Shows a bottom sheet with a verification title, an optional message, and cancel and confirm
 * buttons; each button reports to a DialogCallback and then dismisses the sheet. create stores the
 * message and callback in companion fields and returns a fresh instance. The view reads those
 * fields only when onViewCreated runs refreshUi, so create must be called before the sheet is
 * shown.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DialogButtonsBinding2
import app.bundle.dialog.DialogCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class OtpInfoSheet : BottomSheetDialogFragment() {

    companion object {
        /**
         * Held in the companion, so every instance shares it, and the most recent create call
         * decides what any sheet displays.
         */
        private var message: String? = null
        private var callback: DialogCallback? = null

        fun create(msg: String?, cb: DialogCallback?): OtpInfoSheet {
            message = msg
            callback = cb
            return OtpInfoSheet()
        }
    }

    private lateinit var binding: DialogButtonsBinding2

    private fun updateViews() {
        try {
            // Any exception while formatting or binding is caught and printed, and the views are
            // left as inflated.
            val title = getString(R.string.verification_code_hint, message)
            binding.titleText.text = title
            if (null != message) binding.messageText.text = message else
                binding.messageText.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun refreshUi() {
        updateViews()
        setListeners()
    }

    private fun setListeners() {
        binding.cancelButton.setOnClickListener { onCancelClicked(it) }
        binding.confirmButton.setOnClickListener { onConfirmClicked(it) }
    }

    private fun onConfirmClicked(it: View) {
        if (null != callback) callback!!.onConfirm()
        dialog!!.dismiss()
    }

    private fun onCancelClicked(it: View) {
        if (null != callback) callback!!.onCancel()
        dialog!!.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogButtonsBinding2.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        refreshUi()
    }

}
