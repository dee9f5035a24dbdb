/*
 * Collects a card number, expiry and CVV, checks them on the device and dispatches a card-config
 * request to the shared state manager. Views are bound in onViewCreated. After that,
 * onActivityCreated sets the pay button's amount text, attaches the click handler and renders the
 * stored CardState. A tap on pay runs validateInputs, which writes the first failure into the
 * error label. Only valid input is packed into an IswCard and dispatched as nested actions, and
 * later CardState updates arrive through updateState.
 */
package card.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.dalverel.iswmobilesdk.shared.models.payment.card.IswCard
import com.dalverel.iswmobilesdk.shared.views.edittext.CardExpiryEditText
import com.dalverel.iswmobilesdk.shared.views.edittext.CardPanEditText
import com.smile.R.layout as LayoutIds
import com.smile.R.anim as ResAnims
import com.smile.R.id as ResIds
import com.smile.R.string as ResStrings
import payment.ui.BasePaymentFragment
import payment.ui.CardPinFragment
import payment.util.ErrorLabelWatcher
import utils.ImageSaver
import app.payment.state.CardAction
import app.payment.state.CardState
import app.payment.state.InputState
import app.payment.state.OptionsAction
import app.payment.state.PaymentAction

internal class CardPaymentFragment : BasePaymentFragment() {

    /**
     * Holds the latest state even before the activity exists, so onActivityCreated can render it
     * then.
     */
    private var state: CardState = CardState()
    private lateinit var btnPay: CardView
    private lateinit var btnPayText: TextView
    private lateinit var errorLabel: TextView
    private lateinit var panEditText: CardPanEditText
    private lateinit var expiryEditText: CardExpiryEditText
    private lateinit var cvvEditText: EditText
    private lateinit var subViewContainer: LinearLayout

    /**
     * Stores the state first and renders only once isActivityCreated holds, because the views used
     * below are bound only after view creation; onActivityCreated renders any earlier state.
     */
    fun updateState(state: CardState) {
        this.state = state
        if (isActivityCreated) {

            // render next views
            when (state.inputState) {
                InputState.PIN ->  childFragmentManager.beginTransaction().apply {

                    val pinFragment = CardPinFragment()
                    pinFragment.renderCard(this@CardPaymentFragment.state)
                    // Set before add so the enter and exit animations apply to the PIN fragment
                    // added below.
                    setCustomAnimations(
                        ResAnims.enter,
                        ResAnims.exit
                    )

                    // Raises the container above its sibling views so the PIN fragment draws over
                    // the card form.
                    subViewContainer.bringToFront()
                    add(subViewContainer.id, pinFragment, pinFragment.tag)
                }.commit()
                else -> {}
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, so btnPayText is already bound here.
        btnPayText.text =
            this.getString(ResStrings.amountFormat, paymentInfo.amountString)
        btnPay.setOnClickListener(PayClickListener())
        updateState(state)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.cardPayment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnPay = view.findViewById(ResIds.btnPay)
        btnPayText = view.findViewById(ResIds.btnPayText)

        panEditText = view.findViewById(ResIds.etPan)
        errorLabel = view.findViewById(ResIds.errorLabel)

        expiryEditText = view.findViewById(ResIds.etExpiry)

        cvvEditText = view.findViewById(ResIds.etCvv)
        subViewContainer = view.findViewById(ResIds.subViewContainer)

        // One shared error label gets a watcher from each of the three fields.
        panEditText.addTextChangedListener(ErrorLabelWatcher(this.errorLabel))

        expiryEditText.addTextChangedListener(ErrorLabelWatcher(this.errorLabel))

        cvvEditText.addTextChangedListener(ErrorLabelWatcher(this.errorLabel))
    }

    private inner class PayClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // validate input; the error label is shown on failure
            if (validateInputs()) {
                return
            }
            // send input, with state, to the state manager
            btnPay.isEnabled = false
            // Clearing both the enabled and clickable flags stops further taps from dispatching
            // again; nothing in this class sets them back.
            btnPay.isClickable = false
            val year = expiryEditText.cardExpiryYear
            val month = expiryEditText.cardExpiryMonth
            val cardPan = panEditText.stringValue

            val cvv = cvvEditText.text.toString()
            val card = IswCard(cardPan!!, year, month, cvv)
            val action = CardAction.RetrieveCardConfig(
                card = card,
                deviceId = ImageSaver.getDeviceId(this@CardPaymentFragment.requireContext())
            )
            // The card request is wrapped as CardAction inside PaymentAction inside
            // ProcessSelectedOption, so it reaches the state manager as a selected-option action.
            val selectedOption = OptionsAction.ProcessSelectedOption(PaymentAction.CardAction(action))
            this@CardPaymentFragment.stateManager.dispatch(selectedOption)
        }
    }

    /** Returns true when an input is invalid. */
    private fun validateInputs(): Boolean {

        // check card validation and input error validity
        val cvv = cvvEditText.text.toString()
        // Checks run in order and the first failure wins: a valid pan and expiry with cvv "12"
        // give "Invalid cvv" to true. Only the CVV's length is checked here, and it must be
        // exactly three characters.
        val (error, isError) = when {
            !panEditText.isValid ->
                "Invalid pan" to true
            !expiryEditText.isValid ->
                "Invalid expiry" to true
            cvv.length != 3 ->
                "Invalid cvv" to true
            else -> "" to false
        }
        // Nothing is written to the label on success.
        if (isError) {
            errorLabel.also {
                it.text = error
                it.visibility = View.VISIBLE
            }
        }

        // The sense is inverted: true means invalid, which is why onClick returns early on true.
        return isError
    }

    companion object
}
