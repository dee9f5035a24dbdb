package invite

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.binding.DialogButtonsBinding2
import app.bundle.dialog.DialogCallback
import com.smile.R

/**
 * Asks whether to invite a contact to the app, showing the contact's status text as the message:
 * Send answers onPositive, Cancel onNegative; either closes the dialog.
 */
object InviteDialog {
    fun show(context: Context, message: String, callback: DialogCallback) {
        val binding = DialogButtonsBinding2.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context).setView(binding.root).create()
        binding.titleText.text = context.getString(R.string.invite_title)
        binding.messageText.text = message
        binding.confirmButton.text = context.getString(R.string.invite_send)
        binding.cancelButton.text = context.getString(R.string.invite_cancel)
        binding.progressBar.visibility = android.view.View.GONE
        binding.confirmButton.setOnClickListener {
            dialog.dismiss()
            callback.onPositive()
        }
        binding.cancelButton.setOnClickListener {
            dialog.dismiss()
            callback.onNegative()
        }
        dialog.show()
    }
}
