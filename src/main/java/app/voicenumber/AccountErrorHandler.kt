/*
 * Hides the dialog's progress bar when the account lookup fails and otherwise ignores the error.
 */
package app.voicenumber

import android.view.View

internal class AccountErrorHandler(private val dialogFragment: VoiceNumberDialog) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        dialogFragment.binding.progressBar.visibility = View.GONE
    }
}
