/*
 * Lets the payer pick a bank from a spinner, requests a USSD code for that bank through the state
 * manager, and shows the returned code in a card that opens the phone dialer when tapped. Results
 * come back through updateState, which builds the bank adapter once, shows the code and any poll
 * message, and toggles the loader. Spinner position 0 stands for "Select bank" and hides the code
 * card and the confirm button. Any other position dispatches a GetUssd action wrapped in
 * PaymentAction and OptionsAction.
 */
package app.payment.ui2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.payment.state.OptionsAction
import app.payment.state.PaymentAction
import app.payment.state.UssdAction
import app.payment.state.UssdCodeState
import app.payment.state.ValueHolder
import com.dalverel.iswmobilesdk.IswMobileSdk
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.CodeRequest
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.UssdCode
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Issuer
import com.smile.R.layout as LayoutIds
import com.smile.R.id as ResIds
import payment.ui.AbstractPaymentFragment

class BankUssdFragment : AbstractPaymentFragment(), View.OnClickListener, AdapterView.OnItemSelectedListener {

    private lateinit var confirmButton: CardView
    private lateinit var hiddenViews: List<View>
    private lateinit var loader: ProgressBar
    private lateinit var banksSpinner: Spinner
    private lateinit var banksSpinnerText: EditText
    private lateinit var banksAdapter: BankAdapter
    /**
     * Starts at 0 so the spinner's initial selection of position 0 is ignored by the duplicate
     * check in onItemSelected.
     */
    private var selectedBankIndex: Int = 0
    private lateinit var ussdText: TextView
    private lateinit var ussdContainer: CardView
    private var state = UssdCodeState()

    /**
     * A null code hides both the USSD card and the confirm button and removes the card's click
     * listener. A non-null code shows them, and a tap on the card then reaches onClick to dial it.
     */
    private fun showUssd(code: String?) {
        ussdText.text = code

        var visibility = View.VISIBLE
        if (code == null) visibility = View.GONE
        hiddenViews.forEach {
            it.visibility = visibility
        }

        val dialUssd = if (code != null) this else null
        ussdContainer.setOnClickListener(dialUssd)
    }

    /**
     * The state is stored before the isAdded check so a state arriving while the fragment is
     * detached is kept; onActivityCreated passes it back in.
     */
    fun updateState(newState: UssdCodeState) {
        this.state = newState
        if (!isAdded) return

        // The adapter is built only from the first state that carries a bank list; bank lists in
        // later states are not applied to the spinner.
        if (newState.banks is ValueHolder.Value<*> && !::banksAdapter.isInitialized) {
            val context = requireContext()
            val layout = LayoutIds.spinnerItem
            val textViewResId = ResIds.spinnerItemText
            val banks = (newState.banks as ValueHolder.Value<List<Issuer>>).value
            banksAdapter = BankAdapter(
                context,
                layout,
                textViewResId,
                banks
            )
            banksAdapter.setDropDownViewResource(layout)
            banksSpinner.adapter = banksAdapter
            // If the field is missing or the popup is not a ListPopupWindow, the catch leaves the
            // spinner's default drop-down height.
            try {
                // Get private mPopup member variable and try cast to ListPopupWindow
                val popup = Spinner::class.java.getDeclaredField("mPopup")
                // Set popupWindow height to 250px
                popup.isAccessible = true
                val popupWindow = popup[banksSpinner] as ListPopupWindow
                popupWindow.height = 250
            } catch (e: Exception) {
                // silently fail...
            }

            showUssd(null)
        }

        if (newState.ussd is ValueHolder.Value<*>) {
            val ussd = (newState.ussd as ValueHolder.Value<UssdCode>).value
            // Prefers the bank-specific short code; if that is null the default code must be
            // present, as the non-null assertion throws otherwise.
            val code = ussd.bankShortCode ?: ussd.defaultShortCode!!
            showUssd(code)
            // confirmPayment(false) is called here only when the current state isn't polling; the
            // confirm button passes true instead.
            if (!this.state.polling) confirmPayment(false)
        }


        if (newState.pollMessage is ValueHolder.Value<*>) {
            val message = (newState.pollMessage as ValueHolder.Value<String>).value
            showAlert("Hello, ${paymentInfo.customerName}", message)
        }


        loader.visibility = if (this.state.polling) View.VISIBLE else View.INVISIBLE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        updateState(state)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ussdContainer = view.findViewById(ResIds.ussdContainer)
        ussdText = view.findViewById(ResIds.tvUssd)
        banksSpinner = view.findViewById(ResIds.banks)
        banksSpinnerText = view.findViewById(ResIds.etBanksSpinner)
        confirmButton = view.findViewById(ResIds.btnConfirmPayment)
        loader = view.findViewById(ResIds.loader)

        hiddenViews = listOf(
            ussdContainer, confirmButton
        )

        banksSpinner.onItemSelectedListener = this
        banksSpinner.isClickable = true

        // The EditText acts as the visible face of the spinner: tapping it opens the spinner's
        // list, and onItemSelected writes the chosen name back into it.
        banksSpinnerText.setOnClickListener {
            banksSpinner.performClick()
        }
        confirmButton.setOnClickListener(this)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.fragmentUssd, container, false)
    }
    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Reselecting the current position does nothing, so no second code request is dispatched
        // for the same bank.
        if (selectedBankIndex == position) return

        selectedBankIndex = position
        val bankName = if (position == 0) {
            "Select bank"
        } else {
            // If the issuer or its name is null, the method returns after updating
            // selectedBankIndex, leaving the text unchanged and dispatching nothing.
            val selectedBank = banksAdapter.getIssuer(selectedBankIndex) ?: return
            selectedBank.name ?: return
        }

        banksSpinnerText.setText(bankName)

        if (position == 0) {
            showUssd(null)
            ussdContainer.setOnClickListener(null)
        } else {
            val bank = banksAdapter.getIssuer(selectedBankIndex) ?: return
            // Surcharge is fixed at "0". Amount and reference come from the payment info, and the
            // currency code comes from the SDK's global config.
            val codeRequest = CodeRequest(
                amount = paymentInfo.amount,
                surcharge = "0",
                currencyCode = IswMobileSdk.instance.config.currencyCode,
                merchantTransactionReference = paymentInfo.reference,
                bankCode = bank.code
            )

            val getUssdAction = UssdAction.GetUssd(bank, codeRequest)
            val paymentAction = PaymentAction.UssdCodeAction(getUssdAction)
            val action = OptionsAction.ProcessSelectedOption(paymentAction)
            stateManager.dispatch(action)
        }
    }

    override fun onClick(view: View) {
        super.onClick(view)

        when (view) {
            ussdContainer -> {
                // Trimming drops leading and trailing spaces and control characters. Uri.encode
                // then escapes characters such as '#', so "*123#" becomes "tel:*123%23" and the
                // dialer gets the full code. ACTION_DIAL only fills in the dialer and needs no
                // call permission.
                val code = ussdText.text.toString().trim { it <= ' ' }
                val uri = "tel:" + Uri.encode(code)
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse(uri)
                startActivity(intent)
            }
            confirmButton -> confirmPayment(true)
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>) {
       print("Nothing selected")
    }
}
