/*
 * Shows a phone-number form whose submit path runs from the submit button through local validation
 * into the PublishSubject returned by submitClicks, with results coming back through render. The
 * presenter is attached in onViewCreated and detached in onDestroy, and binding is only usable
 * once onCreateView has run. render either moves on to OTP verification or binds a
 * RecoverPasswordViewState and shows a dialog chosen by its code, clearing the flag it acted on so
 * a repeated render does not repeat the action.
 */
package app.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.PhoneInputBinding2
import app.bundle.dialog.DialogCallback
import app.contacts2.PermissionFragment
import app.dialog2.AppUtils
import app.dialog2.DialogLauncher
import app.dialog2.InputValidator
import app.dialog2.KeyboardUtils
import app.dialog2.MemoryCache
import app.otp.model.ViewState
import app.otp2.OtpVerificationFragment
import app.password.RecoverPasswordViewState
import app.presenter2.ContextIntentPresenter
import app.presenter2.InputEvents
import app.sms.SmsOtpRetriever
import app.ui.navigation.FragmentUtil
import com.jakewharton.rxbinding4.widget.textChanges
import com.smile.common.preferences.PreferenceUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class PhoneNumberFragment : PermissionFragment(), InputEvents {

    /**
     * Created on first access, which happens in onViewCreated, so the fragment must already be
     * attached to an activity.
     */
    private val viewModel by lazy { ContextIntentPresenter(requireActivity()) }
    private lateinit var binding: PhoneInputBinding2

    private fun setupViews() {
        // The stored country selection picks the default region for the phone input: 1 gives NG, 2
        // gives UG, 3 gives TZ, and any other value falls back to NG.
        val countryPrefix = PreferenceUtils.getSelectedCountry()

        if (countryPrefix == 1) {
            binding.phoneInput.setEmptyDefault("NG")
        } else if (countryPrefix == 2) {
            binding.phoneInput.setEmptyDefault("UG")
        } else if (countryPrefix == 3) {
            binding.phoneInput.setEmptyDefault("TZ")
        } else {
            binding.phoneInput.setEmptyDefault("NG")
        }

        binding.clearButton.setOnClickListener { onConfirmClicked(it) }
        binding.phoneInput.setOnKeyboardDone { editText, keyboardVisible ->
            onKeyboardDone(
                editText,
                keyboardVisible
            )
        }
    }

    /**
     * Bound to clearButton: hides the keyboard from emailInput and finishes the hosting activity
     * without submitting anything.
     */
    private fun onConfirmClicked(view: View) {
        KeyboardUtils.clearFocusAndHide(requireActivity(), binding.emailInput)
        activity?.finish()
    }

    private fun onKeyboardDone(view: View, show: Boolean) {
        binding.submitButton.performClick()
    }

    /**
     * Errors are cleared first so stale messages vanish on each attempt. An empty emailInput and a
     * phone problem can both show at once. An event is emitted only when emailInput is non-empty
     * and the phone number is present and valid, and submit then stays disabled until render
     * re-enables it.
     */
    private fun onSubmitClicked(
        submitEvenBridge: PublishSubject<Boolean>,
        view: View
    ) {

        binding.emailLayout.error = ""
        binding.passwordLayout.error = ""


        var validPassword = true
        if (InputValidator.isEmpty(binding.emailInput)) {
            binding.emailLayout.error = getString(R.string.password_blank)
            validPassword = false
        }
        // The number without its country part is used only to test for emptiness; the full number
        // is what gets submitted.
        val validPhoneNumber = binding.phoneInput.numberWithOutCountry

        if (validPhoneNumber.isEmpty()) {
            binding.passwordLayout.error = getString(R.string.empty_phone_number)
        } else if (!binding.phoneInput.isValid()) {
            binding.passwordLayout.error = getString(R.string.invalid_phone_number)
        } else if (validPassword) {
            binding.submitButton.isEnabled = false
            submitEvenBridge.onNext(true)
        }
    }

    override fun nameChanges(): Observable<String> {
        // skipInitialValue drops the text already present at subscription, so only later edits are
        // emitted.
        return binding.emailInput.textChanges()
            .skipInitialValue()
            .map { it.toString() }
    }

    override fun submitClicks(): Observable<Pair<String, String>> {
        // Each call makes a new subject and click listener, so the submit button does nothing
        // until this has been called, and a later call replaces the earlier listener.
        val submitEvent = PublishSubject.create<Boolean>()
        binding.submitButton.setOnClickListener { onSubmitClicked(submitEvent, it) }

        return submitEvent.filter { valid -> valid }
            .map {
                // Runs once per valid submit: hides the keyboard and pairs the emailInput text
                // (first) with the full phone number (second).
                KeyboardUtils.clearFocusAndHide(requireActivity(), binding.emailInput)
                val password = binding.emailInput.text.toString()
                val phone_number = binding.phoneInput.number.toString()

                Pair(password, phone_number)
            }
    }

    override fun render(viewState: ViewState) {
        // Code 10 switches to OTP verification; resetting the code to 1 keeps a second render of
        // the same state from restarting the SMS retriever and replacing the fragment again.
        if (viewState.code == 10) {
            viewState.code = 1
            SmsOtpRetriever.getInstance(requireContext()).start()
            val otpVerificationFragment = OtpVerificationFragment()
            val fragmentUtil = FragmentUtil(activity as AppCompatActivity?)
            fragmentUtil.replaceFragment(
                OtpVerificationFragment.newInstance(binding.phoneInput.number.toString()),
                R.id.container
            )
        } else {
            binding.setViewModel(viewState as RecoverPasswordViewState)
            // The success flag is consumed here, so each successful state shows its dialog and
            // re-enables submit only once.
            if (viewState.success) {
                viewState.success = false
                binding.submitButton.isEnabled = true
                // Codes 2 and 6 show the same call-support dialog, 9 shows a plain text dialog,
                // and any other code shows the call-support dialog with an empty message.
                when (viewState.code) {
                    2 -> {
                        DialogLauncher.showMessageDialog(
                            requireContext(),
                            AppUtils.localizeSupportNumber(requireContext().getString(R.string.notification_500)),
                            requireActivity().getString(R.string.button_call_support),
                            requireActivity().getString(R.string.dialog_button_cancel),
                            object : DialogCallback {
                                override fun onDismiss() {

                                }

                                override fun onCallSupport() {
                                    AppUtils.callSupportNumber(requireContext())
                                }

                            })

                    }

                    6 -> {
                        DialogLauncher.showMessageDialog(
                            requireContext(),
                            AppUtils.localizeSupportNumber(requireContext().getString(R.string.notification_500)),
                            requireActivity().getString(R.string.button_call_support),
                            requireActivity().getString(R.string.dialog_button_cancel),
                            object : DialogCallback {
                                override fun onDismiss() {

                                }

                                override fun onCallSupport() {
                                    AppUtils.callSupportNumber(requireContext())
                                }

                            })
                    }
                    9 -> {
                        DialogLauncher.showTextDialog(
                            requireContext(),
                            requireContext().resources.getString(R.string.no_account_notification), null
                        )
                    }
                    else -> {
                        DialogLauncher.showMessageDialog(
                            requireContext(),
                            "",
                            requireActivity().getString(R.string.button_call_support),
                            requireActivity().getString(R.string.dialog_button_cancel),
                            object : DialogCallback {
                                override fun onDismiss() {

                                }

                                override fun onCallSupport() {
                                    AppUtils.callSupportNumber(requireContext())
                                }

                            })
                    }

                }

            }

            binding.executePendingBindings()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val viewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.recover_password_fragment,
            container,
            false
        )
        // The cast requires the generated binding for recover_password_fragment to be a
        // PhoneInputBinding2; otherwise it throws ClassCastException.
        binding = viewDataBinding as PhoneInputBinding2

        return binding.root

    }

    override fun onDestroy() {
        viewModel.detachView()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // this flow is not a guest session
        MemoryCache.getInstance().put("is_guest", false)
        // The presenter is attached only after binding exists, so any call it makes to nameChanges
        // or submitClicks can reach the views.
        viewModel.attachView(this)
        binding.submitButton.isEnabled = true
        KeyboardUtils.showKeyboard(requireActivity(), binding.emailInput)
        setupViews()
    }
}
