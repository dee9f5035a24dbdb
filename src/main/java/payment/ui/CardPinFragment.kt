/*
 * Collects a card PIN and sends it as a payment action to the state manager of the enclosing
 * CardPaymentFragment, along with the stored card and the device IP. The card comes from
 * renderCard and sits in a lateinit field, so renderCard must have stored a value before Proceed
 * is tapped. onViewCreated routes both buttons to onClick. onClick dispatches the payment, shows
 * an inline error, or tells the host the user cancelled.
 */
package payment.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import app.payment.R
import app.payment.state.CardAction
import app.payment.state.CardState
import app.payment.state.OptionsAction
import app.payment.state.PaymentAction
import app.payment.state.ValueHolder
import card.payment.CardPaymentFragment
import com.dalverel.iswmobilesdk.shared.models.payment.card.IswCard
import payment.util.ErrorLabelWatcher
import utils.ImageSaver

class CardPinFragment : Fragment(), View.OnClickListener {

    private lateinit var pinEditText: EditText
    private lateinit var errorLabel: TextView

    private lateinit var card: IswCard

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_card_pin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pinEditText = view.findViewById(R.id.pinInputEditText)
        errorLabel = view.findViewById(R.id.errorLabel)

        pinEditText.addTextChangedListener(ErrorLabelWatcher(errorLabel))

        val closeBtn = view.findViewById<CardView>(R.id.cancelBtn)
        val proceedBtn = view.findViewById<CardView>(R.id.proceedBtn)

        proceedBtn.setOnClickListener(this)
        closeBtn.setOnClickListener(this)
    }

    /**
     * Stores the card only when the holder has a value. An empty holder shows a toast and leaves
     * any earlier card in place.
     */
    fun renderCard(state: CardState) {
        when (val cardState = state.card) {
            is ValueHolder.Value<*> -> {
                card = cardState.value as IswCard
            }
            else -> {
                Toast.makeText(requireContext(), "No card available", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Resolved on every access, so this fragment must be a child of a CardPaymentFragment or the
     * cast throws.
     */
    private val host: CardPaymentFragment
        get() = parentFragment as CardPaymentFragment

    override fun onClick(view: View) {
        // Disabling first stops a second tap from dispatching the payment twice. Only the
        // invalid-PIN branch turns the button back on.
        view.isEnabled = false
        view.isClickable = false

        when(view.id) {
            R.id.proceedBtn -> {
                val pin = pinEditText.text.toString().trim()
                // Allows 4 to 6 characters after trimming: "1234" and "123456" pass, while "123"
                // or "1234567" show the error.
                if (pin.isNotEmpty() && pin.length in 4..6) {
                    card.cardPin = pin
                    val deviceIp = ImageSaver.getIpAddress(requireContext())
                    val action = PaymentAction.CardAction(CardAction.ProcessPayment(card, deviceIp))

                    host.stateManager.dispatch(OptionsAction.ProcessSelectedOption(action))
                } else {
                    errorLabel.text = "Please enter a valid pin"
                    errorLabel.visibility = View.VISIBLE

                    view.isEnabled = true
                    view.isClickable = true
                }
            }
            R.id.cancelBtn -> host.notifyParentClick()
        }
    }

    companion object
}
