/*
 * Shows the login form and checks that both fields are filled. It then emits the trimmed username
 * and the password on loginSubject, which the presenter reads through observeButtonState once
 * attach has run in onViewCreated. render opens the dashboard and finishes the activity when a
 * state's code is 0. Otherwise a state flagged success turns the submit control back on and shows
 * its errorMessage under the password field. The other links open registration, password recovery
 * or the guest screen.
 */
package app.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.ProgressFormBinding
import app.dialog2.InputValidator
import app.otp.model.ViewState
import com.smile.R
import com.smile.ui.auth.GuestActivity
import com.smile.ui.dashboard.DashboardActivity
import com.smile.ui.passwordrecovery.PasswordRecoveryActivity
import com.smile.ui.registration.RegistrationActivity
import contacts4.BaseIntentPresenter
import contacts4.ContactsPresenter
import contacts4.ViewModelContract
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/** The login form (login_fragment): username and password go through ContactsPresenter to LoginUseCase. */
class LoginFragment : Fragment(), ViewModelContract {

    lateinit var binding: ProgressFormBinding
    /**
     * Built lazily on first use in onViewCreated, because requireContext only works once the
     * fragment is attached.
     */
    private val model: BaseIntentPresenter by lazy { ContactsPresenter(requireContext()) }
    /**
     * A PublishSubject keeps nothing for late subscribers, so a pair emitted before attach
     * subscribes would be lost.
     */
    private val loginSubject: PublishSubject<Pair<String, String>> = PublishSubject.create()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.login_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the form state before executePendingBindings so the layout binds it at once.
        binding.form = LoginViewState()
        binding.executePendingBindings()
        binding.loginForm.setOnClickListener { onSubmitClicked() }
        binding.signInButton.setOnClickListener { startActivity(Intent(requireActivity(), RegistrationActivity::class.java)) }
        binding.forgotPasswordButton.setOnClickListener { startActivity(Intent(requireActivity(), PasswordRecoveryActivity::class.java)) }
        binding.loginLayout.setOnClickListener { startActivity(Intent(requireActivity(), GuestActivity::class.java)) }
        // Attached last, after every listener is set.
        model.attach(this)
    }

    private fun onSubmitClicked() {
        // Clears errors from the previous attempt so only the current problem shows.
        binding.loginEmailInput.error = null
        binding.loginPasswordInput.error = null
        // Checks the username first, so at most one field shows an error per click.
        if (InputValidator.isEmpty(binding.emailInput)) {
            binding.loginEmailInput.error = getString(R.string.error_field_required)
        } else if (InputValidator.isEmpty(binding.passwordInput)) {
            binding.loginPasswordInput.error = getString(R.string.error_field_required)
        } else {
            // Disabled until render turns it back on for an error, so repeated taps cannot send
            // the request twice.
            binding.loginForm.isEnabled = false
            // Only the username is trimmed; spaces in the password are sent as typed.
            loginSubject.onNext(binding.emailInput.text.toString().trim() to binding.passwordInput.text.toString())
        }
    }

    override fun observeButtonState(): Observable<Pair<String, String>> = loginSubject

    /**
     * Each call returns a new subject that nothing emits on, so no dismiss or retry event ever
     * arrives.
     */
    override fun getDismissEvents(): Observable<Any> = PublishSubject.create()

    override fun getRetryEvents(): Observable<Any> = PublishSubject.create()

    override fun render(viewState: ViewState) {
        // Code 0 means the token and the customer were fetched and stored.
        if (viewState.code == 0) {
            startActivity(Intent(requireActivity(), DashboardActivity::class.java))
            activity?.finish()
        } else if (viewState.success) {
            // Clearing the flag keeps the same state object from being handled twice if it is
            // rendered again.
            viewState.success = false
            binding.loginForm.isEnabled = true
            binding.loginPasswordInput.error = viewState.errorMessage
        }
    }
}
