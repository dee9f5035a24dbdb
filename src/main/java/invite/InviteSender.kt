package invite

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.binding.DialogButtonsBinding2
import app.bundle.dialog.DialogCallback
import com.smile.R

/**
 * Asks whether to invite a contact (the invite dialog, layout_invite_dialog); on confirm it opens the
 * messaging app with the invitation addressed to the contact's number and tells the callback onSent,
 * on cancel onCancel.
 */
object InviteSender {

    fun send(context: Context, contact: String, callback: DialogCallback) {
        val binding = DialogButtonsBinding2.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context).setView(binding.root).create()
        binding.titleText.text = context.getString(R.string.invite_title)
        binding.messageText.text = context.getString(R.string.invite_message, contact)
        binding.confirmButton.text = context.getString(R.string.invite_send)
        binding.cancelButton.text = context.getString(R.string.invite_cancel)
        binding.confirmButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$contact"))
                .putExtra("sms_body", context.getString(R.string.invite_sms_body))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            dialog.dismiss()
            callback.onSent()
        }
        binding.cancelButton.setOnClickListener {
            dialog.dismiss()
            callback.onCancel()
        }
        dialog.show()
    }
}
