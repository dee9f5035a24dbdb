/*
 * Runs the airtime recharge payment screen. It reads the recipient, account, amount and number
 * from its arguments, shows only the payment controls allowed for the selected country mode, and
 * turns each control into a stream of purchase requests that the attached presenter consumes. Each
 * click pipeline records the chosen method in paymentMode and disables its control. When the
 * presenter renders a state with code 0, renderState reads paymentMode to hand the returned bundle
 * to the matching checkout activity, the Rave checkout, the Paystack fragment, the Isw SDK or a
 * request-submitted dialog. Results come back through onActivityResult and the Isw callbacks,
 * which show the outcome and re-enable the controls.
 */
package airtime

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.bundle.dialog.DialogCallback
import com.flutterwave.raveandroid.RavePayActivity
import com.flutterwave.raveandroid.RaveUiManager
import com.dalverel.iswmobilesdk.IswMobileSdk
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentResult
import com.jakewharton.rxbinding4.view.clicks
import com.smile.common.models.PurchaseBundle
import com.smile.common.network.RechargeAirtimeApi
import com.smile.common.network.RechargeAirtimeApi.AirtimePurchaseRequestBody
import com.smile.common.network.RechargeAirtimeApi.InventoryItem
import com.smile.common.network.RechargeAirtimeApi.SaleLines
import com.smile.common.preferences.PreferenceUtils
import com.smile.ui.dashboard.DashboardActivity
import com.smile.ui.webview.CellulantPaymentActivity
import com.smile.ui.webview.SytanixPaymentActivity
import app.binding.WebPageBinding
import app.contacts2.PresenterFragment
import home.HomeFragment
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import app.ui.dialog.PaymentModeListener
import app.otp.model.ViewState
import app.ui.navigation.FragmentUtil
import paystack.PaystackPaymentFragment
import app.recharge.presenter.AirtimePurchasePresenter
import presenter.PurchasePresenter
import presenter.PurchaseView
import wallet.recharge.AirtimeViewState
import app.dialog2.AppUtils
import app.dialog2.DialogLauncher
import app.dialog2.QueryParser

/**
 * Acts both as the PurchaseView for the presenter and as the callback for the Isw SDK, so
 * presenter states and SDK results both arrive in this class.
 */
class AirtimeRechargeFragment : PresenterFragment(), PurchaseView, IswMobileSdk.IswPaymentCallback {

    /**
     * Set in onCreateView. Every view access in this class goes through it, so any use before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: WebPageBinding
    /**
     * Emits true when the user picks a mode in the dialog opened from secondLayout and false on
     * cancel. Being a PublishSubject, it does not replay values emitted before a subscriber
     * attaches.
     */
    private val yoPaymentSubject = PublishSubject.create<Boolean>()
    /**
     * Plays the same role as yoPaymentSubject for the dialog opened from firstLayout.
     */
    private val selcomSubject = PublishSubject.create<Boolean>()
    /**
     * These ids and the amount stay empty until loadArguments copies them from the arguments. The
     * click pipelines parse them, so empty values make toLong or parseDouble throw
     * NumberFormatException.
     */
    private var customerId = ""
    private var smileNumber = ""
    private var accountId = ""
    private var airtimeAmount = ""
    /**
     * Each click pipeline writes this before its request goes out, and renderState reads it to
     * pick the checkout. The Paystack branch and the Isw callbacks reset it to empty, which sends
     * a later code 0 state to the else branch of renderState.
     */
    private var paymentMode = ""

    companion object {
        /**
         * Stores the four values under the keys that loadArguments reads back. A null value is
         * stored as null, and getString with a default then returns "" for it.
         */
        fun newInstance(customerId: String?, accountId: String?, airtimeAmount: String?, smileNumber: String?): AirtimeRechargeFragment {
            val frag = AirtimeRechargeFragment()
            val bundle = Bundle(1)
            bundle.putString("recipientCustomerId", customerId)
            bundle.putString("recipientAccountId", accountId)
            bundle.putString("airtimeAmount", airtimeAmount)
            bundle.putString("KEY_SMILE_NUMBER", smileNumber)
            frag.arguments = bundle
            return frag
        }
    }

