/*
 * Hosts the payment sheet and swaps the child screen shown in its container according to the
 * current view in the app state. renderState keeps the latest state and, once attached, either
 * passes the new state to the page already shown or builds a matching child fragment, replaces the
 * container with it and pushes it onto the child back stack, running the transaction at once. The
 * options state builds the channel page once and later pops the back stack down to it. onCreate
 * reads the payment info from the arguments or saved bundle, and onViewCreated replays the stored
 * state, so renderState must run before the view is created.
 */
package payment.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.smile.R.anim as AnimationIds
import com.smile.R.layout as LayoutIds
import com.smile.R.id as ResIds
import app.payment.state.AppState
import app.payment.state.OptionsAction
import app.payment.state.PaymentState
import app.payment.state.ValueHolder
import app.payment.ui.PaymentChannelFragment
import app.payment.ui2.BankUssdFragment
import app.payment.ui2.QrCodeFragment
import card.payment.CardPaymentFragment
import com.dalverel.iswmobilesdk.IswMobileSdk
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo
import com.dalverel.iswmobilesdk.shared.models.payment.merchant.MerchantResponse
import payment.ui.BasePaymentFragment
import payment.ui.OtpFragment
import payment.ui.ResultFragment
import payment.ui.VisaAuthFragment
import wallet.WalletContainerFragment

class PaymentFragment : Fragment() {
    companion object {
        /**
         * Bundle key under which onCreate looks up the payment info, so whoever builds the
         * arguments must use the same key.
         */
        private val paymentInfoKey: String = "payment_info_key"

        @JvmStatic
        fun getPaymentInfoKey() = paymentInfoKey
    }

    /**
     * The store is fetched from the SDK singleton on first use only; the !! throws if
     * paymentManager is still null at that moment.
     */
    private val stateManger by lazy {
        IswMobileSdk.instance.paymentManager!!.store
    }

    /**
     * The child page on screen; a new state of the same page type is handed to this instance
     * instead of starting a new transaction.
     */
    private var currentPage: BasePaymentFragment? = null

    /**
     * The channel page, kept after the first OptionsState so later options states return to it
     * instead of building another.
     */
    private var homePage: PaymentChannelFragment? = null

    /**
     * Set in onCreate; reading it before it has been set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paymentInfo: IswPaymentInfo

    /**
     * Set only when the first OptionsState is rendered, so dispatchMerchantOptions throws if
     * called before that.
     */
    private lateinit var options: MerchantResponse

    /**
     * The last state handed to renderState, kept so onViewCreated can draw it once the view
     * exists.
     */
    private lateinit var appState: AppState

    /**
     * Sends the saved merchant options back to the store as a ChooseAnOption action.
     */
    fun dispatchMerchantOptions() {
        val action = OptionsAction.ChooseAnOption(options)
        stateManger.dispatch(action)
    }

