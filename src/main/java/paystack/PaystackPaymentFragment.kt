/*
 * Collects card details from a card form, builds a Paystack charge from key=value parameters
 * embedded in the purchase bundle's description, and runs it through the Paystack SDK. newInstance
 * puts the bundle in the arguments and stores the number and name in companion fields.
 * onViewCreated reads the bundle, initializes the SDK and configures the form. Submitting
 * validates the card, prepareCharge fills the lateinit charge, and startPaystackTransaction
 * reports the outcome through dialogs. purchaseBundle must be loaded in onViewCreated before any
 * submit, and charge must be assigned before the SDK is called.
 */
package paystack

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.contacts2.PresenterFragment
import app.bundle.dialog.DialogCallback
import com.smile.common.models.PurchaseBundle
import app.binding.CardFormBinding
import errors.UserCancelledException
import model.CardDetails
import model.Charge
import app.ui.navigation.FragmentUtil
import org.json.JSONException
import sdk.PaystackSdk
import sdk.Transaction
import sdk.TransactionListener
import app.dialog2.DialogLauncher
import app.dialog2.KeyboardUtils

class PaystackPaymentFragment : PresenterFragment() {

    private lateinit var binding: CardFormBinding

    private lateinit var purchaseBundle: PurchaseBundle
    private lateinit var charge: Charge
    /**
     * Keeps only the first two parts of a split piece, so "a=b=c" becomes ("a", "b"); a piece with
     * no "=" has one part and it[1] throws IndexOutOfBoundsException.
     */
    private object PairMapper : Function1<List<String>, Pair<String, String>> {
        override fun invoke(it: List<String>): Pair<String, String> {
            return Pair(it[0], it[1])
        }
    }

    private object KeyValueSplitter : Function1<String, List<String>> {
        override fun invoke(it: String): List<String> {
            // Splits on every "=", not just the first.
            return it.split("=")
        }
    }

