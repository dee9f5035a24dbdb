/*
 * A bottom sheet that cannot be cancelled by back press or outside touch. It collects an account
 * number, either typed or picked from contacts, checks its length and looks it up through the
 * account API. The request runs on an IO thread and delivers to the main thread, where
 * AccountResponseHandler or AccountErrorHandler take over. The subscription is kept so it is
 * disposed with the view. Results reach the caller through the static listener set by newInstance,
 * which onDismiss clears except during a configuration change. Contact picking needs
 * READ_CONTACTS, which is requested through Dexter, with a settings prompt after a permanent
 * denial.
 */
package app.voicenumber

import io.reactivex.rxjava3.disposables.Disposable as c_2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.binding.InputDialogBinding
import app.bundle.dialog.DialogCallback
import app.dialog2.KeyboardUtils
import app.dialog2.NumberLimits
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.smile.common.network.AccountApi
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.preferences.SmilePreferences as AppPreferences
import com.smile.common.preferences.PreferenceUtils

class VoiceNumberDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView. It is internal so the response and error handlers can toggle the
     * progress bar, and reading it before inflation throws.
     */
    internal lateinit var binding: InputDialogBinding

    /**
     * Holds the latest account lookup so onDestroyView can dispose it.
     */
    private var subscription: c_2? = null

    companion object {
        var instance: VoiceNumberDialog? = null
        /**
         * Static so the handlers can reach it as VoiceNumberDialog.listener. Each newInstance call
         * replaces it.
         */
        var listener: DialogCallback? = null

        /**
         * Every call overwrites the shared listener and returns a newly constructed dialog.
         */
        fun newInstance(ls: DialogCallback?): VoiceNumberDialog {
            if (instance == null) {
                instance = VoiceNumberDialog()
            }

            this.listener = ls

            return VoiceNumberDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_smile_voice_number_dialog, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turning off cancellation keeps back presses and outside touches from closing the sheet.
        // Any exception here is printed and leaves the button listeners unset.
        try {
            dialog!!.setCancelable(false)
            dialog!!.setCanceledOnTouchOutside(false)
            setupListeners()
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    private fun setupListeners() {
        // A key-down of Enter runs the same path as tapping confirm. Every other key event,
        // including the Enter key-up, is passed on.
        binding.inputField.setOnKeyListener { view, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                binding.confirmButton.performClick()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        binding.iconView.setOnClickListener { view -> onSelectContactClicked(view) }
        binding.confirmButton.setOnClickListener { view -> onSaveClicked(view) }
        binding.cancelButton.setOnClickListener { view -> onCancelClicked(view) }
    }

    private fun onSelectContactClicked(view: View) {
        requestContactsPermission()
    }

    /**
     * Checks the typed id before the lookup. An empty entry shows the missing-id error. A length
     * outside the NumberLimits bounds shows the incorrect-id error, and both bounds are inclusive.
     * Otherwise the error is cleared and the request starts.
     */
    private fun onSaveClicked(view: View) {
        KeyboardUtils.clearFocusAndHide(requireActivity(), binding.inputField)

        // The stored username is never sent. It only gates the request, which is skipped when it
        // is null.
        val phoneNumber = AppPreferences.requireInstance().getString("username", "")
        val accountId = binding.inputField.text.toString()
        if (accountId.isNotEmpty()) {
            if (accountId.length < NumberLimits.minLength() || accountId.length > NumberLimits.maxLength()) {
                binding.inputLayout.isErrorEnabled = true
                binding.inputLayout.error = getString(R.string.text_incorrect_accountid)
            } else {
                binding.inputLayout.isErrorEnabled = false
                // Shown before the request; both handlers hide it again.
                binding.progressBar.visibility = View.VISIBLE
                subscription = phoneNumber?.let {
                    val successHandler = AccountResponseHandler(this, accountId);
                    val errorHandler = AccountErrorHandler(this);

                    // Subscribing on the IO scheduler and observing on the main thread lets the
                    // handlers update views directly.
                    NetworkApiClient.createService(AccountApi::class.java)
                        .getSmileVoiceAccount(accountId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            successHandler(it);
                        }, {
                            errorHandler(it);
                        })
                }
            }
        } else {
            binding.inputLayout.isErrorEnabled = true
            binding.inputLayout.error = getString(R.string.text_smilevoice_missing_accountid)
        }
    }

    private fun onCancelClicked(view: View) {
        listener?.onNegativeClick()

        dialog!!.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Kept across a configuration change, where the recreated dialog still answers to it.
        if (activity?.isChangingConfigurations != true) listener = null
    }

    override fun onDestroyView() {
        // Disposing drops a pending lookup so its handlers do not run against a destroyed view.
        subscription?.dispose()
        super.onDestroyView()
    }

    /**
     * The phone_v2 directory type makes the picker return a phone data row, which onActivityResult
     * reads with Phone columns. Request code 111 matches that branch.
     */
    private fun launchContactPicker() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "vnd.android.cursor.dir/phone_v2"

        startActivityForResult(intent, 111)
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri
        // Request code 101 has no branch in onActivityResult. After returning from settings, the
        // user taps the contact icon again to retry.
        startActivityForResult(intent, 101)
    }

    /**
     * Does nothing if the fragment is detached. OK opens the app settings, and Cancel only closes
     * the alert.
     */
    private fun showSettingsPrompt() {
        activity?.let {
            val dialogBuilder = AlertDialog.Builder(it)
                .setTitle(getString(R.string.contact_permission))
                .setMessage(getString(R.string.contact_permission_message))
                .setPositiveButton(
                    getString(R.string.text_ok)
                ) { di, i -> onSettingsConfirmed(di, i) }
                .setNegativeButton(
                    requireActivity().getString(R.string.text_cancel)
                ) { di, i -> onDialogCancelled(di, i) }
            dialogBuilder.create().show()
        }
    }

    private fun onSettingsConfirmed(di: DialogInterface, i: Int) {
        di.cancel()
        openAppSettings()
    }

    private fun onDialogCancelled(di: DialogInterface, i: Int) {
        di.cancel()
    }

    /**
     * A grant opens the contact picker. A plain denial does nothing, and a permanent denial offers
     * the settings prompt. Rationale requests continue straight away without any explanation
     * shown.
     */
    fun requestContactsPermission() {
        Dexter.withActivity(activity)
            .withPermission(Manifest.permission.READ_CONTACTS)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    launchContactPicker()
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    if (response.isPermanentlyDenied) {
                        showSettingsPrompt()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    request: PermissionRequest,
                    token: PermissionToken
                ) {
                    token.continuePermissionRequest()
                }
            }).check()
    }

    /**
     * Only a successful result for request code 111 is handled; other codes and cancelled picks
     * are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            111 -> if (resultCode == Activity.RESULT_OK) {
                data?.data?.let { contactUri ->
                    val projection = arrayOf(
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER
                    )
                    // Queries the picked row, and use closes the cursor. A null cursor or an empty
                    // result leaves the input field unchanged.
                    requireContext().contentResolver.query(contactUri, projection, null, null, null)
                        ?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                val columnName =
                                    cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                                val columnNumber =
                                    cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)

                                val contactNumberFull = cursor.getString(columnNumber)

                                // Strips all whitespace, so "0123 456 7890" becomes "01234567890",
                                // which is 11 characters.
                                var contactNumber =
                                    contactNumberFull.replace(Regex("\\s"), "").trim()
                                        .toString()

                                // An 11-digit local number gets the dialling code of the selected country
                                if (contactNumber.length == 11) {
                                    val defaultSelectedCountry =
                                        PreferenceUtils.getSelectedCountry()
                                    // Country 1 gets +234, country 2 gets +256 and any other value
                                    // gets +255, with the first character dropped. With country 1,
                                    // 01234567890 becomes +2341234567890.
                                    when (defaultSelectedCountry) {
                                        1 -> {
                                            contactNumber = "+234${contactNumber.substring(1)}"
                                        }
                                        2 -> {
                                            contactNumber = "+256${contactNumber.substring(1)}"
                                        }
                                        else -> {
                                            contactNumber = "+255${contactNumber.substring(1)}"
                                        }
                                    }
                                }
                                // Numbers of any other length are inserted stripped but without a
                                // prefix. The user must still press confirm to look them up.
                                binding.inputField.setText(contactNumber)
                            }
                        }
                }
            }
            else -> {}
        }
    }
}
