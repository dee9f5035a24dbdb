/*
 * Collects a phone number on a guest login screen, checks that it is not empty and that the terms
 * box is ticked, and then emits it to an OTP request presenter. The presenter is attached in
 * onViewCreated, after guest markers are written to MemoryCache, and it reads the number through
 * createInputStream. Each number sent is also stored in PrefsStore under "guest_number". When
 * render later gets code 10, it reads that stored value and replaces the content area with the
 * verification screen. Other states are bound to the layout, and a flagged result shows an error
 * dialog and re-enables the submit button.
 */
package app.guest

import io.reactivex.rxjava3.core.Observable
import app.binding.FormBinding3
import app.contacts2.PermissionFragment
import app.dialog2.DialogLauncher
import app.dialog2.KeyboardUtils
import app.dialog2.MemoryCache
import app.logging3.PrefsStore
import app.otp.model.ViewState
import app.otp2.OtpVerificationFragment
import app.otp3.OtpGenerationViewState
import app.otp4.OtpRequestPresenter
import app.otp4.OtpRequestView
import app.otp4.OtpRequestViewModel
import app.ui.navigation.FragmentUtil
import com.smile.common.preferences.PreferenceUtils
import com.smile.ui.auth.AuthActivity
import com.smile.ui.drawer.DrawerWebActivity
import io.reactivex.rxjava3.subjects.PublishSubject
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

/**
 * Guest login screen. The user enters a phone number, accepts the terms and requests an OTP for it.
 */
class GuestLoginFragment : PermissionFragment(), OtpRequestView {

    private val tag = GuestLoginFragment::class.java.simpleName

    /**
     * Built lazily on first access, which is the attachView call in onViewCreated, so
     * requireContext() only runs while the fragment is attached.
     */
    private val presenter: OtpRequestPresenter by lazy {
        OtpRequestViewModel(requireContext())
    }

    /**
     * Starts at 0 and is replaced in setupViews; the link click lambdas read it when tapped, not
     * when they are created.
     */
    private var userType: Int? = 0;

    private lateinit var binding: FormBinding3

    private fun openWebView(url: String, title: String) {
        startActivity(
            Intent(activity, DrawerWebActivity::class.java)
                .putExtra("PaymentGateWayURL", url)
                .putExtra("title", title)
        )
    }

    /**
     * Applies its own underline flag and colour instead of the default link styling; a null
     * callback makes the span draw as a link but do nothing on tap.
     */
    private class LinkSpan(
        private val onClick: (() -> Unit)?,
        private val underline: Boolean,
        @ColorInt private val color: Int
    ) : ClickableSpan() {
        override fun onClick(textView: View) {
            onClick?.invoke()
        }

        override fun updateDrawState(drawState: TextPaint) {
            super.updateDrawState(drawState)
            drawState.isUnderlineText = underline
            drawState.color = color
        }
    }


    private fun setupViews() {

        // Only 1, 2 and 3 have their own label; any other value, including null, falls back to the
        // same label as 1.
        userType = PreferenceUtils.getSelectedCountry()
        when (userType) {
            1 -> binding.labelText.setText(
                requireContext().getString(R.string.verify_msisdn_label_ng)
            )
            2 -> binding.labelText.setText(
                requireContext().getString(R.string.verify_msisdn_label_ug)
            )
            3 -> binding.labelText.setText(
                requireContext().getString(R.string.verify_msisdn_label_tz)
            )
            else -> binding.labelText.setText(
                requireContext().getString(R.string.verify_msisdn_label_ng)
            )
        }

        binding.errorText.makeLinkText(
            "Terms of use",
            underline = true,
            color = Color.BLACK
        ) {
            // Only 1 and 2 get their own terms page; 3 and every other value open the last URL.
            when (userType) {
                1 -> openWebView(
                    "https://telco-ng.example/terms-conditions/",
                    "Terms of Use"
                )
                2 -> openWebView(
                    "https://telco-ug.example/terms-of-use-policy/",
                    "Terms of Use"
                )
                else -> openWebView("https://telco-tz.example/terms-of-use", "Terms of Use")
            }

        }

        // This second call rebuilds the text from a Spanned value that already holds the terms
        // link, and SpannableString copies existing spans, so both links survive.
        binding.errorText.makeLinkText(
            "Privacy Policy",
            underline = true,
            color = Color.BLACK
        ) {
            when (userType) {
                1 -> openWebView(
                    "https://telco-ng.example/privacy-policy/",
                    "Privacy Policy"
                )
                2 -> openWebView(
                    "https://telco-ug.example/privacy-policy-2/",
                    "Privacy Policy"
                )
                else -> openWebView("https://telco-tz.example/privacy-policy", "Privacy Policy")
            }

        }
        binding.errorText.movementMethod = LinkMovementMethod.getInstance()

        // Leaving the guest flow clears the guest markers that onViewCreated put into MemoryCache.
        binding.subtitleText.setOnClickListener {

            onGuestLoginClick(it)
        }

    }

