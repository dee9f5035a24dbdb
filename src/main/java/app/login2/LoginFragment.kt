/*
 * Shows a wallet sign-in form, checks the username and password locally, and sends valid
 * credentials to stateManager as a nested wallet action. Results come back through renderState,
 * which shows an error text and re-enables the proceed button. A state that arrives before the
 * fragment is added is kept in viewState and drawn in onActivityCreated. The proceed button is
 * disabled on each submit and is enabled again only when local checks fail or an error state is
 * rendered.
 */
package app.login2

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.payment.state.OptionsAction
import app.payment.state.PaymentAction
import app.payment.state.PaymentEvent
import app.payment.state.ValueHolder
import app.payment.state.VerveWalletState
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.WalletUserCredential
import com.smile.R.layout as LayoutIds
import com.smile.R.id as ResIds
import payment.ui.BasePaymentFragment
import payment.util.ErrorLabelWatcher as ErrorClearingWatcher

class LoginFragment : BasePaymentFragment() {
    /**
     * Holds the latest state received while the fragment was not added, so onActivityCreated can
     * render it.
     */
    private var viewState: VerveWalletState = VerveWalletState()
    private lateinit var usernameField: EditText
    private lateinit var passwordField: EditText
    private lateinit var errorText: TextView
    private lateinit var proceedButton: CardView

    private fun getPresenter() = paymentHost

    fun renderState(viewState: VerveWalletState) {
        // Before the fragment is added, the lateinit views may not be bound, so the state is only
        // stored.
        if (!isAdded) {
            this.viewState = viewState
            return
        }
        when {
            // If both flags are set, invalidCredential wins and errorAuthenticating is not shown.
            viewState.invalidCredential -> {
                errorText.text = "Invalid username or password"
                errorText.visibility = View.VISIBLE
            }
            viewState.errorAuthenticating is ValueHolder.Value<*> -> {
                errorText.text = viewState.errorAuthenticating.value as CharSequence
                errorText.visibility = View.VISIBLE
            }
            else -> {
                // For any state without an error, this returns early, so a button disabled by
                // submitLogin stays disabled.
                return
            }
        }
        proceedButton.isEnabled = true
        proceedButton.isClickable = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onViewCreated, so the views are bound when the stored state
        // is drawn.
        renderState(viewState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragmentWalletLogin, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        proceedButton = view.findViewById<CardView>(ResIds.btnGetCards)
        errorText =  view.findViewById(ResIds.errorLabel)
        usernameField =  view.findViewById(ResIds.etUserName)
        passwordField =  view.findViewById(ResIds.etPassword)

        usernameField.addTextChangedListener(
            ErrorClearingWatcher(
                errorText
            )
        )
        passwordField.addTextChangedListener(
            ErrorClearingWatcher(
                errorText
            )
        )
        // The safe call means nothing is attached when the layout has no merchant-options button.
        view.findViewById<View>(ResIds.btnMerchantOptions)?.setOnClickListener {
            getPresenter().dispatchMerchantOptions()
        }
        proceedButton.setOnClickListener { submitLogin() }
    }

    private fun submitLogin() {
        // This blocks repeat submits until either a local check fails or renderState reports an
        // error.
        proceedButton.isEnabled = false
        proceedButton.isClickable = false
        val username = usernameField.text.toString().trim()
        val password = passwordField.text.toString().trim()

        val emptyUsername = username.isEmpty()
        val validEmail = Patterns.EMAIL_ADDRESS.matcher(username).matches()
        val validPhone = Patterns.PHONE.matcher(username).matches()
        // The non-short-circuit and/or operators are harmless here because every operand is
        // already computed.
        val validUsername = !emptyUsername and (validPhone or validEmail)
        val emptyPassword = password.isEmpty()
        val validPassword = !emptyPassword

        if (validUsername && validPassword) {
            val credential = WalletUserCredential(username, password)
            stateManager.dispatch(
                OptionsAction.ProcessSelectedOption(
                    PaymentAction.VerveWalletAction(
                        PaymentEvent.ProcessCredentials(
                            credential
                        )
                    )
                )
            )
            // The button stays disabled after a dispatch, and only renderState's error branches
            // enable it again.
            return
        }
        // When both inputs are bad, only the username message is shown; the else branch is never
        // reached.
        val message = when {
            !validUsername -> "enter a valid email or phone"
            !validPassword -> "enter a valid password"
            else -> ""
        }
        errorText.text = message
        errorText.visibility = View.VISIBLE
        proceedButton.isEnabled = true
        proceedButton.isClickable = true
    }
}
