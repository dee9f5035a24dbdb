/*
 * Shows the outcome of a payment passed in through the fragment's arguments and, after a failure,
 * lets the user retry or switch to another channel. newInstance packs the IswPaymentResult into a
 * Bundle, onCreate reads it back, and onViewCreated builds the screen from it, so the arguments
 * must be set before the fragment is created. Every button press becomes an OptionsAction sent
 * through stateManager; the fragment itself only reads the result.
 */
package payment.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import res.R
import app.payment.state.OptionsAction
import app.payment.state.CardAction
import app.payment.state.PaymentAction
import app.payment.state.PaymentEvent
import app.payment.state.QrCodeAction
import app.payment.state.UssdAction
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentResult
import com.dalverel.iswmobilesdk.shared.models.core.PaymentChannel

class ResultFragment : BasePaymentFragment(), View.OnClickListener {
    private lateinit var result: IswPaymentResult

    private lateinit var btnCard: CardView
    private lateinit var btnWallet: CardView
    private lateinit var btnUssd: CardView
    private lateinit var btnQr: CardView
    private lateinit var btnCancel: CardView
    private lateinit var btnRetry: CardView

    companion object {
        /**
         * Key shared by newInstance and onCreate for the parcelled result; getResultKey hands the
         * same string to callers.
         */
        private var resultKey = "payment_result_key"
        fun getResultKey() = resultKey

        /**
         * Factory to use instead of the bare constructor: a fragment built without these arguments
         * throws in onCreate.
         */
        fun newInstance(result: IswPaymentResult) = ResultFragment().apply {
            arguments = Bundle().apply { putParcelable(resultKey, result) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the result once per creation; a missing argument fails here rather than later,
        // when the lateinit field is first read in onViewCreated.
        result = arguments?.getParcelable(resultKey) ?: throw NullPointerException("No result argument was passed")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragmentResult, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val title = view.findViewById<TextView>(R.id.resultTitle)
        // Title, icon and subtitle colour all branch on isSuccessful alone: success assets and
        // green when true, failure assets and red when false.
        title.text = getString(if (result.isSuccessful) R.string.paymentSuccessful else R.string.paymentFailed)

        val subtitle = view.findViewById<TextView>(R.id.resultSubtitle)

        view.findViewById<ImageView>(R.id.resultIcon).setImageResource(
            if (result.isSuccessful)
                R.drawable.successIcon else R.drawable.failureIcon)

        btnCard = view.findViewById(R.id.btnCard)
        btnWallet = view.findViewById(R.id.btnWallet)
        btnUssd = view.findViewById(R.id.btnUssd)
        btnQr = view.findViewById(R.id.btnQr)

        btnCancel = view.findViewById(R.id.btnCancel)
        btnRetry = view.findViewById(R.id.btnRetry)

        // Collected only so the success branch can hide all six buttons at once.
        val buttons = listOf(btnCard, btnWallet, btnUssd, btnQr, btnCancel, btnRetry)

        val colorId = if (result.isSuccessful) R.color.green else R.color.red
        val color = ContextCompat.getColor(requireContext(), colorId)
        subtitle.setTextColor(color)

        if (result.isSuccessful) {
            // hide all buttons
            buttons.forEach { it.visibility = View.GONE }

            // show the paid amount in the subtitle
            val amount = getString(R.string.paymentCompleted, paymentInfo.amountString)
            subtitle.text = "your payment of $amount has been completed."

            // The early return skips every listener set up below, so on success none of the hidden
            // buttons is wired.
            stateManager.dispatch(OptionsAction.Retry)
            return
        }

        // failed payment actions
        subtitle.text = result.responseDescription

        // Each channel button below dispatches a ProcessSelectedOption that wraps that channel's
        // reset or initial action; the retry choice further down reuses the same objects.
        btnCancel.setOnClickListener { stateManager.dispatch(OptionsAction.Idle) }

        // retry with card
        val cardAction = OptionsAction.ProcessSelectedOption(PaymentAction.CardAction(CardAction.ResetCard))
        btnCard.setOnClickListener { stateManager.dispatch(cardAction) }

        // retry with wallet
        val walletAction = PaymentAction.VerveWalletAction(PaymentEvent.Idle)
        val walletOption = OptionsAction.ProcessSelectedOption(walletAction)
        btnWallet.setOnClickListener { stateManager.dispatch(walletOption) }

        // retry with USSD
        val ussdAction = PaymentAction.UssdCodeAction(UssdAction.Initial)
        val ussdOption = OptionsAction.ProcessSelectedOption(ussdAction)
        btnUssd.setOnClickListener { stateManager.dispatch(ussdOption) }

        // retry with QR
        val qrAction = PaymentAction.QrCodeAction(QrCodeAction.Reset)
        val qrOption = OptionsAction.ProcessSelectedOption(qrAction)
        btnQr.setOnClickListener { stateManager.dispatch(qrOption) }

        // The failed channel's own option becomes the retry action and its channel button is
        // hidden, so that channel stays reachable only through Retry. For example, a failed USSD
        // payment hides btnUssd and leaves card, wallet and QR visible, and Retry dispatches
        // ProcessSelectedOption(UssdCodeAction(UssdAction.Initial)).
        val retryAction = when(result.channel) {
            // hide card button and set retry option
            PaymentChannel.CARD -> cardAction.also { btnCard.visibility = View.GONE }

            // hide wallet button and set retry to try again with wallet
            PaymentChannel.WALLET -> walletOption.also { btnWallet.visibility = View.GONE }

            // hide USSD button and set retry to try again with USSD
            PaymentChannel.USSD -> ussdOption.also { btnUssd.visibility = View.GONE }

            // hide QR button and set retry to try again with QR
            PaymentChannel.QR -> qrOption.also { btnQr.visibility = View.GONE }
        }
        btnRetry.setOnClickListener { stateManager.dispatch(retryAction) }
    }
}
