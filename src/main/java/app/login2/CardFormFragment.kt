/*
 * Shows a carousel of wallet cards and, once a card is picked, fades in a form asking only for the
 * expiry, CVV and PIN that card's gateway configuration needs, then builds an IswCard and
 * dispatches a payment action. State can arrive before the fragment is attached, so renderState
 * parks it in pendingState and onActivityCreated replays it. The adapter's selection callback
 * drives toggleSelectedCard, which sets paymentMethod, animates the form in or out against the
 * subtitle height measured after layout, and locks carousel scrolling while a card is chosen. The
 * pay button runs validateInputs and then submitPayment, both of which read paymentMethod.
 */
package app.login2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.dalverel.iswmobilesdk.modules.wallet.utils.DisablingLayoutManager
import com.dalverel.iswmobilesdk.shared.models.payment.card.IswCard
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.WalletPaymentMethod
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Wallet as WalletInfo
import com.dalverel.iswmobilesdk.shared.views.edittext.CardExpiryEditText
import com.smile.R.layout as LayoutIds
import com.smile.R.id as ResIds
import com.smile.R.string as ResStrings
import payment.ui.BasePaymentFragment
import app.payment.state.OptionsAction
import app.payment.state.PaymentAction
import app.payment.state.PaymentEvent
import app.payment.state.ValueHolder
import app.payment.state.VerveWalletState
import wallet.carousel.CardSnapHelper
import wallet.carousel.WalletCardAdapter
import payment.util.ErrorLabelWatcher as GsmNumberListener
import utils.ImageSaver

class CardFormFragment : BasePaymentFragment() {

    /**
     * Holds the last state received while the fragment was not added; onActivityCreated renders it
     * once views exist.
     */
    private var pendingState = VerveWalletState()
    private var adapter: WalletCardAdapter? = null
    private var paymentMethod: WalletPaymentMethod? = null

    /**
     * Full measured subtitle height, used as the 1.0 end point of the subtitle collapse and expand
     * animations; it stays 0 until the posted measurement runs.
     */
    private var formHeight = 0

    private lateinit var rvCards: RecyclerView
    private lateinit var btnPay: CardView
    private lateinit var errorText: TextView
    private lateinit var btnPayText: TextView
    private lateinit var subtitleLabel: TextView

    private lateinit var formContainer: LinearLayout
    private lateinit var expiryEditText: CardExpiryEditText
    private lateinit var expiryContainer: TextInputLayout
    private lateinit var cvvEditText: EditText
    private lateinit var cvvContainer: TextInputLayout

    private lateinit var pinEditText: EditText
    private lateinit var pinContainer: TextInputLayout

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.walletCardForm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvCards = view.findViewById(ResIds.rvCards)
        btnPay = view.findViewById(ResIds.btnPay)

        btnPayText = view.findViewById(ResIds.btnPayText)
        errorText = view.findViewById(ResIds.errorLabel)
        subtitleLabel = view.findViewById(ResIds.walletSubTitle)

        expiryContainer = view.findViewById(ResIds.etExpiryContainer)
        cvvContainer = view.findViewById(ResIds.etCvvContainer)
        pinContainer = view.findViewById(ResIds.etPinContainer)
        formContainer = view.findViewById(ResIds.walletCardFormContainer)

        expiryEditText = view.findViewById(ResIds.etExpiry)
        cvvEditText = view.findViewById(ResIds.etCvv)
        pinEditText = view.findViewById(ResIds.pinInputEditText)

        expiryEditText.addTextChangedListener(GsmNumberListener(errorText))
        cvvEditText.addTextChangedListener(GsmNumberListener(errorText))
        pinEditText.addTextChangedListener(GsmNumberListener(errorText))

        // Posting defers the read until after layout, when the label has a real height; a
        // selection made before this runs would animate the subtitle to and from 0.
        subtitleLabel.post { formHeight = subtitleLabel.height }

        view.findViewById<View>(ResIds.walletBack)?.setOnClickListener {
            paymentHost.dispatchMerchantOptions()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // sync view w/ pending state
        renderState(pendingState)
    }