    /**
     * Created on first access in onViewCreated, attached there and detached in onDestroy.
     */
    private val api: PurchasePresenter by lazy { AirtimePurchasePresenter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates without attaching to the container, because the caller of onCreateView adds the
        // returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.recharge_airtime_detail_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click pipelines read customerId, accountId and airtimeAmount only when a click
        // happens, so filling them in loadArguments after attach still gives every request the
        // argument values.
        api.attach(this)
        loadArguments()
    }

    /**
     * Binds every state to the layout and then acts on two cases. A state with code 0 starts the
     * checkout chosen by paymentMode. A state with another code and success set to true shows an
     * error and re-enables the controls. Any other state is only bound.
     */
    override fun renderState(viewstate: ViewState) {
        // The cast throws ClassCastException if the presenter renders any other ViewState type.
        val state = viewstate as AirtimeViewState
        binding.setData(state)
        if (viewstate.code == 0) {
            var dataString = ""
            when (paymentMode) {
                "Cellulant" -> {
                    // The wrapper and its bundle must both be non-null here, or the !! throws
                    // NullPointerException. Only postData is passed on to
                    // CellulantPaymentActivity.
                    val data = state.wrapper?.bundle!!.data.toString()
                    val objectStart = data.indexOf(':')
                    val postData = state.wrapper?.bundle!!.postData.toString()
                    if (objectStart != -1) dataString = data.substring(objectStart + 2)
                    val cellulantIntent = Intent(activity, CellulantPaymentActivity::class.java).putExtra("CellulantPostData", postData)
                    // Request code 100 is shared with the Sytanix activity, and onActivityResult
                    // handles both through the isSuccess extra.
                    startActivityForResult(cellulantIntent, 100)
                }

                "Sytanix" -> {
                    val data = state.wrapper?.bundle!!.data.toString()
                    val objectStart = data.indexOf(':')
                    // Example: for data "x: a=1", ':' is at index 1, so dataString becomes "a=1".
                    // With no ':' in the data, the empty string is passed on.
                    if (objectStart != -1) dataString = data.substring(objectStart + 2)
                    val Pesapalintent = Intent(activity, SytanixPaymentActivity::class.java).putExtra("SytaNixPostData", dataString)
                    startActivityForResult(Pesapalintent, 100)
                }

                "Access" -> {
                    val bundle = state.wrapper?.bundle!!
                    startRavePayment(bundle)
                }

                "Paystack" -> {
                    // Clearing the mode and setting code 3 means that if this same state object is
                    // rendered again, it no longer enters the code 0 branch, and the Paystack
                    // fragment is not pushed twice.
                    paymentMode = ""
                    viewstate.code = 3
                    val bundle = state.wrapper?.bundle!!
                    // The amount label is "N" followed by the raw amount string, for example
                    // "N500".
                    val fragment = PaystackPaymentFragment.newInstance(bundle, "N"+airtimeAmount, smileNumber)
                    // Requires the context to be an AppCompatActivity. It puts the Paystack
                    // fragment into custom_tab_content_frame.
                    FragmentUtil((requireContext() as AppCompatActivity)).replaceFragment(fragment, R.id.custom_tab_content_frame)
                }

                "YoPayments" -> {
                    // For YoPayments and Selcom no checkout follows. A code 0 state only shows the
                    // request-submitted message and re-enables the controls.
                    showPaymentFailureDialog()
                }

                "Selcom" -> {
                    showPaymentFailureDialog()
                }

                // any other mode is paid through the Interswitch SDK
                else -> {
                    // Reached for "WebPAYDirect" and for an empty paymentMode. The text after ': '
                    // must be comma-separated key=value pairs, or toMap throws here, outside any
                    // try.
                    val data = state.wrapper?.bundle!!.data.toString()
                    val objectStart = data.indexOf(':')
                    if (objectStart != -1) dataString = data.substring(objectStart + 2)
                    startSdkPayment(toMap(dataString))
                }
            }


        } else if (viewstate.success) {
            // Cleared before the dialog is shown, so rendering the same state again does not show
            // the dialog a second time.
            viewstate.success = false
            // Code 9 shows the fixed session-expired text instead of the state's own message.
            if (viewstate.code == 9) {
                DialogLauncher.showErrorDialog(requireContext(), requireContext().resources.getString(R.string.session_expired_error))
            } else {
                DialogLauncher.showErrorDialog(requireContext(), viewstate.errorMessage)
            }
            // Re-enables the controls so the user can retry, with the same method or another.
            binding.btnPurchaseBySytanix.isEnabled = true
            binding.btnPurchaseBundleViaCC.isEnabled = true
            binding.secondLayout.isEnabled = true
            binding.firstLayout.isEnabled = true
            binding.btnPurchaseBundleViaInterSwitch.isEnabled = true
            binding.btnFlutterWave.isEnabled = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        // Code 100 comes from the Cellulant and Sytanix activities started in renderState. A
        // result without the isSuccess extra shows no dialog.
        if (requestCode == 100) {
            if (result != null && result.hasExtra("isSuccess")) {
                val isSuccess = result.getBooleanExtra("isSuccess", false)
                if (isSuccess) {
                    // Both buttons of this dialog do nothing, so the user stays on this screen.
                    DialogLauncher.showMessageDialog(requireContext(), getString(R.string.recharge_airtime_payment_success),
                        getString(R.string.done),
                        getString(R.string.pasapal_payment_title), object : DialogCallback {
                            override fun onPositive() {

                            }

                            override fun onNegative() {}
                        })
                } else {
                    binding.btnPurchaseBySytanix.isEnabled = true
                    binding.btnPurchaseBundleViaCC.isEnabled = true
                    binding.secondLayout.isEnabled = true
                    binding.firstLayout.isEnabled = true
                    binding.btnPurchaseBundleViaInterSwitch.isEnabled = true
                    DialogLauncher.showErrorDialog(requireContext(), getString(R.string.purchase_failed))
                }
            }
        } else if (requestCode == 4199 && result != null) {
            // result of the Flutterwave (Rave) checkout
            result.getStringExtra("response")
            // Only the three listed Rave result codes show a dialog. Any other code goes straight
            // to re-enabling the controls.
            when (resultCode) {
                RavePayActivity.RESULT_SUCCESS -> {
                    showPaymentSuccessDialog()
                }
                RavePayActivity.RESULT_ERROR -> {
                    DialogLauncher.showErrorDialog(requireContext(), getString(R.string.purchase_failed))
                }
                RavePayActivity.RESULT_CANCELLED -> {
                    DialogLauncher.showErrorDialog(requireContext(), getString(R.string.purchase_failed))
                }
            }
        }
        // Runs for every request code, including results that showed no dialog, so the controls
        // are usable again after any return.
        binding.secondLayout.isEnabled = true
        binding.btnPurchaseBundleViaCC.isEnabled = true
        binding.firstLayout.isEnabled = true
        binding.btnPurchaseBundleViaInterSwitch.isEnabled = true
        binding.btnPurchaseBySytanix.isEnabled = true
        binding.btnFlutterWave.isEnabled = true
    }

    override fun getScreenName(): String {
        // Country mode 3 takes the screen title from the buy_data string, and every other mode
        // uses the fixed text.
        val mode = PreferenceUtils.getSelectedCountry()
        return if (mode == 3) getString(R.string.buy_data) else "Recharge Airtime"
    }

    override fun onDestroy() {
        // Detaches the presenter attached in onViewCreated, before the superclass teardown runs.
        api.detach()
        super.onDestroy()
    }

    /**
     * Called by the Isw SDK when its payment completes. The isAdded check skips all UI work once
     * the fragment has left its activity, where requireContext would throw.
     */
    override fun onPaymentCompleted(result: IswPaymentResult) {
        try {
            if (!isAdded) return
            paymentMode = ""
            binding.btnPurchaseBySytanix.isEnabled = true
            binding.btnPurchaseBundleViaCC.isEnabled = true
            binding.firstLayout.isEnabled = true
            binding.secondLayout.isEnabled = true
            binding.btnPurchaseBundleViaInterSwitch.isEnabled = true
            showPaymentSuccessDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Called when the user leaves the SDK checkout. It clears the mode, re-enables the controls
     * and reports the purchase as failed.
     */
    override fun onUserCancel() {
        try {
            if (!isAdded) return
            paymentMode = ""
            binding.btnPurchaseBySytanix.isEnabled = true
            binding.secondLayout.isEnabled = true
            binding.firstLayout.isEnabled = true
            binding.btnPurchaseBundleViaInterSwitch.isEnabled = true
            DialogLauncher.showErrorDialog(requireContext(), getString(R.string.purchase_failed))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each emission of this stream is one click. The map runs on that click, so each request uses
     * the field values at click time.
     */
    override fun interSwitchClicks(): Observable<AirtimePurchaseRequestBody> {
        val btnPurchaseBundleViaInterSwitch = binding.btnPurchaseBundleViaInterSwitch
        return btnPurchaseBundleViaInterSwitch.clicks()
            .map {
                binding.btnPurchaseBundleViaInterSwitch.isEnabled = false
                // No renderState branch names "WebPAYDirect", so the code 0 state for this mode is
                // paid through startSdkPayment.
                paymentMode = "WebPAYDirect"
                val saleLines = ArrayList<SaleLines>()
                val inventoryItem = RechargeAirtimeApi.InventoryItem()
                // parseDouble throws NumberFormatException for an empty or non-numeric amount, and
                // toLong below does the same for empty ids. Either error ends the stream with
                // onError.
                saleLines.add(SaleLines(inventoryItem, java.lang.Double.parseDouble(airtimeAmount)))
                // The sale names its gateway with the same string written to paymentMode, so the
                // request and the later renderState branch refer to the same method.
                val sale = RechargeAirtimeApi.Sale(saleLines, 10000.0,
                    "Payment Gateway", "WebPAYDirect",
                    customerId.toLong(), accountId.toLong(), "")
                AirtimePurchaseRequestBody(sale)
            }
    }

    /**
     * Builds the same request shape as interSwitchClicks, with gateway "Sytanix". Its code 0 state
     * opens SytanixPaymentActivity.
     */
    override fun sytanixClicks(): Observable<AirtimePurchaseRequestBody> {
        val btnPurchaseBySytanix = binding.btnPurchaseBySytanix
        return btnPurchaseBySytanix.clicks()
            .map {
                binding.btnPurchaseBySytanix.isEnabled = false
                val saleLines = ArrayList<SaleLines>()
                val inventoryItem = RechargeAirtimeApi.InventoryItem()
                saleLines.add(SaleLines(inventoryItem, java.lang.Double.parseDouble(airtimeAmount)))
                paymentMode = "Sytanix"
                val sale = RechargeAirtimeApi.Sale(saleLines, 10000.0,
                    "Payment Gateway", "Sytanix",
                    customerId.toLong(), accountId.toLong(), "")
                AirtimePurchaseRequestBody(sale)
            }
    }

    /**
     * Disables btnCellulant and tags the request "Cellulant". Its code 0 state opens
     * CellulantPaymentActivity with the bundle's postData.
     */
    override fun cellulantClicks(): Observable<AirtimePurchaseRequestBody> {
        val btnCellulant = binding.btnCellulant
        return btnCellulant.clicks()
            .map {
                binding.btnCellulant.isEnabled=false
                val saleLines = ArrayList<SaleLines>()
                val inventoryItem = RechargeAirtimeApi.InventoryItem()
                saleLines.add(SaleLines(inventoryItem, java.lang.Double.parseDouble(airtimeAmount)))
                paymentMode = "Cellulant"
                val sale = RechargeAirtimeApi.Sale(saleLines, 10000.0,
                    "Payment Gateway", "Cellulant",
                    customerId.toLong(), accountId.toLong(), "")
                AirtimePurchaseRequestBody(sale)
            }
    }

    /**
     * Builds the request for the "Paystack" gateway from btnPurchaseBundleViaCC. Its code 0 state
     * opens PaystackPaymentFragment.
     */
    override fun paystackClicks(): Observable<AirtimePurchaseRequestBody> {
        val btnPurchaseBundleViaCC = binding.btnPurchaseBundleViaCC
        return btnPurchaseBundleViaCC.clicks()
            .map {
                paymentMode = "Paystack"
                binding.btnPurchaseBundleViaCC.isEnabled = false
                val saleLines = ArrayList<SaleLines>()
                val amount = java.lang.Double.parseDouble(airtimeAmount)
                val inventoryItem = InventoryItem()
                saleLines.add(SaleLines(inventoryItem, amount))
                val sale = RechargeAirtimeApi.Sale(saleLines, 10000.0,
                    "Payment Gateway", "Paystack",
                    customerId.toLong(), accountId.toLong(), "")
                AirtimePurchaseRequestBody(sale)
            }
    }

    /**
     * Unlike the button streams, this one is driven by a dialog: clicking secondLayout opens the
     * payment mode picker, and only a selection reaches the map. The picked mode and number live
     * in locals captured by both lambdas. Each call of this method has its own pair, and the
     * listener set here replaces any earlier one on secondLayout.
     */
    override fun yoPaymentsClicks(): Observable<Triple<String, String, AirtimePurchaseRequestBody>> {
        var yoPaymentMode = ""
        var yoGsmNumber = ""
        val secondLayout = binding.secondLayout
        secondLayout.setOnClickListener { view ->
            binding.secondLayout.isEnabled = false
            DialogLauncher.showPaymentModeDialog(requireContext(), object : PaymentModeListener {
                override fun onCancelled() {
                    binding.secondLayout.isEnabled = true
                    yoPaymentSubject.onNext(false)
                }

                override fun onPaymentModeSelected(paymentMode: String, gsmNumber: String) {
                    yoPaymentMode = paymentMode
                    yoGsmNumber = gsmNumber
                    // The values are stored before onNext, so the map, which runs during this
                    // emission, reads the new selection.
                    yoPaymentSubject.onNext(true)
                }

            })
        }
        // Cancel emits false, which the filter drops, so only a confirmed choice builds a request.
        return yoPaymentSubject
            .filter { isConfirmed -> isConfirmed }
            .map {
                val saleLines = ArrayList<SaleLines>()
                saleLines.add(SaleLines(RechargeAirtimeApi.InventoryItem(), java.lang.Double.parseDouble(airtimeAmount)))
                paymentMode = "YoPayments"
                val sale = RechargeAirtimeApi.Sale(saleLines, 10000.0,
                    "Payment Gateway", "YoPayments",
                    customerId.toLong(), accountId.toLong(), "")
                val purchaseRequestBody = AirtimePurchaseRequestBody(sale)
                // The Triple order is number, mode, request body. The mode is the picker's value,
                // not the "YoPayments" gateway name.
                Triple(yoGsmNumber, yoPaymentMode, purchaseRequestBody)
            }
    }

    /**
     * The Rave path is tagged "Access", which is the key renderState uses to call
     * startRavePayment.
     */
    override fun flutterwaveClicks(): Observable<AirtimePurchaseRequestBody> {
        val btnFlutterWave = binding.btnFlutterWave
        return btnFlutterWave.clicks()
            .map {
                paymentMode = "Access"
                binding.btnFlutterWave.setEnabled(false)
                val saleLines = ArrayList<SaleLines>()
                saleLines.add(SaleLines(RechargeAirtimeApi.InventoryItem(), java.lang.Double.parseDouble(airtimeAmount)))
                val sale = RechargeAirtimeApi.Sale(saleLines, 10000.0,
                    "Payment Gateway", "Access",
                    customerId.toLong(), accountId.toLong(), "")
                AirtimePurchaseRequestBody(sale)
            }
    }

    /**
     * Works like yoPaymentsClicks, but for firstLayout: it emits through selcomSubject and tags
     * the sale "Selcom".
     */
    override fun selcomClicks(): Observable<Triple<String, String, AirtimePurchaseRequestBody>> {
        var yoPaymentMode = ""
        var yoGsmNumber = ""
        binding.firstLayout.setOnClickListener { view ->
            binding.firstLayout.isEnabled = false
            DialogLauncher.showPaymentModeDialog(requireContext(), object : PaymentModeListener {
                override fun onCancelled() {
                    binding.firstLayout.isEnabled = true
                    selcomSubject.onNext(false)
                }
                override fun onPaymentModeSelected(paymentMode: String, gsmNumber: String) {
                    yoPaymentMode = paymentMode
                    yoGsmNumber = gsmNumber
                    selcomSubject.onNext(true)
                }

            })
        }
        return selcomSubject
            .filter { isConfirmed -> isConfirmed }
            .map {
                val saleLines = ArrayList<SaleLines>()
                saleLines.add(SaleLines(RechargeAirtimeApi.InventoryItem(), java.lang.Double.parseDouble(airtimeAmount)))
                paymentMode = "Selcom"
                val sale = RechargeAirtimeApi.Sale(saleLines, 10000.0,
                    "Payment Gateway", "Selcom",
                    customerId.toLong(), accountId.toLong(), "")
                val purchaseRequestBody = AirtimePurchaseRequestBody(sale)
                Triple(yoGsmNumber, yoPaymentMode, purchaseRequestBody)
            }
    }

    /**
     * Applies the country-mode visibility first, then copies the four arguments, each defaulting
     * to empty. The title shows the amount truncated to whole units: "150.75" becomes 150 before
     * formatting. An empty amount makes parseDouble throw here.
     */
    private fun loadArguments() {
        updateButtonVisibility()
        // With no arguments, the fields stay empty and the title keeps its text from the layout.
        if (arguments != null) {
            accountId =  requireArguments().getString("recipientAccountId", "")
            customerId = requireArguments().getString("recipientCustomerId", "")
            smileNumber = requireArguments().getString("KEY_SMILE_NUMBER", "")
            airtimeAmount = requireArguments().getString("airtimeAmount", "")
            val formattedAmount = AppUtils.formatAmount(java.lang.Double.parseDouble(airtimeAmount).toInt())
            binding.titleText.text = formattedAmount
        }
    }

    /**
     * Reads amount, reference, currency and customer fields from the bundle's query string and
     * opens the Rave checkout. The code handles request code 4199 in onActivityResult as the
     * result of this checkout.
     */
    fun startRavePayment(bundle: PurchaseBundle) {
        val payload = bundle.data.toString()
        // the query string starts two characters after the first ':'
        val colon = payload.indexOf(':')
        val clean = if (colon == -1) "" else payload.substring(colon + 2)
        val parsed = QueryParser.parse(clean)
        var amount = (parsed["amount"] as String).toDouble()
        val flutterPayment = RaveUiManager(this)
        // The country is fixed to "NG", while the currency comes from the parsed data.
        flutterPayment.setAmount(amount)
            .setCountry("NG")
            .setTxRef(parsed["tx_ref"])
            .setCurrency(parsed["currency"])
            .setfName(parsed["customer[name]"])
            .setPhoneNumber(parsed["customer[phone_number]"])
            .setEmail(parsed["customer[email]"])
            .setPublicKey("YOUR_FLUTTERWAVE_PUBLIC_KEY")
            .setEncryptionKey("YOUR_FLUTTERWAVE_ENCRYPTION_KEY")
            .acceptAccountPayments(true)
            .acceptCardPayments(true)
            .onStagingEnv(false)
            .showStagingLabel(false)
            .allowSaveCardFeature(true)
            .withTheme(R.style.AppThemeTransparent)
            .initialize()
    }

    /**
     * Builds IswPaymentInfo from the parsed map and starts the SDK payment. Its outcome arrives in
     * onPaymentCompleted or onUserCancel.
     */
    private fun startSdkPayment(parsedValues: Map<String, String?>) {
        // The payable code and the customer id both come from "cust_id". A missing key becomes the
        // text "null" through toString.
        var payablecode = parsedValues["cust_id"].toString()
        var cust_name = parsedValues["cust_name"].toString()
        var cust_id = parsedValues["cust_id"].toString()
        var cust_txn_ref = parsedValues["txn_ref"].toString()
        try {
            // toLong needs whole-number text. "5000" works, while "5000.00" or a missing amount
            // throws, the catch takes it, and no payment starts.
            var amount = parsedValues["amount"]!!.toLong()
            val iswPaymentInfo = IswPaymentInfo(payablecode, cust_name, "", cust_id, cust_txn_ref, amount)
            IswMobileSdk.instance.pay(iswPaymentInfo, this)
        } catch (e: Exception) {
        }
    }

    /**
     * Serves as the code 0 outcome for YoPayments and Selcom. It re-enables the controls and shows
     * the request message, and OK selects the account tab and resets dashboardContainer to
     * HomeFragment.
     */
    private fun showPaymentFailureDialog() {
        try {
            // Skips everything while the fragment is detached, since requireContext would throw.
            if (!isAdded) return
            binding.btnPurchaseBySytanix.isEnabled = true
            binding.firstLayout.isEnabled = true
            binding.btnPurchaseBundleViaCC.isEnabled = true
            binding.secondLayout.isEnabled = true
            binding.btnPurchaseBundleViaInterSwitch.isEnabled = true
            DialogLauncher.showMessageDialog(requireContext(), requireContext().getString(R.string.purchase_request_message),
                getString(R.string.ok),
                null, object : DialogCallback {
                    override fun onPositive() {
                       (activity as DashboardActivity).selectBottomItem(R.id.nav_account)
                       FragmentUtil(activity as AppCompatActivity?).resetToFragment(HomeFragment(), R.id.dashboardContainer)
                    }

                    override fun onNegative() {}
                })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shared by the Rave success result and onPaymentCompleted. OK calls popOne on a FragmentUtil
     * built from the host activity.
     */
    private fun showPaymentSuccessDialog() {
        try {
            if (!isAdded) return
            binding.btnPurchaseBySytanix.isEnabled = true
            binding.btnPurchaseBundleViaCC.isEnabled = true
            binding.firstLayout.isEnabled = true
            binding.secondLayout.isEnabled = true
            binding.btnPurchaseBundleViaInterSwitch.isEnabled = true
            DialogLauncher.showMessageDialog(requireContext(), getString(R.string.recharge_airtime_success),
                getString(R.string.ok),
                (null), object : DialogCallback {
                    override fun onPositive() {
                        FragmentUtil(activity as AppCompatActivity?).popOne()
                    }

                    override fun onNegative() {}
                })
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * Mode 3 hides Interswitch, Paystack, YoPayments and Flutterwave. Mode 2 hides everything
     * except secondLayout (YoPayments). Any other mode hides Sytanix, both layouts and Cellulant
     * and shows Flutterwave. Views not hidden here keep the visibility set in the layout.
     */
    private fun updateButtonVisibility() {
        val mode = PreferenceUtils.getSelectedCountry()
        if(mode==3){
            binding.btnPurchaseBundleViaInterSwitch.visibility = View.GONE
            binding.btnPurchaseBundleViaCC.visibility = View.GONE
            binding.secondLayout.visibility = View.GONE
            binding.btnFlutterWave.visibility = View.GONE
        }else if(mode==2){
            binding.btnPurchaseBundleViaInterSwitch.visibility=View.GONE
            binding.btnPurchaseBundleViaCC.visibility=View.GONE
            binding.btnPurchaseBySytanix.visibility=View.GONE
            binding.firstLayout.visibility=View.GONE
            binding.btnFlutterWave.visibility=View.GONE
            binding.btnCellulant.visibility=View.GONE
        }
        else{
            binding.btnPurchaseBySytanix.visibility = View.GONE
            binding.secondLayout.visibility = View.GONE
            binding.firstLayout.visibility = View.GONE
            // This is the only view this method sets to VISIBLE.
            binding.btnFlutterWave.visibility = View.VISIBLE
            binding.btnCellulant.visibility = View.GONE
        }
    }

    // parses "key=value,key=value" into a map
    private fun toMap(commandResult: String): Map<String, String> {
        // Splits on ',' and then on '='. Example: "amount=500,cust_id=7" gives amount to 500 and
        // cust_id to 7. A repeated key keeps its last value. A value containing '=' keeps only the
        // text between the first and second '='. An empty input, or a piece with no '=', throws
        // IndexOutOfBoundsException.
        val map = commandResult.splitToSequence(",").map { it.split("=") }.map { it[0] to it[1] }.toMap()
        return map
    }
}
