/*
 * Shows a bottom sheet that collects a mobile number and an operator choice, then reports them to
 * a listener held in the companion object. show() stores that listener before the dialog is
 * displayed, and onViewCreated wires up the layout inflated in onCreateView. The secondary button
 * checks the number and passes operator and number to the listener, and the primary button reports
 * a cancel; both then dismiss the dialog.
 */
package app.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import app.binding.LoginFormBinding2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class GsmNumberDialog : BottomSheetDialogFragment() {
    private lateinit var binding: LoginFormBinding2
    /**
     * This label goes to the listener and stays "MTN" unless the radio group picks another option.
     */
    private var selectedOperator = "MTN" // Default to MTN

    companion object {
        var instance: GsmNumberDialog? = null
        /**
         * Shared by every instance of the dialog; show() sets it and onDismiss clears it.
         */
        var listener: PaymentModeListener? = null
        fun show (listener: PaymentModeListener): GsmNumberDialog {
            if (instance==null)
                instance = GsmNumberDialog()
            this.listener = listener
            // A fresh dialog is returned; the stored instance only marks that one was created
            return GsmNumberDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_yopayment_dialog, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Kept across a configuration change, where the recreated dialog still answers to it.
        if (activity?.isChangingConfigurations != true) listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any other checked ID leaves the current operator unchanged.
        binding.paymentModeLayout.optionGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.option_two -> selectedOperator = "Airtel"
                R.id.option_one -> selectedOperator = "MTN"
            }
        }

        binding.inputField.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                // Only the key-down half of an Enter press is acted on, so one press submits once;
                // returning true consumes it.
                if ((event.action == KeyEvent.ACTION_DOWN) && ((keyCode == KeyEvent.KEYCODE_ENTER))) {
                    binding.secondaryButton.performClick()
                    return true
                }
                return false
            }
        })

        binding.secondaryButton.setOnClickListener { view ->
            var gsmNum = binding.inputField.text.toString()
            if(gsmNum.isNotEmpty()) {
                // Every plus sign is removed, so "+256700123456" becomes 12 characters and passes
                // the length check below.
                if (gsmNum.contains("+")) {
                    gsmNum = gsmNum.replace("+", "")
                }
                // Only the length is checked; the characters themselves are not checked to be
                // digits.
                if (gsmNum.length == 12) {
                    binding.inputLayout.isErrorEnabled = false
                    listener?.onPaymentModeSelected(selectedOperator, gsmNum)
                    dialog!!.dismiss()
                } else {
                    binding.inputLayout.isErrorEnabled = true
                    binding.inputLayout.error = "Enter valid GSM number"
                }
            } else {
                binding.inputLayout.isErrorEnabled = true
                binding.inputLayout.error = "Enter GSM number"
            }
        }

        // The cancel path tells the listener before dismissing, so the listener is still set when
        // onCancelled runs.
        binding.primaryButton.setOnClickListener { view ->
            listener?.onCancelled()
            dialog!!.dismiss()
        }
    }
}
