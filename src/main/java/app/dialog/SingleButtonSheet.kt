/*
 * Shows a bottom sheet with one line of text and a single button, which calls onConfirm on the
 * stored DialogCallback, if there is one, and then dismisses the sheet. create saves the callback
 * and text in companion fields shared by all instances. onViewCreated reads those fields, so the
 * last create call before showing decides what appears.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ButtonTextBinding
import app.bundle.dialog.DialogCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SingleButtonSheet : BottomSheetDialogFragment() {

    companion object {
        private var message: String? = null
        private var callback: DialogCallback? = null

        fun create(cb: DialogCallback?, msg: String?): SingleButtonSheet {
            callback = cb
            message = msg
            return SingleButtonSheet()
        }
    }

    private lateinit var binding: ButtonTextBinding

    private fun setListeners() {
        binding.button.setOnClickListener { onConfirmClicked(it) }
    }

    private fun onConfirmClicked(it: View) {
        if (null != callback) callback!!.onConfirm()
        dialog!!.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ButtonTextBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Touches outside the sheet do not cancel it, which leaves the button to close it.
        dialog!!.setCanceledOnTouchOutside(false)
        binding.text.text = message
        setListeners()
    }
}