    fun renderState(appState: AppState) {
        // Stored before the attachment check, so a state arriving while detached is not lost and
        // is drawn later by onViewCreated.
        this.appState = appState

        // The child fragment manager can only be used while this fragment is attached, so no page
        // work is done before then.
        if (!isAdded) return

        // Only a ValueHolder.Value changes the screen; any other holder falls into the empty else
        // branch, and a value that is not a PaymentState fails the cast.
        when (val state = appState.currentView) {
            is ValueHolder.Value<*> -> {
                when (val paymentState = state.value as PaymentState) {

                    is PaymentState.QrCodeState -> {
                        // The QR page is already shown, so it just receives the new state and no
                        // back stack entry is added for the update.
                        if (currentPage is QrCodeFragment) {
                            val page = currentPage as QrCodeFragment
                            page.updateState(paymentState.state)
                            return
                        }

                        // The state is set on the page before it is attached, so it has data as
                        // soon as it is created.
                        val newPage = QrCodeFragment().apply {
                            updateState(paymentState.state)
                        }

                        if (newPage != currentPage) {
                            currentPage = newPage

                            // The same enter and exit animations are used for pushing and popping,
                            // and the entry is named after the screen so it can be popped by name.
                            childFragmentManager
                                .beginTransaction()
                                .setCustomAnimations(
                                    AnimationIds.enter,
                                    AnimationIds.exit,
                                    AnimationIds.enter,
                                    AnimationIds.exit
                                )
                                .replace(
                                    ResIds.container,
                                    newPage,
                                    newPage.getScreenName()
                                )
                                .addToBackStack(
                                    newPage.getScreenName()
                                )
                                .commit()
                            // Runs the commit at once so the new page is attached before the next
                            // renderState call compares against currentPage.
                            childFragmentManager.executePendingTransactions()
                        }
                    }
                    is PaymentState.UssdCodeState -> {
                        // Same reuse rule as the QR branch: a shown USSD page only gets the new
                        // state.
                        if (currentPage is BankUssdFragment) {
                            val page = currentPage as BankUssdFragment
                            page.updateState(paymentState.state)
                            return
                        }

                        val newPage = BankUssdFragment().apply {
                            updateState(paymentState.state)
                        }

                        if (newPage != currentPage) {
                            currentPage = newPage

                            childFragmentManager
                                .beginTransaction()
                                .setCustomAnimations(
                                    AnimationIds.enter,
                                    AnimationIds.exit,
                                    AnimationIds.enter,
                                    AnimationIds.exit
                                )
                                .replace(
                                    ResIds.container,
                                    newPage,
                                    newPage.getScreenName()
                                )
                                .addToBackStack(
                                    newPage.getScreenName()
                                )
                                .commit()
                            childFragmentManager.executePendingTransactions()
                        }
                    }
                    is PaymentState.WalletState -> {
                        // The wallet page takes its state through render rather than updateState,
                        // both when reused and when new.
                        if (currentPage is WalletContainerFragment) {
                            val page = currentPage as WalletContainerFragment
                            page.render(paymentState.state)
                            return
                        }

                        val newPage = WalletContainerFragment().apply {
                            render(paymentState.state)
                        }

                        if (newPage != currentPage) {
                            currentPage = newPage

                            childFragmentManager
                                .beginTransaction()
                                .setCustomAnimations(
                                    AnimationIds.enter,
                                    AnimationIds.exit,
                                    AnimationIds.enter,
                                    AnimationIds.exit
                                )
                                .replace(
                                    ResIds.container,
                                    newPage,
                                    newPage.getScreenName()
                                )
                                .addToBackStack(
                                    newPage.getScreenName()
                                )
                                .commit()
                            childFragmentManager.executePendingTransactions()
                        }

                    }
                    is PaymentState.CardState -> {
                        // A shown card page receives the new card state in place, so the card
                        // screen is not stacked again on each update.
                        if (currentPage is CardPaymentFragment) {
                            val page = currentPage as CardPaymentFragment
                            page.updateState(paymentState.state)
                            return
                        }

                        val newPage = CardPaymentFragment().apply {
                            updateState(paymentState.state)
                        }

                        if (newPage != currentPage) {
                            currentPage = newPage

                            childFragmentManager
                                .beginTransaction()
                                .setCustomAnimations(
                                    AnimationIds.enter,
                                    AnimationIds.exit,
                                    AnimationIds.enter,
                                    AnimationIds.exit
                                )
                                .replace(
                                    ResIds.container,
                                    newPage,
                                    newPage.getScreenName()
                                )
                                .addToBackStack(
                                    newPage.getScreenName()
                                )
                                .commit()
                            childFragmentManager.executePendingTransactions()
                        }
                    }

                    is PaymentState.OtpState -> {
                        // The OTP page, like the wallet page, is fed through render.
                        if (currentPage is OtpFragment) {
                            val page = currentPage as OtpFragment
                            page.render(paymentState.state)
                            return
                        }

                        val newPage = OtpFragment().apply {
                            render(paymentState.state)
                        }

                        if (newPage != currentPage) {
                            currentPage = newPage

                            childFragmentManager
                                .beginTransaction()
                                .setCustomAnimations(
                                    AnimationIds.enter,
                                    AnimationIds.exit,
                                    AnimationIds.enter,
                                    AnimationIds.exit
                                )
                                .replace(
                                    ResIds.container,
                                    newPage,
                                    newPage.getScreenName()
                                )
                                .addToBackStack(
                                    newPage.getScreenName()
                                )
                                .commit()
                            childFragmentManager.executePendingTransactions()
                        }
                    }
                    is PaymentState.VisaState -> {
                        // The Visa authentication page takes its state through setState.
                        if (currentPage is VisaAuthFragment) {
                            val page = currentPage as VisaAuthFragment
                            page.setState(paymentState.state)
                            return
                        }

                        val newPage = VisaAuthFragment().apply {
                            setState(paymentState.state)
                        }

                        if (newPage != currentPage) {
                            currentPage = newPage

                            childFragmentManager
                                .beginTransaction()
                                .setCustomAnimations(
                                    AnimationIds.enter,
                                    AnimationIds.exit,
                                    AnimationIds.enter,
                                    AnimationIds.exit
                                )
                                .replace(
                                    ResIds.container,
                                    newPage,
                                    newPage.getScreenName()
                                )
                                .addToBackStack(
                                    newPage.getScreenName()
                                )
                                .commit()
                            childFragmentManager.executePendingTransactions()
                        }
                    }

                    is PaymentState.ResultState -> {
                        // A result page is always built from the state with no check for an
                        // existing one, so each ResultState pushes another result entry onto the
                        // back stack.
                        val resultPage = ResultFragment.newInstance(paymentState.state)

                        if (resultPage != currentPage) {
                            currentPage = resultPage

                            childFragmentManager.beginTransaction()
                                .setCustomAnimations(
                                    AnimationIds.enter,
                                    AnimationIds.exit,
                                    AnimationIds.enter,
                                    AnimationIds.exit
                                )
                                .replace(ResIds.container, resultPage, resultPage.getScreenName())
                                .addToBackStack(resultPage.getScreenName())
                                .commit()

                            childFragmentManager.executePendingTransactions()
                        }
                    }

                    is PaymentState.OptionsState -> {
                        // With flags 0, popBackStack removes every entry above the named one and
                        // keeps it; for a stack of channels, card, otp it leaves only channels.
                        // This pop is queued and not executed at once.
                        if (homePage != null) {
                            currentPage = homePage
                            childFragmentManager.popBackStack(homePage!!.getScreenName(), 0)
                        } else {
                            // The options are saved only on this first pass; a later OptionsState
                            // reuses the home page, so its payment options are not read again.
                            options = paymentState.options

                            // The new channel page becomes both the current page and the
                            // remembered home page in one expression.
                            currentPage = PaymentChannelFragment().apply {
                                setPaymentOptions(options.paymentOptions)
                            }.also {
                                homePage = it
                            }

                            childFragmentManager.beginTransaction()
                                .setCustomAnimations(
                                    AnimationIds.enter,
                                    AnimationIds.exit,
                                    AnimationIds.enter,
                                    AnimationIds.exit
                                )
                                .replace(
                                    ResIds.container,
                                    currentPage!!,
                                    currentPage!!.getScreenName()
                                )
                                .addToBackStack(
                                    currentPage!!.getScreenName()
                                )
                                .commit()

                            // Executes the first push at once so the home entry exists on the back
                            // stack before a later pop to it by name.
                            childFragmentManager.executePendingTransactions()
                        }
                    }
                }
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments take precedence and the saved bundle is read only when there are no arguments;
        // if neither yields the parcelable, the early return leaves paymentInfo unset.
        paymentInfo =
            (arguments ?: savedInstanceState)?.getParcelable(getPaymentInfoKey())
                ?: return
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.paymentSheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Replays the state stored by an earlier renderState call; if none was ever passed in, the
        // lateinit read throws here.
        renderState(appState)
    }
}
