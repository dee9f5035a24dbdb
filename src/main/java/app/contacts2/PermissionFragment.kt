/*
 * Base fragment that asks for the contacts-read permission and, once it is granted, opens the
 * system contact picker for phone entries. A permanent refusal leads to a dialog whose positive
 * button opens this app's settings page. Both launches use startActivityForResult, so their
 * results come back to the fragment's onActivityResult under the codes in the companion. It also
 * rewrites phone numbers that carry an international prefix into a local form starting with "0",
 * choosing the prefix from the stored country preference.
 */
package app.contacts2

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.ui.navigation.FragmentUtil
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.smile.common.preferences.PreferenceUtils

abstract class PermissionFragment : Fragment() {

    private fun pickContact() {
        val pickContactIntent = Intent(Intent.ACTION_PICK)
        // Limiting the picker to phone-number rows makes the returned URI point at a phone entry
        // rather than a whole contact.
        pickContactIntent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
        startActivityForResult(pickContactIntent, PICK_CONTACT_REQUEST)
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri
        startActivityForResult(intent, SETTINGS_REQUEST)
    }

    private fun showSettingsDialog() {
        // Skipped when the fragment is detached, since the builder needs the activity as its
        // context.
        if(activity != null)
            AlertDialog.Builder(activity!!)
                    .setTitle("Need Permissions")
                    .setMessage("This app needs permission to use this feature. You can grant them in app settings.")
                    .setPositiveButton("GOTO SETTINGS") { dialog, which ->
                        dialog.cancel()
                        openAppSettings()
                    }
                    .setNegativeButton(requireActivity().getString(R.string.cancel)) { dialog, which -> dialog.cancel() }
                    .create().show()
    }

    protected fun showDialog() {
        // Pops one entry through FragmentUtil; no dialog is built here.
        FragmentUtil(requireActivity() as AppCompatActivity).popOne()
    }

    fun requestContactsPermission() {
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.READ_CONTACTS)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        pickContact()
                    }

                    // A denial that is not permanent does nothing, so the user can simply trigger
                    // the request again.
                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        if (response.isPermanentlyDenied) {
                            showSettingsDialog()
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(request: PermissionRequest?, token: PermissionToken) {
                        // No rationale is shown; the request goes straight on to the system
                        // prompt.
                        token.continuePermissionRequest()
                    }
                })
                .check()
    }

    fun normalizePhoneNumber(number: String): String {
        var number = number
        // Removes every whitespace character, so the length checks below count only the remaining
        // characters.
        number = Regex("\\s").replace(number, "").trim()

        // A null preference falls through to the final branch.
        val configuredCountryCode = PreferenceUtils.getSelectedCountry()

        // only a leading country prefix is turned into the local "0"
        if (configuredCountryCode != null && configuredCountryCode == 1) {
            // Each branch tries three prefix forms keyed by total length: 15 for "00" plus the
            // code, 14 for "+" plus the code and 13 for the bare code, each leaving ten trailing
            // digits. The checks run in sequence on the updated value, but a replacement always
            // shortens it to 11 characters, so a later check cannot fire again. For example,
            // "+234" plus ten digits (14 chars) becomes "0" plus those ten digits.
            if (number.length == 15) {
                number = number.replaceFirst(Regex("^00234"), "0")
            }
            if (number.length == 14) {
                number = number.replaceFirst(Regex("^\\+234"), "0")
            }
            if (number.length == 13) {
                number = number.replaceFirst(Regex("^234"), "0")
            }
        } else if(configuredCountryCode != null && configuredCountryCode == 2){

            if (number.length == 15) {
                number = number.replaceFirst(Regex("^00256"), "0")
            }
            if (number.length == 14) {
                number = number.replaceFirst(Regex("^\\+256"), "0")
            }
            if (number.length == 13) {
                number = number.replaceFirst(Regex("^256"), "0")
            }
        } else {
            // Any preference other than 1 or 2 uses the 255 prefix.
            if (number.length == 15) {
                number = number.replaceFirst(Regex("^00255"), "0")
            }
            if (number.length == 14) {
                number = number.replaceFirst(Regex("^\\+255"), "0")
            }
            if (number.length == 13) {
                number = number.replaceFirst(Regex("^255"), "0")
            }

        }

        return number
    }

    companion object {
        /**
         * Request codes that tell the picker result apart from the return from settings.
         */
        private const val PICK_CONTACT_REQUEST = 111
        private const val SETTINGS_REQUEST = 101
    }
}
