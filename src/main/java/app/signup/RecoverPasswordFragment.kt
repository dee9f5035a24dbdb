/*
 * Runs a set-new-password screen: it inflates set_password_fragment, creates and attaches an
 * InteractorIntentPresenter in onViewCreated, and drops it again in onDestroyView. The presenter
 * gets the two password fields' edits and a validated submit stream as observables, and sends
 * results back through render. A done click checks both fields, disables the button and emits
 * binding.viewModel. render then shows a success dialog, or rebinds the state and reports the
 * error. The new password is read from emailInput and its confirmation from nameInput.
 */
package app.signup

import io.reactivex.rxjava3.core.Observable
import com.jakewharton.rxbinding4.widget.textChanges
import app.binding.EditProfileBinding
import app.bundle.dialog.DialogCallback
import app.contacts2.PermissionFragment
import app.dialog2.AppUtils
import app.dialog2.DialogLauncher
import app.dialog2.InputValidator
import app.dialog2.KeyboardUtils
import app.dialog2.MemoryCache
import app.logging.Logger
import app.otp.model.ViewState
import app.password.SetPasswordViewState
import app.presenter2.InteractorIntentPresenter
import app.presenter2.RecoverPasswordView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxjava3.subjects.PublishSubject

class RecoverPasswordFragment() : PermissionFragment(), RecoverPasswordView {
    private var presenter: InteractorIntentPresenter? = null
    private lateinit var binding: EditProfileBinding
    /**
     * skipInitialValue drops the text emitted on subscription, so only user edits reach the
     * subscriber.
     */
    override fun getConfirmPasswordChanges(): Observable<String> {
        return binding.nameInput.textChanges().skipInitialValue().map { it.toString() }
    }
    override fun getNewPasswordChanges(): Observable<String> {
        return binding.emailInput.textChanges().skipInitialValue().map { it.toString() }
    }
    /**
     * Each read of this property makes a new subject and replaces the done button's listener, so
     * only the latest stream obtained receives clicks.
     */
    override val submitEvents: Observable<SetPasswordViewState>
        get() {
            val submitEventBridge = PublishSubject.create<Boolean>()
            var isValidInputs = false
            val passwordErrorLabel: TextInputLayout = binding.emailLayout
            val confirmPasswordErrorLabel: TextInputLayout = binding.nameLayout
            binding.doneButton.setOnClickListener {
                // Errors are cleared first so a field fixed since the last click loses its old
                // message; both fields are checked each click, so both errors can show at once.
                passwordErrorLabel.error = ""
                confirmPasswordErrorLabel.error = ""
                isValidInputs = true
                if (InputValidator.isEmpty(binding.emailInput)) {
                    isValidInputs = false
                    passwordErrorLabel.error = getString(R.string.password_can_not_be_blank)
                } else {
                    if (!InputValidator.isValidPassword(binding.emailInput)) {
                        isValidInputs = false
                        binding.emailLayout.error = getString(R.string.password_should)
                    }
                }
                if (InputValidator.isEmpty(binding.nameInput)) {
                    isValidInputs = false
                    confirmPasswordErrorLabel.error = getString(R.string.confirm_password_can_not_be_blank)
                } else if (!InputValidator.matches(binding.nameInput, binding.emailInput)) {
                    isValidInputs = false
                    binding.nameLayout.error = getString(
                        R.string.password_should_match
                    )
                }
                if (isValidInputs) {
                    // The button stays disabled until render re-enables it for a code other than 0
                    // or 1, which blocks repeat submits meanwhile.
                    binding.doneButton.isEnabled = false
                    submitEventBridge.onNext(true)
                }
            }
            // Only true is ever emitted, and the value passed on is binding.viewModel at mapping
            // time, not the typed text.
            return submitEventBridge
                .filter { it }
                .map {
                    KeyboardUtils.hideKeyboard(requireActivity())
                    binding.viewModel
                }
        }

    override fun render(viewState: ViewState) {
        // On code 0 the primary button does nothing; the secondary button clears MemoryCache
        // before opening auth.
        if (viewState.code == 0) {
            DialogLauncher.showMessageDialog(
                requireContext(),
                requireContext().getString(R.string.passsword_save_success),
                "Continue to login",
                null,
                object : DialogCallback {
                    override fun onPrimaryButtonClick() {
                    }

                    override fun onSecondaryButtonClick() {
                        MemoryCache.getInstance().clear()
                        AppUtils.openAuthWithDialer(requireActivity())
                    }
                })
        } else {
            // Any code other than 0 must come with a SetPasswordViewState, or the cast throws
            // ClassCastException; executePendingBindings applies it at once.
            binding.viewModel = viewState as SetPasswordViewState
            binding.executePendingBindings()
            // Code 1 only rebinds and leaves the button disabled; other codes re-enable it and
            // show the error dialog, whose primary button finishes the activity.
            if (viewState.code != 1) {
                binding.doneButton.isEnabled = true
                KeyboardUtils.hideKeyboard(requireActivity())
                DialogLauncher.showMessageDialog(
                    requireActivity(),
                    viewState.errorMessage,
                    "TRY AGAIN",
                    requireActivity().getString(R.string.oops), object : DialogCallback {
                        override fun onPrimaryButtonClick() {
                            activity?.finish()
                        }

                        override fun onSecondaryButtonClick() {
                        }
                    })
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit, and the change streams, submitEvents and render all read it, so
        // none may be used before this runs.
        binding = DataBindingUtil.inflate(inflater, R.layout.set_password_fragment, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Logger.log("info", "onDestroyView called in RecoverPasswordFragment")
        // The view model and presenter are released before super so nothing keeps the old view;
        // onViewCreated makes a fresh presenter.
        binding.viewModel = null
        if (presenter != null) {
            presenter!!.e()
        }
        presenter = null
        System.runFinalization()
        System.gc()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = InteractorIntentPresenter()
        presenter!!.attachView(this)
        // The keyboard opens on emailInput, the new-password field.
        KeyboardUtils.showKeyboard(requireActivity(), binding.emailInput)
        binding!!.doneButton.isEnabled = true
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // Pops the back stack with the inclusive flag
        binding!!.backButton.setOnClickListener { parentFragmentManager.popBackStack(null, 1) }
    }
}