    fun renderState(state: VerveWalletState) {
        // Views may not exist yet, so the state is stored and replayed from onActivityCreated.
        if (!isAdded) {
            pendingState = state
            return
        }

        // don't render state if already rendered
        if (adapter != null) return

        // The first state that gets past this point creates the adapter; any later call returns
        // early, so changes in later states are not shown.
        val wallet = state.wallet

        // show error if no cards found
        if (wallet is ValueHolder.Empty) return showToast("No cards available")

        // check wallet items are available
        if (wallet is ValueHolder.Value<*>) {
            // The held value is cast to the wallet model, so a Value holding any other type throws
            // here.
            val info = wallet.value as WalletInfo

            btnPayText.text = getString(ResStrings.walletPayTitle, paymentInfo.amountString)
            // With three or more cards the list is drawn outside its padding, so clipToPadding
            // becomes false; with one or two cards it stays true.
            val isRecyclerCentered = info.paymentMethods.size > 2

            // create adapter
            if (info.user == null || info.paymentMethods.isEmpty()) {
                // Leaves adapter null, so a later renderState call would try again.
                showToast("No Wallet information found")
                return paymentHost.dispatchMerchantOptions()
            }

            // setup views
            val snapHelper = CardSnapHelper().apply { attachToRecyclerView(rvCards) }

            // Every selection change reported by the adapter, including a null deselection, goes
            // through toggleSelectedCard.
            adapter = WalletCardAdapter(info.paymentMethods, rvCards, snapHelper) {
                toggleSelectedCard(it)
            }

            // set adapter
            rvCards.adapter = adapter
            // toggleSelectedCard casts the layout manager back to DisablingLayoutManager to toggle
            // scrolling, so this type must stay.
            rvCards.layoutManager = DisablingLayoutManager(requireContext())
            rvCards.clipToPadding = !isRecyclerCentered

            // control card clicks
            if (info.paymentMethods.isEmpty()) {
                btnPay.isClickable = false
                btnPay.isEnabled = false
            } else {
                btnPay.setOnClickListener {
                    // first validate input forms
                    val isValid = !validateInputs()
                    if (!isValid) return@setOnClickListener

                    // process actual payment
                    btnPay.isEnabled = false
                    btnPay.isClickable = false
                    submitPayment()
                }
            }
        }
    }

    private fun validateInputs(): Boolean {
        val method = paymentMethod ?: return false
        val config = method.cardTypeGatewayConfiguration

        val cvv = cvvEditText.text.toString()
        val pin = pinEditText.text.toString()

        // Cards that already carry an expiry date hide the expiry field in toggleSelectedCard and
        // use the stored month and year in submitPayment.
        val isExpiryValid = when (method.hasExpiryDate) {
            true -> true // valid because the field is hidden
            else -> expiryEditText.isValid
        }
        val isValidCVV = when {
            // Only an exact length of 3 passes, so "12" or "1234" is rejected.
            config.supportsCvv2 -> config.supportsCvv2 && cvv.length == 3
            else -> true // valid because it is not required
        }
        val isValidPIN = when {
            // Lengths 4, 5 and 6 pass; "123" fails and "12345" passes.
            config.supportsPin -> pin.length in 4..6
            else -> true // valid because it is not required
        }

        // Checks run in order, so only the first failure is reported: a bad expiry hides any CVV
        // or PIN error.
        val (message, isError) = when {
            !isExpiryValid -> "Invalid expiry" to true
            !isValidCVV -> "Invalid cvv" to true
            !isValidPIN -> "Invalid pin" to true
            else -> "" to false
        }

        // The label is only shown here, never hidden; on success it keeps whatever it showed
        // before.
        if (isError) {
            errorText.text = message
            errorText.visibility = View.VISIBLE
        }

        return isError
    }