    /**
     * Links only the first occurrence of keyword, found with indexOf, so the keyword is expected
     * to be in the current text. Passing no colour keeps the view's current text colour.
     */
    private fun TextView.makeLinkText(
        keyword: String,
        underline: Boolean = true,
        @ColorInt color: Int? = null,
        onClick: (() -> Unit)? = null
    ) {
        val str = SpannableString(text)
        val col = color ?: currentTextColor

        str.setSpan(
            LinkSpan(onClick, underline, col),
            str.indexOf(keyword),
            str.indexOf(keyword) + keyword.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        text = str
        movementMethod = LinkMovementMethod.getInstance()
        // A highlight colour of 0 is fully transparent, so tapping a link shows no selection
        // highlight.
        highlightColor = 0

    }

    /**
     * Clears both error fields first, so only the first failing check is shown. An empty number is
     * reported before an unticked box. For example, with text "0801" and the box unchecked, only
     * the agree-terms hint appears. On success the button is disabled until render re-enables it,
     * which blocks repeat requests.
     */
    private fun onSubmitClick(submitEventBridge: PublishSubject<Boolean>) {
        binding.inputLayout.error = ""
        binding.hintText.text = ""
        val text = binding.inputField.text.toString()
        val length = text.length

        when {
            (length == 0) -> {
                binding.inputLayout.error = this.getString(R.string.error_msisdn_empty)
            }
            !binding.rememberCheckBox.isChecked -> {
                binding.hintText.text = this.getString(R.string.error_agree_terms)
            }
            else -> {
                binding.submitButton.isEnabled = false
                KeyboardUtils.clearFocusAndHide(requireActivity(), binding.inputField)
                submitEventBridge.onNext(true)
            }
        }
    }

    override fun createInputStream(): Observable<String> {
        val submitEventBridge = PublishSubject.create<Boolean>()
        binding.submitButton.setOnClickListener { onSubmitClick(submitEventBridge) }
        // filter passes only true events. map reads the field when the event arrives and saves it
        // before returning it, so the value in prefs matches the number sent to the presenter.
        return submitEventBridge
            .filter { it }
            .map {
                //get value
                val msisdn = binding.inputField.text.toString()

                //save to prefs
                PrefsStore.getInstance()
                    .putString("guest_number", msisdn)

                msisdn
            }
    }

    /**
     * Returns a fresh subject that nothing in this class ever feeds.
     */
    override fun createSubject(): Observable<Boolean> {
        return PublishSubject.create<Boolean>()
    }

    override fun render(viewState: ViewState) {
        // Code 10 is reset to 1 before navigating, so rendering the same state object again does
        // not push a second verification screen.
        if (viewState.code == 10) {
            viewState.code = 1

            val fragment = FragmentUtil(activity as AppCompatActivity)
            //get MSISDN
            val msisdn =
                PrefsStore.getInstance().getString("guest_number", "")!!

            fragment.replaceFragment(
                OtpVerificationFragment.newInstance(msisdn),
                R.id.content
            )


        } else {
            (viewState as OtpGenerationViewState).run {
                binding.setViewModel(viewState)
                binding.executePendingBindings()

                // The success flag is cleared after use, so the dialog appears once per flagged
                // state. Code 9 selects the fraud message, and every other code selects the
                // generic error.
                if (viewState.success) {
                    viewState.success = false
                    binding.submitButton.isEnabled = true
                    if (viewState.code == 9){
                        DialogLauncher.showTextDialog(
                            requireContext(),
                            requireContext().resources.getString(R.string.msisdn_fraud), null
                        )
                    }else{
                        DialogLauncher.showTextDialog(
                            requireContext(),
                            requireContext().resources.getString(R.string.error_message), null
                        )
                    }

                }
            }
        }
    }

    private fun onGuestLoginClick(view: View) {
        MemoryCache.getInstance().clear()
        startActivity(
            Intent(
                requireActivity(),
                AuthActivity::class.java
            )
        )
        // The auth screen starts first, then the host activity finishes, so back does not return
        // here.
        activity?.finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.guest_login_fragment, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches before the view is torn down, so the presenter stops calling render on a
        // destroyed binding.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Marks the session as guest before the presenter is attached and before any request can
        // be made.
        MemoryCache.getInstance().apply {
            this.put("is_guest", true)
            this.put("USERNAME_KEY", "guest")
            this.put("CUSTOMER_ID_KEY", "0")
        }

        binding.submitButton.isEnabled = true
        presenter.attachView(this)
        setupViews()
    }
}
