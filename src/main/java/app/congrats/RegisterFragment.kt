/*
 * Runs the registration form: it shows the form, turns its fields into Rx streams, checks the
 * inputs when Submit is tapped, and shows whatever state comes back. A UserPresenter is created
 * and bound to this fragment in onViewCreated, and released in onDestroyView. The binding inflated
 * in onCreateView must therefore exist before the presenter subscribes to any stream. Each state
 * passed to renderViewState either moves on to phone entry or updates the bound view model. The
 * same setup step also picks a country-specific disclaimer and adds tappable Terms and Privacy
 * links.
 */
package app.congrats

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import com.jakewharton.rxbinding4.widget.checkedChanges
import com.jakewharton.rxbinding4.widget.textChanges
import app.dialog2.AppUtils
import app.dialog2.DialogLauncher
import app.dialog2.InputValidator
import app.dialog2.KeyboardUtils
import app.dialog2.MemoryCache
import app.dialog2.PolicyUrls
import app.bundle.dialog.DialogCallback
import app.contacts2.PermissionFragment
import app.binding.FormBinding
import app.otp.model.ViewState
import app.otp2.PhoneEntryFragment
import app.registration.RegisterViewState
import app.ui.navigation.FragmentUtil
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.smile.common.preferences.PreferenceUtils
import com.smile.ui.auth.AuthActivity
import com.smile.ui.drawer.DrawerWebActivity
import app.logging.Logger
import userstate.BasePresenter
import userstate.ContentMapping
import userstate.UserPresenter

class RegisterFragment : PermissionFragment(), ContentMapping {
    private lateinit var binding: FormBinding

