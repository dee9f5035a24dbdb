/*
 * Shows a card form or a login child fragment in a container, chosen by the input state of the
 * latest VerveWalletState. render always stores the state. Before the activity is created, render
 * only records whether the later card transaction should replace, and onActivityCreated then
 * replays the stored state. Afterwards, render updates the current child in place when its type
 * matches. Otherwise it builds a new child and commits it through showFragment on paymentHost's
 * child fragment manager, with a back-stack entry.
 */
package wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import payment.ui.BasePaymentFragment
import com.smile.R.anim as AnimIds
import com.smile.R.layout as LayoutIds
import com.smile.R.id as ResIds
import app.login2.CardFormFragment
import app.login2.LoginFragment
import app.payment.state.InputState
import app.payment.state.VerveWalletState

class WalletContainerFragment : BasePaymentFragment() {

    companion object {
    }

    private var state: VerveWalletState = VerveWalletState()
    private var useReplace: Boolean = false

    private var currentFragment: Fragment? = null

    /**
     * The fragment's simple class name serves as both the tag and the back-stack name.
     */
    private fun showFragment(fragment: Fragment, useReplace: Boolean) {
        this.currentFragment = fragment
        val tag: String = fragment::class.java.simpleName
        val transaction = paymentHost.childFragmentManager.beginTransaction()
            .setCustomAnimations(AnimIds.enter, AnimIds.exit, AnimIds.enter, AnimIds.exit)
        (if (useReplace) transaction.replace(ResIds.container, fragment, tag) else transaction.add(
            ResIds.container,
            fragment,
            tag
        ))
            .addToBackStack(tag)
            .commit()
    }

    fun render(state: VerveWalletState) {
        this.state = state
        val viewCreated = this.isActivityCreated
        if (!viewCreated) {
            // Set only here, so only a state that arrives before creation chooses replace; Auth
            // gives replace.
            useReplace = state.inputState == InputState.Auth
            return
        }
        when (state.inputState) {
            InputState.Card -> {
                // Reusing the matching child avoids stacking a second card form on each render.
                val f = currentFragment
                if (f is CardFormFragment) {
                    f.renderState(state)
                    return
                }
                val cardFragment = CardFormFragment()
                cardFragment.renderState(state)
                showFragment(cardFragment, useReplace)
            }

            InputState.Auth -> {
                val f = currentFragment
                if (f is LoginFragment) {
                    f.renderState(state)
                    return
                }
                val loginFragment = LoginFragment()
                loginFragment.renderState(state)
                // Login is always added over the container, never replaced.
                showFragment(loginFragment, false)
            }

            else -> {
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Replays the state that render stored before the activity existed.
        render(state)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.walletContainer, container, false)
    }
}