    private fun submitPayment() {
        val method = paymentMethod ?: return
        val config = method.cardTypeGatewayConfiguration

        val month = when {
            // The non-null assertions rely on cards flagged with an expiry date also carrying
            // month and year.
            method.hasExpiryDate -> method.expiryMonth!!
            else -> expiryEditText.cardExpiryMonth
        }
        val year = when {
            method.hasExpiryDate -> method.expiryYear!!
            else -> expiryEditText.cardExpiryYear
        }

        val cvv = when {
            config.supportsCvv2 -> cvvEditText.text.toString()
            else -> "fff" // placeholder when cvv is not supported
        }
        val pin = when {
            config.supportsPin -> pinEditText.text.toString()
            else -> "ffff" // placeholder when pin is not supported
        }

        val hash = method.cardHash
        val hint = method.cardIdentifier
        val card = IswCard(hash, year, month, cvv, hint).also {
            it.cardPin = pin
        }
        val deviceId = ImageSaver.getDeviceId(requireContext())
        // The card and the device id travel together in one ProcessPayment event.
        val event = PaymentEvent.ProcessPayment(card, deviceId)

        // process event
        stateManager.dispatch(OptionsAction.ProcessSelectedOption(
            option = PaymentAction.VerveWalletAction(event)
        ))
    }

    private fun toggleSelectedCard(item: WalletPaymentMethod?) {
        // Stored before the views change so the pay handler and the scrolling toggle below see the
        // new selection.
        paymentMethod = item

        if (item != null) {
            val config = item.cardTypeGatewayConfiguration
            expiryContainer.visibility = when {
                item.hasExpiryDate -> View.GONE
                else -> View.VISIBLE
            }
            cvvContainer.visibility = when {
                config.supportsCvv2 -> View.VISIBLE
                else -> View.GONE
            }
            pinContainer.visibility = when {
                config.supportsPin -> View.VISIBLE
                else -> View.GONE
            }
            // Alpha is reset to 0 first so the form always fades in from invisible.
            // setListener(null) clears the hide-on-end listener a previous deselection may have
            // left on this view's shared animator, which would otherwise set the form back to GONE
            // when the fade-in ends.
            with(formContainer) {
                alpha = 0f
                visibility = View.VISIBLE
                animate().alpha(1f).setDuration(350).setListener(null).start()
            }

            with(AccelerateDecelerateInterpolator()) {
                // Collapses the subtitle from formHeight to 0 over 350 ms; with formHeight 120 and
                // an animated value of 0.5, the label is 60 px tall.
                ValueAnimator.ofFloat(1f, 0f).apply {
                    addUpdateListener {
                        val value = it.animatedValue as Float
                        subtitleLabel.height = (formHeight * value).toInt()
                    }
                    duration = 350
                    interpolator = this@with
                }.start()
            }
        } else {
            with(formContainer) {
                // The form becomes GONE only after the fade-out ends, so it stays laid out while
                // fading.
                animate().setDuration(350).alpha(0f).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        formContainer.visibility = View.GONE
                    }
                }).start()
            }

            with(AccelerateDecelerateInterpolator()) {
                // Expands the subtitle from 0 back to formHeight, the reverse of the selection
                // animation.
                ValueAnimator.ofFloat(0f, 1f).apply {
                    addUpdateListener {
                        val value = it.animatedValue as Float
                        subtitleLabel.height = (formHeight * value).toInt()
                    }
                    duration = 350
                    interpolator = this@with
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationEnd(animator: Animator) {
                            // clear input views
                            arrayOf(expiryContainer, cvvContainer, pinContainer).forEach {
                                it.visibility = View.GONE
                                it.editText!!.setText("")
                            }
                        }

                        override fun onAnimationStart(animator: Animator) = Unit
                        override fun onAnimationCancel(animator: Animator) = Unit
                        override fun onAnimationRepeat(animator: Animator) = Unit
                    })
                }.start()
            }
        }

        // disable scrolling for recycler view
        (rvCards.layoutManager as DisablingLayoutManager).apply {
            // The carousel scrolls only while no card is selected, which keeps the chosen card in
            // place while the form is filled in.
            scrollingEnabled = paymentMethod == null
        }
    }

}
