/*
 * Shows a non-cancelable bottom sheet that asks for the password of the user whose username is
 * stored in SmilePreferences and requests a new auth token for that user. The request runs on the
 * io scheduler and reports on the main thread. A 200 response stores the new token UUID and
 * expiry, calls the shared callback's onConfirm and dismisses; other responses are turned into
 * dialogs according to their error code. Callers get the single instance and set the callback
 * through the companion show, then call show with a FragmentManager. onPause cancels a request
 * still in flight, and onDismiss clears the callback.
 */
package app.logindialog

import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.disposables.Disposable as c_2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding.FormBinding2
import app.bundle.dialog.DialogCallback
import app.dialog2.AppUtils
import app.dialog2.DialogLauncher
import app.dialog2.KeyboardUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.GsonBuilder
import com.smile.common.models.ErrorDto
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.network.auth.AuthApi
import com.smile.common.preferences.SmilePreferences
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response as F_2

class LoginDialogFragment : BottomSheetDialogFragment() {
    /**
     * Held so that onPause can dispose a request that is still in flight.
     */
    private var disposable: c_2? = null
    private lateinit var binding: FormBinding2

    private fun setupListeners() {
        // Enter on key-down clicks cancelButton, whose listener below is onLoginClicked, and
        // consumes the event; other keys and key-up return false, so the field handles them.
        binding.inputField.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_ENTER -> {
                            binding.cancelButton.performClick()
                            return true
                        }

                        else -> {}
                    }
                }
                return false
            }
        })
        // submitButton is wired to onCancelClicked and cancelButton to onLoginClicked, so both the
        // Enter key above and the enabled state toggled during a request concern cancelButton.
        binding.submitButton.setOnClickListener { v -> onCancelClicked(v) }
        binding.cancelButton.setOnClickListener { v -> onLoginClicked(v) }
    }

    private fun onLoginClicked(v: View) {
        KeyboardUtils.clearFocusAndHide(requireActivity(), binding.inputField)
        val smilePreferences = SmilePreferences.getInstance()
        // The username comes from an earlier full login, which stores it under the same key; with
        // an empty password, inputLayout shows an error and no request is made.
        val username = smilePreferences.getString("username", "")
        val password = binding.inputField.text.toString()
        if (password.isNotEmpty()) {
            binding.cancelButton.setEnabled(false)
            binding.inputLayout.setErrorEnabled(false)
            binding.progressBar.setVisibility(View.VISIBLE)

            // Use Rx to run the authentication request in the background
            var mobileTokenRequest: o_2<F_2<ResponseBody>>? = null
            // The request is built only when the stored username is non-null; otherwise both
            // mobileTokenRequest and disposable stay null.
            mobileTokenRequest = username?.let {
                NetworkApiClient.createService(AuthApi::class.java)
                    .requestAuthToken(it, password, "3.0")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            //Observe for the result of the authentication request depending on success or error
            //save auth token to preferences
            disposable = mobileTokenRequest?.subscribe(
                { response: F_2<*> ->
                    binding.progressBar.setVisibility(View.GONE)
                    // Only code 200 counts as success; a 201, for example, goes to the error
                    // branch and its errorBody parsing.
                    if (response.code() == 200) {
                        // handle response body
                        val responseBody = response.body() as ResponseBody?
                        val responseString = responseBody?.string()
                        // RxJava passes exceptions thrown in this consumer, such as from a null
                        // body or a missing token key, to the error consumer below.
                        val jsonObject = JSONObject(responseString)
                        val tokenObject = jsonObject.getJSONObject("token")

                        // save token id and token expiry for further
                        // authentication
                        val preferences = SmilePreferences.getInstance()
                        // Only the token UUID and expiry are refreshed; the username and
                        // customerId stored at login stay unchanged.
                        preferences.putString("tokenUUID", tokenObject.getString("tokenUUID"))
                        preferences.putLong("smileTokenExpiry", tokenObject.getLong("expires"))

                        //on success, dialog  is dismissed
                        callback?.onConfirm()
                        dialog!!.dismiss()
                    } else {
                        //request was unsuccessful
                        binding.cancelButton.setEnabled(true)
                        // Check for authentication errors
                        try {
                            val responseErrorStr = response.errorBody()!!.string()
                            // The error body is expected to hold an SRAError object that Gson maps
                            // onto ErrorDto; any failure here is caught below and only printed, so
                            // no dialog appears.
                            val resultObject = JSONObject(responseErrorStr).getJSONObject("SRAError")
                            val gson = GsonBuilder().create()
                            val error = gson.fromJson(resultObject.toString(), ErrorDto::class.java)

                            when (error.getErrorCode()) {
                                "SRA-0003" -> DialogLauncher.showErrorDialog(
                                    requireContext(),
                                    "Invalid Password"
                                )

                                "SRA-0027" -> {
                                    // Shows the server's error description with a call action that
                                    // dials support through AppUtils; cancelling that dialog does
                                    // nothing.
                                    DialogLauncher.showMessageDialog(requireContext(),
                                        error.getErrorDesc(),
                                        "Contact Customer Care",
                                        requireActivity().getString(R.string.call),
                                        object : DialogCallback {
                                            override fun onCancel() {
                                            }

                                            override fun onConfirm() {
                                                AppUtils.callSupportNumber(
                                                    requireContext()
                                                )
                                            }
                                        }
                                    )
                                }

                                else -> DialogLauncher.showErrorDialog(
                                    requireContext(),
                                    requireContext().getString(R.string.an_error_ocurred)
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                },
                { error: Throwable ->
                    binding.progressBar.setVisibility(
                        View.GONE
                    )
                    // A transport failure only restores the form; no message is shown.
                    binding.cancelButton.setEnabled(true)
                })
        } else {
            binding.inputLayout.setErrorEnabled(true)
            binding.inputLayout.setError("Enter password to continue")
        }
    }

    /**
     * Reports the cancel to the shared callback before dismissing, while the callback is still
     * set.
     */
    private fun onCancelClicked(v: View) {
        callback?.onCancel()
        dialog!!.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FormBinding2.inflate(layoutInflater)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Kept across a configuration change, where the recreated dialog still answers to it.
        if (activity?.isChangingConfigurations != true) callback = null
    }

    override fun onPause() {
        super.onPause()
        // After dispose neither consumer runs, so the progress bar and button are restored here,
        // and the user has to start the login again.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
            binding.progressBar.setVisibility(View.GONE)
            binding.cancelButton.setEnabled(true)
        }
    }

    /**
     * The one instance is shown once: a show for the manager it is already shown in is ignored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (isAdded && parentFragmentManager === manager) return
        super.show(manager, tag)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // dialog!! throws when the fragment has no dialog, and the catch then also skips
        // setupListeners, leaving the buttons without listeners.
        try {
            // disable cancel dialog
            dialog!!.setCancelable(false)
            dialog!!.setCanceledOnTouchOutside(false)
            setupListeners()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The callback is held in the companion, so it outlives any single fragment until the dialog
     * is dismissed, and each show call replaces it.
     */
    companion object {
        var instance: LoginDialogFragment? = null
        var callback: DialogCallback? = null

        /**
         * Creates the shared instance on first use and replaces the callback, but shows nothing;
         * the caller still calls show with a FragmentManager.
         */
        fun show(dialogCallback: DialogCallback?): LoginDialogFragment? {
            if (instance == null) instance = LoginDialogFragment()
            callback = dialogCallback
            return instance
        }
    }
}
