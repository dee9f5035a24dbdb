/*
 * Collects a phone number, validates it and passes accepted numbers to a view model that drives
 * the screen through the OtpView methods. The view model is attached in onViewCreated and detached
 * in onDestroyView. submitClicks wires the next button to onSubmitClicked, so the button does
 * nothing until it has been called. A valid entry disables the button and pushes true into a
 * subject, which is turned into the entered number. render then either opens the verification
 * screen when the code is 10 or rebinds the state.
 */
package app.otp2

import io.reactivex.rxjava3.core.Observable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isEmpty
import androidx.databinding.DataBindingUtil
import app.binding.PhoneInputBaseBinding
import app.bundle.dialog.DialogCallback
import app.contacts2.PermissionFragment
import app.dialog2.AppUtils
import app.dialog2.DialogLauncher
import app.dialog2.InputValidator
import app.logging.Logger
import app.otp.model.ViewState
import app.otp3.OtpGenerationViewState
import app.otp4.OtpRequestViewModel
import app.otp4.OtpView
import app.sms.SmsOtpRetriever
import app.ui.navigation.FragmentUtil
import com.smile.common.preferences.PreferenceUtils
import io.reactivex.rxjava3.subjects.PublishSubject

class PhoneEntryFragment : PermissionFragment(), OtpView {

    private lateinit var binding: PhoneInputBaseBinding


    private val tag = PhoneEntryFragment::class.java.simpleName
    private val requestCode = 101

    //initalize presenter
    private val loader by lazy { OtpRequestViewModel(requireActivity()) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.otp_generation_fragment, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.log(tag, Throwable(), "Method called: onViewCreated")

        super.onViewCreated(view, savedInstanceState)
        loader.attach(this)
        // This re-enables the button each time the view is built, because a valid submit leaves it
        // disabled.
        binding.nextButton.isEnabled = true
        setupCountryHint()
    }

    override fun onDestroyView() {
        loader.detach()
        super.onDestroyView()
    }

    override fun onDestroy() {
        Logger.log(tag, Throwable(), "Method called: onDestroy")

        //stop receiver
        context?.let {
            // The SMS retriever is stopped in onDestroy rather than onDestroyView. The context can
            // already be null here, which is why it goes through let.
            SmsOtpRetriever.getInstance(it).stop()
        }
        super.onDestroy()
    }

    private fun setupCountryHint() {

        // Country indexes 1, 2 and 3 map to two-letter codes; any other value falls back to "NG".
        when (PreferenceUtils.getSelectedCountry()) {
            1 -> binding.phoneInput.setEmptyDefault("NG") // the preselect attribute takes the 2-letter country code
            2 -> binding.phoneInput.setEmptyDefault("UG")
            3 -> binding.phoneInput.setEmptyDefault("TZ")
            else -> binding.phoneInput.setEmptyDefault("NG")
        }


        binding.backButton.setOnClickListener {
            Logger.log(tag, Throwable(), "Button Pressed: btnGoBack")
            FragmentUtil(activity as AppCompatActivity).popOne()
        }
    }


    private fun onSubmitClicked(
        fragment: PhoneEntryFragment,
        submitEventBridge: PublishSubject<Boolean>,
        view: View
    ) {
        // The previous error is cleared first so that only the current check's message shows.
        fragment.binding.phoneLayout.error = ""

        // The checks run in order: empty, invalid format, not registered. The first one that fails
        // sets a message or shows a dialog, and only input that passes all three emits a submit
        // event.
        if (fragment.binding.phoneInput.numberWithOutCountry.isEmpty()) {
            fragment.binding.phoneLayout.error = fragment.getString(R.string.enter_phone_number)
        } else if (!fragment.binding.phoneInput.isValid()) {
            fragment.binding.phoneLayout.error = fragment.getString(R.string.dialog_enter_valid_phone)
        } else if (!InputValidator.isNumberRegistered(fragment.binding.phoneInput.text.toString())) {
            val message = fragment.requireContext().getString(R.string.error_phone_number_support)
            // Confirming this dialog places a call to the support number; cancelling does nothing.
            DialogLauncher.showMessageDialog(
                fragment.requireContext(),
                AppUtils.localizeSupportNumber(message),
                fragment.getString(R.string.not_now),
                fragment.getString(R.string.action_call),
                object : DialogCallback {
                    override fun onCancel() {
                    }

                    override fun onConfirm() {
                        fragment?.context?.let { AppUtils.callSupportNumber(it) }
                    }
                }
            )
        } else {
            // Disabling the button blocks repeat submits until render or a new view enables it
            // again.
            fragment.binding.nextButton.isEnabled = false
            submitEventBridge.onNext(true)
        }
    }

    override fun submitClicks(): Observable<String> {
        // Each call creates a new subject and replaces the button listener, so a stream returned
        // by an earlier call stops receiving clicks.
        val submitEventBridge = PublishSubject.create<Boolean>()
        binding.nextButton.setOnClickListener { onSubmitClicked(this, submitEventBridge, it) }

        // The filter drops false events. The map reads the phone input's text at emission time
        // rather than carrying it in the event.
        return submitEventBridge
            .filter(IdentityFunction::invoke)
            .map { Logger.log("BtnClick", Throwable(), "Next"); binding.phoneInput.text }
    }


    override fun render(viewState: ViewState) {

        // Code 10 navigates to verification with the current number. The code is then reset to 1
        // so that rendering the same object again takes the other branch instead of navigating
        // twice.
        if (viewState.code == 10) {
            Logger.log(tag, Throwable(), "Method called: render, status code: Constants.RESPONSE_OK ")

            viewState.code = 1
            FragmentUtil(activity as AppCompatActivity).replaceFragment(
                OtpVerificationFragment.newInstance(binding.phoneInput.text.toString()),
                R.id.container
            )

        } else {

            Logger.log(tag, Throwable(), "Method called: render")

            // The cast throws ClassCastException for any other ViewState type.
            binding.setPhoneState(viewState as OtpGenerationViewState)
            binding.executePendingBindings()

            if (viewState.success) {
                binding.nextButton.isEnabled = true
                DialogLauncher.showErrorDialog(requireContext(), viewState.errorMessage)
            }
        }
    }

    override fun backClicks(): Observable<Boolean> {
        // A fresh subject that nothing emits into, so this stream never delivers back events. Back
        // is handled by the button listener in setupCountryHint.
        return PublishSubject.create()
    }
}