    /**
     * Holds the presenter for the current view, so each view lifecycle gets a fresh instance that
     * is dropped when the view is destroyed.
     */
    private var disposable: BasePresenter? = null
    /**
     * Set from the selected country in setupLegalLinks and read again when the Privacy Policy link
     * is tapped, so the link uses the value stored at setup.
     */
    private var userType: Int? = 0
    /**
     * A span that runs an optional action on click and draws with a fixed underline flag and
     * color; a null action makes the click do nothing.
     */
    private class ActionClickableSpan(
        val action: (() -> Unit)?,
        val underline: Boolean,
        val color: Int,
    ) : ClickableSpan() {
        override fun onClick(widget: View) = action?.invoke() ?: Unit
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underline
            ds.color = color
        }
    }
    override fun userIdTextChanges(): Observable<String> {
        // skipInitialValue means only edits made after subscription are emitted, not the text
        // already in the field.
        return binding.usernameInput.textChanges().skipInitialValue().map { it.toString() }
    }
    override fun termsCheckedChanges(): Observable<Boolean> {
        // Unlike the text streams, the initial value is not skipped, so the current checked state
        // is emitted first on subscription; every value is logged.
        return binding.termsCheckBox.checkedChanges().map {
            Logger.log("info", it.toString())
            return@map it
        }

    }

    /**
     * Each call installs a new click listener that replaces any earlier one. The stream emits only
     * when every check passes, hides the keyboard, and returns the bound view model, which must be
     * non-null at that point or the !! throws.
     */
    override fun validInputChanges(): Observable<RegisterViewState> {
        val registerEventBridge = PublishSubject.create<Boolean>()
        // Captured by the listener and reset to true on every click; any failing check sets it
        // false. Example: username and password valid, confirm different, terms checked gives only
        // the mismatch error and no emission.
        var isValidInputs = false
        val emailErrorLabel=binding.usernameLayout
        val passErrorLabel=binding.passwordLayout
        val confirmErrorPassLabel=binding.confirmLayout

        binding.submitButton.setOnClickListener(View.OnClickListener {
            isValidInputs = true
            // Clearing every error and the hint first removes messages left over from an earlier
            // tap.
            emailErrorLabel.error = ""
            passErrorLabel.error = ""
            confirmErrorPassLabel.error = ""
            binding.hintText.text = ""
            if (InputValidator.isEmpty(binding.usernameInput)) {
                isValidInputs = false
                emailErrorLabel.error = getString(R.string.enter_alias_mobile)
            }

            // The empty check runs before the format check, so each field shows at most one
            // message.
            if (InputValidator.isEmpty(binding.passwordInput)) {
                isValidInputs = false
                passErrorLabel.error = getString(R.string.enter_password2)
            } else if (!InputValidator.isValidPassword(binding.passwordInput)) {
                isValidInputs = false
                passErrorLabel.error = getString(R.string.invalid_password2)
            }

            if (InputValidator.isEmpty(binding.confirmInput)) {
                isValidInputs = false
                confirmErrorPassLabel.error = getString(R.string.confirm_password_prompt2)
            } else if (!InputValidator.matches(
                    binding.confirmInput,
                    binding.passwordInput
                )
            ) {
                isValidInputs = false
                confirmErrorPassLabel.error = getString(R.string.password_mismatch2)
            }
            // Failing the terms check shows its message in hintText rather than as a field error.
            if (!binding.termsCheckBox.isChecked) {
                isValidInputs = false
                binding.hintText.text = getString(R.string.accept_terms)
            }

            if (isValidInputs) {
                // Disabled so one valid tap cannot submit twice; it is enabled again in the
                // success branch of renderViewState or when a new view is created.
                binding.submitButton.isEnabled = false
                registerEventBridge.onNext(true)
            }
        })
        return registerEventBridge.filter {
            return@filter it
        }.map {
            KeyboardUtils.hideKeyboard(requireActivity())
            return@map binding.viewModel!!
        }
    }

    /**
     * Code 0 replaces this fragment in R.id.container with PhoneEntryFragment. Any other code
     * casts the state to RegisterViewState and binds it. Only when success is set is the button
     * re-enabled and a dialog shown with errorMessage.
     */
    override fun renderViewState(viewState: ViewState) {
        if (viewState.code == 0) {
            FragmentUtil(activity as AppCompatActivity).replaceFragment(
                PhoneEntryFragment(),R.id.container
            )
        } else {
            binding.viewModel = viewState as RegisterViewState
            if (viewState.success) {
                binding.submitButton.isEnabled = true
                DialogLauncher.showMessageDialog(requireContext(),
                    viewState.errorMessage,requireActivity().getString(R.string.call),requireActivity().getString(R.string.ok), object :
                        DialogCallback {
                    override fun onNegativeClick() {
                    }
                    override fun onPositiveClick() {
                        // The callback can fire after the fragment has left its activity, and
                        // requireContext throws when it is not attached.
                        if (isAdded && !isDetached) {

                            AppUtils.callSupportNumber(requireContext())
                        }
                    }
                })
            }
        }
    }

    override fun confirmPasswordTextChanges(): Observable<String> {
        return binding.confirmInput.textChanges().skipInitialValue().map { it.toString() }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Data binding inflates the layout, and the result is cast to FormBinding; every stream
        // method reads this field.
        binding =
            DataBindingUtil.inflate<ViewDataBinding>(
                inflater,
                R.layout.register_fragment,
                container,
                false
            ) as FormBinding
        return binding.root
    }

    override fun onDestroyView() {
        Logger.log("info", "onDestroyView called in RegisterFragment")
        // Clearing the view model and dropping the presenter reference lets the next onViewCreated
        // start from a fresh presenter.
        binding.viewModel = null
        if (disposable != null) {
            disposable!!.e()
        }

        disposable = null
        System.runFinalization()
        System.gc()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Logger.log("info", "onViewCreated called in RegisterFragment")
        // Marks the session as non-guest before the presenter is bound.
        MemoryCache.getInstance().put("is_guest", false)
        binding.submitButton.isEnabled = true

        // The presenter is bound after the button is enabled and before the links are built, so
        // subscriptions see a ready form.
        disposable = UserPresenter()
        disposable?.bind(this)
        setupLegalLinks()


    }

    override fun passwordTextChanges(): Observable<String> {
        return binding.passwordInput.textChanges().skipInitialValue().map { it.toString() }

    }




    private fun startWebActivity(url: String, title: String) {
        startActivity(Intent(activity, DrawerWebActivity::class.java).putExtra("PaymentGateWayURL", url).putExtra("title", title))
    }
    private fun setupLegalLinks() {


         // Known codes 1 to 3 choose a disclaimer; null and any other value fall back to the
         // Nigeria text.
         userType = PreferenceUtils.getSelectedCountry()

        if (userType != null) {
            if (userType  == 1) {
                // Nigeria
                binding.messageText.setText(requireContext().getString(R.string.nigeria_disclaimer_2));
            } else if (userType == 2) {
                // Uganda
                binding.messageText.setText(requireContext().getString(R.string.uganda_disclaimer_2));
            } else if (userType  == 3) {
                // Tanzania
                binding.messageText.setText(requireContext().getString(R.string.tanzania_disclaimer));
            } else {
                // default is Nigeria
                binding.messageText.setText(requireContext().getString(R.string.nigeria_disclaimer_2));

            }
        }else {
            // inapp user type is null
            binding.messageText.setText(requireContext().getString(R.string.nigeria_disclaimer_2));

        }

        // Each linkifyText call rebuilds the label from its current text, and SpannableString
        // copies spans from a Spanned source, so the second call keeps the first link.
        linkifyText(
            binding.termsLabel,
            "Terms of use",
            true,
            Color.BLACK
        ) {
            startWebActivity(PolicyUrls.getDataTermsUrl(), getString(R.string.data_terms))
        }

        linkifyText(
            binding.termsLabel,
            "Privacy Policy",
            true,
            Color.BLACK
        ) {
            // The choice is made at tap time from the stored userType, using the same code mapping
            // as the disclaimer.
            if (userType != null) {
                if (userType  == 1) {
                    // Nigeria
                    startWebActivity("https://telecom-ng.example/privacy-policy/", "Privacy Policy")
                } else if (userType == 2) {
                    // Uganda
                    startWebActivity("https://telecom-ug.example/privacy-policy-2/", "Privacy Policy")
                } else if (userType  == 3) {
                    // Tanzania
                    startWebActivity("https://telecom-tz.example/privacy-policy", "Privacy Policy")
                } else {
                    startWebActivity("https://telecom-tz.example/privacy-policy", "Privacy Policy")

                }
            }else {
                // inapp user type is null
                startWebActivity("https://telecom-tz.example/privacy-policy", "Privacy Policy")

            }
        }
        binding.termsLabel.setMovementMethod(LinkMovementMethod.getInstance())

        // Tapping the title clears the whole MemoryCache, including the is_guest flag set above,
        // opens AuthActivity and finishes the host activity.
        binding.titleLabel.setOnClickListener {

            MemoryCache.getInstance().clear()
            startActivity(Intent(requireActivity(), AuthActivity::class.java))
            if (activity != null) {
                activity!!.finish()
            }

        }
    }
    private fun linkifyText(
        view: TextView,
        targetText: String,
        underlineText: Boolean,
        textColor: Int?,
        action: (() -> Unit)?
    ) {
        val spannableString = SpannableString(view.text)
        // A null color falls back to the view's current text color.
        val color = textColor ?: view.currentTextColor
        val span = ActionClickableSpan(action, underlineText, color)
        val startIndexOfLink = spannableString.indexOf(targetText)
        spannableString.setSpan(
            span,
            startIndexOfLink,
            startIndexOfLink + targetText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.text = spannableString
        view.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the background tint that LinkMovementMethod would draw
        // while a link is pressed.
        view.highlightColor = Color.TRANSPARENT
    }

}
