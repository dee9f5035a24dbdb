/*
 * Shows the payment amount and up to four channel buttons (card, wallet, QR, USSD), keeping
 * visible only those whose merchant option is found by provider code and is enabled. The wallet
 * button has no option of its own and follows the CARD option. setPaymentOptions must run before
 * the view is created, because onCreateView reads the lateinit list and would throw if it were
 * unset. A click on a visible button is turned into a PaymentAction and dispatched wrapped in
 * OptionsAction.ProcessSelectedOption.
 */
package app.payment.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.dalverel.iswmobilesdk.shared.models.core.PaymentChannel
import com.dalverel.iswmobilesdk.shared.models.payment.merchant.MerchantPaymentOption
import com.smile.R.layout as LayoutIds
import com.smile.R.id as ResIds
import com.smile.R.string as ResStrings
import payment.ui.BasePaymentFragment
import app.payment.state.CardAction
import app.payment.state.PaymentAction
import app.payment.state.PaymentEvent
import app.payment.state.QrCodeAction
import app.payment.state.UssdAction
import app.payment.state.OptionsAction

class PaymentChannelFragment : BasePaymentFragment(), View.OnClickListener {

    private lateinit var cardBtn: CardView
    private lateinit var qrBtn: CardView
    private lateinit var walletBtn: CardView
    private lateinit var ussdBtn: CardView

    private lateinit var paymentOptions: List<MerchantPaymentOption>

    /**
     * Matching is exact and case-sensitive, and the first match wins if codes repeat, so "card"
     * would not match "CARD" and that channel stays hidden.
     */
    private fun findOption(others: List<MerchantPaymentOption>, target: String): MerchantPaymentOption? {
        return others.find { it.providerCode == target }
    }

    fun setPaymentOptions(paymentOptions: List<MerchantPaymentOption>) {
        this.paymentOptions = paymentOptions
    }

    override fun onClick(view: View) {
        super.onClick(view)

        // Views are compared by equality. Any view that is not the QR, wallet or USSD button,
        // cardBtn included, falls through to the card reset action.
        val action = when (view) {
            qrBtn -> PaymentAction.QrCodeAction(QrCodeAction.Reset)
            walletBtn -> PaymentAction.VerveWalletAction(PaymentEvent.Idle)
            ussdBtn -> PaymentAction.UssdCodeAction(UssdAction.Initial)
            else -> PaymentAction.CardAction(CardAction.ResetCard)
        }

        stateManager.dispatch(OptionsAction.ProcessSelectedOption(action))
    }

    /**
     * Hiding CARD also hides the wallet button.
     */
    private fun hideChannel(channel: PaymentChannel) {
        when (channel) {
            PaymentChannel.CARD -> {
                cardBtn.visibility = View.GONE
                walletBtn.visibility = View.GONE
            }
            PaymentChannel.WALLET -> {
                walletBtn.visibility = View.GONE
            }
            PaymentChannel.QR -> {
                qrBtn.visibility = View.GONE
            }
            PaymentChannel.USSD -> {
                ussdBtn.visibility = View.GONE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(LayoutIds.paymentChannels, container, false)

        qrBtn = view.findViewById(ResIds.btnQr)
        cardBtn = view.findViewById(ResIds.btnCard)
        walletBtn = view.findViewById(ResIds.btnWallet)
        ussdBtn = view.findViewById(ResIds.btnUssd)
        val tvAmount: TextView = view.findViewById(ResIds.tvAmount)
        // The amount text comes from a formatted string resource, with paymentInfo.amountString as
        // its format argument.
        val amountString = getString(ResStrings.amountLabel, paymentInfo.amountString)
        tvAmount.text = amountString

        // The CARD option alone decides both the card and wallet buttons. Each outcome sets their
        // visibility explicitly, so layout defaults never decide what is shown.
        val cardOption = findOption(paymentOptions, "CARD")

        cardOption?.let {
            if (it.enabled) {
                cardBtn.visibility = View.VISIBLE
                walletBtn.visibility = View.VISIBLE

                // bind click listeners
                cardBtn.setOnClickListener(this)
                walletBtn.setOnClickListener(this)
            } else {
                hideChannel(PaymentChannel.CARD)
                hideChannel(PaymentChannel.WALLET)
            }
        } ?: kotlin.run {
            hideChannel(PaymentChannel.CARD)
            hideChannel(PaymentChannel.WALLET)
        }

        // Listeners are attached only to buttons made visible, so a hidden channel never
        // dispatches an action.
        val qrOption = findOption(paymentOptions, "QR")

        qrOption?.let {
            if (qrOption.enabled) {
                qrBtn.visibility = View.VISIBLE

                qrBtn.setOnClickListener(this)
            } else {
                hideChannel(PaymentChannel.QR)
            }
        } ?: kotlin.run {
            hideChannel(PaymentChannel.QR)
        }

        val ussdOption = findOption(paymentOptions, "USSD")

        ussdOption?.let {
            if (it.enabled) {
                ussdBtn.visibility = View.VISIBLE

                ussdBtn.setOnClickListener(this)
            } else {
                hideChannel(PaymentChannel.USSD)
            }
        } ?: kotlin.run {
            hideChannel(PaymentChannel.USSD)
        }

        return view
    }
}
