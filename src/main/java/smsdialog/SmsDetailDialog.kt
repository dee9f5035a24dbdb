/*
 * Shows a dialog with an SMS's direction, sender, date and time. newInstance stores its arguments
 * in companion-object fields that every instance shares, and onViewCreated reads them through
 * populateViews and attaches the caller's dismiss listener. newInstance must therefore run before
 * the view is created, and a later call overwrites the values for any dialog still open.
 */
package smsdialog

import CallConstants.SmsType
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.binding.LabelRowBinding

/**
 * A dialog fragment to display information about an sms.
 */
class SmsDetailDialog : DialogFragment() {

    private lateinit var binding: LabelRowBinding

    companion object {
        /**
         * These lateinit fields throw if they are read before any newInstance call.
         */
        private lateinit var smsType: SmsType
        private lateinit var from: String
        private lateinit var date: String
        private lateinit var time: String
        private lateinit var onDialogDismiss: OnDismissListener

        fun newInstance(
            smsType: SmsType,
            from: String,
            date: String,
            time: String,
            onDialogDismiss: OnDismissListener
        ): SmsDetailDialog {
            SmsDetailDialog.smsType = smsType
            SmsDetailDialog.from = from
            SmsDetailDialog.date = date
            SmsDetailDialog.time = time
            SmsDetailDialog.onDialogDismiss = onDialogDismiss
            return SmsDetailDialog()
        }
    }

    /**
     * Any exception, such as a null dialog or a format mismatch, is printed and leaves the texts
     * unset instead of crashing.
     */
    private fun populateViews() {
        try {
            dialog!!.setCancelable(true)
            dialog!!.setCanceledOnTouchOutside(true)

            binding.subtitleText.text = String.format(getString(R.string.sms_detail_phone), from)

            // Any type other than INCOMING gets the outgoing text.
            val simInfo = if (smsType == SmsType.INCOMING) getString(R.string.sms_detail_incoming) else getString(R.string.sms_detail_outgoing)
            binding.titleText.text = String.format(getString(R.string.sms_detail_title), simInfo, date, time)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = (DataBindingUtil.inflate(inflater, R.layout.layout_sms_detail_dialog, container, false) as LabelRowBinding)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A transparent window lets the container's own background drawable set the dialog's
        // shape.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.container.background = ContextCompat.getDrawable(requireContext(), R.drawable.item_att_bg_go)
        // handle dialog dismiss event
        dialog!!.setOnDismissListener { onDismiss(it); onDialogDismiss.onDismissed() }
        populateViews()
    }

    /**
     * Listener for dismissing the dialog.
     */
    interface OnDismissListener {
        fun onDismissed()
    }
}
