/*
 * Shows a contact-details form prefilled from stored preferences and connects it to an OTP
 * processor. onViewCreated locks both inputs and calls bindFields, which attaches this fragment to
 * the lazily built processor and fills the fields. otpRequests sets up the submit click listener,
 * and each click that passes the checks in onSubmitClicked emits the stored accounts value.
 * renderViewState either swaps in the PIN verification screen when the state code is 0 or shows
 * the state and its message. onDestroyView detaches from the processor, and onDestroy stops the
 * SMS retriever.
 */
package app.contact2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.binding.LoginFormBinding3
import app.contacts2.PermissionFragment
import app.dialog2.DialogLauncher
import app.logging3.PrefsStore
import app.otp.MessageOtpProcessor
import app.otp.OtpProcessor
import app.otp.OtpView
import app.otp.model.ViewState
import app.otp3.OtpGenerationViewState
import app.sms.OtpMessageBuilder
import app.sms.SmsOtpRetriever
import app.ui.navigation.FragmentUtil
import com.smile.common.preferences.SmilePreferences as AppPreferences
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class ContactDetailsFragment : PermissionFragment(), OtpView {
    private val TAG=ContactDetailsFragment::class.java.simpleName
    private lateinit var binding: LoginFormBinding3
    private var customerEmail = ""
    private var accounts = ""
    private var alternatePhone = ""

    /**
     * Built lazily so that requireContext runs on first use, from bindFields after the view
     * exists; using it before the fragment is attached throws IllegalStateException.
     */
    private val viewModel: OtpProcessor by lazy {
        MessageOtpProcessor(
            SmsOtpRetriever.getInstance(requireContext()), (OtpMessageBuilder(requireContext()).otpMessageBody)
        )

    }

    private fun bindFields() {
        viewModel.attach(this)

        binding.submitButton.isEnabled = true
        val appPreferences = AppPreferences.requireInstance()
        // Each value is read with "" as its default, and the isNotEmpty checks below decide
        // whether the inputs show it or are cleared.
        accounts = PrefsStore.getInstance().getString("accounts", "")!!
        alternatePhone = AppPreferences.requireInstance().getString("ALTERNATE_PHONE", "")!!
        customerEmail = appPreferences.getString("CUSTOMER_EMAIL_KEY", "")!!

        if (accounts.isNotEmpty()) {
            // The first input shows the stored alternate phone, but only when the accounts value
            // is non-empty.
            binding.emailInput.setText(alternatePhone)
        } else {
            binding.emailInput.setText("")
        }

        if (customerEmail.isNotEmpty()) {
            binding.passwordInput.setText(customerEmail)
        } else {
            binding.passwordInput.setText("")
        }

        // The visibility icon acts as cancel and finishes the host activity rather than just
        // popping this fragment.
        binding.visibilityIcon.setOnClickListener { onCancelClicked(it) }
    }

    private fun onCancelClicked(view: View) {
        requireActivity().finish()
    }

    /**
     * Both errors are cleared first, so messages from an earlier click do not persist.
     */
    private fun onSubmitClicked(submitEventBridge: PublishSubject<Boolean>, view: View) {
        var passed = true
        binding.emailLayout.error = ""
        binding.passwordLayout.error = ""

        // GSM number validation
        if (binding.emailInput.text.toString().isEmpty()) {
            binding.emailLayout.error = "GSM number is required"
            passed = false
        }

        // Phone number validation: 10 to 15 characters, not made of 0s and 1s only
        val isPasswordValid = accounts.length in 10..15 && !accounts.matches(Regex("^[01]+$"))
        if (!isPasswordValid)
        {
            binding.passwordLayout.error = "Invalid phone number"
            passed = false
        }

        // Email validation
        if (binding.passwordInput.text.isNullOrEmpty()) {

            // This shares passwordLayout with the phone check, so when both fail, this message
            // replaces "Invalid phone number".
            binding.passwordLayout.error = "Email is required"
            passed = false
        }
        // A mismatch with the stored email blocks the emit without clearing passed, and true is
        // emitted only when the text matches and every earlier check passed.
        if (binding.passwordInput.text.toString() != customerEmail) {
            binding.passwordLayout.error = "Invalid Email"
        } else if (passed) {
            submitEventBridge.onNext(true)
        }
    }

    /**
     * The cast throws ClassCastException for any state that is not an OtpGenerationViewState.
     */
    override fun renderViewState(viewState: ViewState) {
        binding.setViewModel(viewState as OtpGenerationViewState)
        if (viewState.code == 0) {
            val fragmentUtil = FragmentUtil(activity as AppCompatActivity?)
            // On code 0 the PIN screen receives the second input's text and the alternate phone,
            // and it replaces the layout container.
            fragmentUtil.replaceFragment(
                PinVerificationFragment.newInstance(
                    binding.passwordInput.text.toString(), alternatePhone
                ), R.id.contact_details_fragment_layout
            )

        } else {
            binding.setViewModel(viewState)
            // Forces the bound views to update now, before the dialog opens over them.
            binding.executePendingBindings()
            // A success flag on this path re-enables submit and shows errorMessage in a text
            // dialog.
            if (viewState.success) {
                binding.submitButton.isEnabled = true
                DialogLauncher.showTextDialog(requireContext(), viewState.errorMessage, null)
            }

        }
        // Resetting the code to 1 on this same object means rendering it again does not navigate a
        // second time.
        viewState.code=1
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned here, so onViewCreated, bindFields and otpRequests may use it
        // only after this runs.
        binding = DataBindingUtil.inflate(inflater, R.layout.comm_otp_generate_fragment, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // When the fragment is no longer attached to a context, the retriever is not stopped.
        context?.let { SmsOtpRetriever.getInstance(it).stop() }
        super.onDestroy()
    }

    override fun onDestroyView() {

        // Paired with attach in bindFields, so each created view gets one attach and one detach.
        viewModel.detach()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        binding.emailInput.isEnabled = false
        binding.passwordInput.isEnabled = false
        bindFields()

    }

    override fun dismissals(): Observable<Any> {
        val dismissSubject = PublishSubject.create<Any>()
        return dismissSubject
    }
    override fun otpRequests(): Observable<String> {
        val submitSubject = PublishSubject.create<Boolean>()
        binding.submitButton.setOnClickListener { this.onSubmitClicked(submitSubject,it) }
        // Only true values pass, and each is mapped to whatever accounts holds at click time.
        return submitSubject.filter { it }.map { accounts }
    }
}