    override fun getScreenName(): String {
        return "Paystack"
    }
    companion object {
        /**
         * These values live in the companion, not the arguments, so they are shared by all
         * instances and overwritten by each newInstance call.
         */
        var smileNumber = ""
        var bundleName = ""
        fun newInstance(purchaseBundle: PurchaseBundle, bundleName: String, smileNumber: String) : PaystackPaymentFragment {
            val fragment = PaystackPaymentFragment()
            val args = Bundle(1)
            Companion.smileNumber = smileNumber
            Companion.bundleName = bundleName
            args.putSerializable("purchaseBundle", purchaseBundle)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View {
        binding = CardFormBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the fragment was created without the "purchaseBundle" argument.
        purchaseBundle = requireArguments().getSerializable("purchaseBundle") as PurchaseBundle

        // Runs on every view creation, before chargeCard can be reached.
        PaystackSdk.initialize(requireContext())

        setupListeners()
        setupCardForm()
    }

    private fun setupListeners() = with(binding) {

        addCardButton.setOnClickListener {
            // When scanning is unavailable, a click does nothing.
            if (cardForm.isCardScanningAvailable()) {
                cardForm.scanCard(requireActivity() as  AppCompatActivity)
            }
        }

        // Enable the submit button whenever the card form reports a validity change
        cardForm.setOnCardFormValidListener { isValid ->
            submitButton.isEnabled = isValid
        }

        submitButton.setOnClickListener { submitCardDetails() }
    }

    private fun setupCardForm() = with(binding.cardForm) {
        cardRequired(true)
            .expirationRequired(true)
            .cvvRequired(true)
            .cardholderName(2)
            .postalCodeRequired(false)
            .postalCodeRequired(false)
            .actionLabel("Pay via Paystack")
            .setup(requireActivity() as  AppCompatActivity)
    }

    private fun submitCardDetails() {
        KeyboardUtils.hideKeyboard(requireActivity())

        val cardNumber = binding.cardForm.cardNumber
        val month = binding.cardForm.expirationMonth
        val year = binding.cardForm.expirationYear
        val cvc = binding.cardForm.cvv
        val cardHolderName = binding.cardForm.cardholderName

        if (binding.cardForm.isValid()) {
            // These conversions run only after the form reports valid input; non-numeric text
            // would throw NumberFormatException.
            val intMonth = month.toInt()
            val intYear = year.toInt()

            val card = CardDetails(cardNumber, intMonth, intYear, cvc, cardHolderName)

            // Both the form check and CardDetails.isValid must pass; either failure shows the same
            // message, and the progress bar appears only when both pass.
            if (card.isValid) {
                binding.progressBar.visibility = android.view.View.VISIBLE
                prepareCharge(card)
            } else {
                DialogLauncher.showErrorDialog(requireContext(), "Invalid card details")
            }
        } else {
            DialogLauncher.showErrorDialog(requireContext(), "Invalid card details")
        }
    }

    private fun prepareCharge(cardDetails: CardDetails) {
        val description = purchaseBundle.description.toString()
        val index = description.indexOf(':')
        // Parameters start two characters after the colon
        val paramStr = if (index == -1) "" else description.substring(index + 2)

        val options = parseResponse(paramStr)

        charge = Charge()
        charge.apply {
            this.card = cardDetails
            this.email = options["email"]
            // The amount is required: a missing key throws IllegalStateException, and a
            // non-numeric value throws NumberFormatException. The email and reference may be null.
            this.amount = (options["amount"] ?: throw IllegalStateException("")).toInt()
            this.reference = options["reference"]

            try {
                // A JSONException is only logged, so the charge still proceeds without this
                // parameter.
                addParameter("Charged From", "Android SDK")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // Must follow the assignment above, because startPaystackTransaction reads the lateinit
        // charge.
        startPaystackTransaction()
    }

    private fun startPaystackTransaction() {
        PaystackSdk.chargeCard(requireActivity(), charge, object : TransactionListener.Callback {
            override fun onSuccess(transaction: Transaction) {
                // The progress bar shown in submitCardDetails is hidden in every callback path
                // except onStarted.
                binding.progressBar.visibility = android.view.View.GONE
                val reference: String = transaction.reference
                showSuccessDialog()
            }

            override fun onStarted(transaction: Transaction?) {
                // Do nothing
            }

            override fun onError(error: Throwable?, transaction: Transaction?) {
                // A user cancellation ends the flow without an error dialog.
                if (error is UserCancelledException) {
                    binding.progressBar.visibility = android.view.View.GONE
                } else {
                    // Exceptions thrown inside this block are caught and logged.
                    try {
                        binding.progressBar.visibility = android.view.View.GONE
                        // Prefixes the message with the transaction reference when one exists;
                        // error?.message may be null, and null is passed on as is.
                        if (transaction?.reference != null) {
                            DialogLauncher.showErrorDialog(
                                requireContext(),
                                "${transaction.reference} concluded with error: ${error?.message}"
                            )
                        } else {
                            DialogLauncher.showErrorDialog(requireContext(), error?.message)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    private fun showSuccessDialog() {
        try {
            // Skips the dialog when the fragment is no longer attached, because requireContext
            // would throw after the SDK callback if the fragment were detached.
            if (!isAdded) return
            DialogLauncher.showMessageDialog(
                requireContext(),
                "Your payment has been done successfully",
                "OK",
                null,
                object : DialogCallback {
                    override fun onNegativeClick() {
                        // do nothing
                    }

                    override fun onPositiveClick() {
                        try {
                            // activity is cast as nullable, so a detached fragment passes null to
                            // FragmentUtil; any exception is logged.
                            FragmentUtil(activity as  AppCompatActivity?).popBackStack(2)
                        }catch (e: Exception){
                            e.printStackTrace()
                        }
                    }
                }
            )
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Turns comma-separated key=value text into a map; duplicate keys keep the last value, and
     * spaces after commas stay in the keys.
     */
    private fun parseResponse(s: String): Map<String, String> {
        return s.splitToSequence(",")
            .map(KeyValueSplitter)
            .map(PairMapper)
            .toMap()
    }
}
