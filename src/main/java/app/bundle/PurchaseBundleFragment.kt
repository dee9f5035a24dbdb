/*
 * Shows a summary of one or two bundles and sends the purchase through whichever payment channel
 * the user taps. newInstance stores the bundles as fragment arguments and sets companion-level
 * fields. onViewCreated then reads the arguments back and binds them, so the arguments must exist
 * before the view does. Each click stream turns a tap into a value carrying a method key and the
 * bundles, and records that key in pendingPaymentMethod. When renderState receives a state with a
 * created purchase, it reads that key to pick the gateway to launch. Gateway outcomes return
 * through onActivityResult, the InterSwitch callbacks or dialogs, and several of these paths
 * re-enable the buttons the taps disabled.
 */
package app.bundle

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.account.picker.AccountSelectCallback
import app.binding.SummaryBindingBase
import app.bundle.dialog.DialogCallback
import app.bundle.purchase.PurchaseBundleViewState
import app.contacts2.PresenterFragment
import app.dialog2.DialogLauncher
import app.dialog2.QueryParser
import home.HomeFragment
import android.util.Log
import app.otp.model.ViewState
import app.purchase.BaseViewModel
import app.purchase.BundlePurchaseViewModel
import app.purchase.BundleRemoteSource
import app.ui.dialog.PaymentModeListener
import app.ui.navigation.FragmentUtil
import com.flutterwave.raveandroid.RavePayActivity
import com.flutterwave.raveandroid.RaveUiManager
import com.dalverel.iswmobilesdk.IswMobileSdk
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentResult
import com.jakewharton.rxbinding4.view.clicks
import com.smile.R
import com.smile.common.models.AccountsDto
import com.smile.common.models.BundleDetail
import com.smile.common.models.PurchaseBundle
import com.smile.common.preferences.PreferenceUtils
import com.smile.main.SmileApp
import com.smile.ui.dashboard.DashboardActivity
import com.smile.ui.webview.CellulantPaymentActivity
import com.smile.ui.webview.SytanixPaymentActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paystack.PaystackPaymentFragment

/**
 * As a BundleRemoteSource it exposes one click stream per payment button. As an IswPaymentCallback
 * it receives InterSwitch outcomes in onPaymentCompleted and onUserCancel.
 */
class PurchaseBundleFragment : PresenterFragment(), BundleRemoteSource, IswMobileSdk.IswPaymentCallback {

  /**
   * Set in onViewCreated from the "bundleDTO" argument; any access before that throws because it
   * is lateinit.
   */
  private lateinit var mainBundleDTO: BundleDetail
  /**
   * Optional second bundle bought together with the main one; null when newInstance received no
   * second bundle.
   */
  private var extraBundle: BundleDetail? = null

  /**
   * Mirrors whether extraBundle was non-null at bind time. The click streams read it to choose
   * between the extra bundle's specification id and 0.
   */
  private var hasExtraBundle = false

  private lateinit var binding: SummaryBindingBase
  /**
   * Feeds Flutterwave's staging environment and staging label flags; nothing in this class changes
   * it from false.
   */
  private var isStaging = false
  /**
   * Main-dispatcher scope for the balance lookup. onDestroyView cancels its children but not the
   * scope itself, so it can launch again for a recreated view.
   */
  private val scope = CoroutineScope(Dispatchers.Main)

  /**
   * Selected payment method key set in click handlers, read in renderState.
   */
  private var pendingPaymentMethod = ""

  /**
   * Carries the YoPayments dialog outcome: true after a mode is chosen, false on cancel. As a
   * PublishSubject it drops values sent before anyone subscribes.
   */
  private val paymentDialogSubject = PublishSubject.create<Boolean>()

  /**
   * Same role as paymentDialogSubject, but for the Selcom payment-mode dialog.
   */
  private val selcomTriggerSubject = PublishSubject.create<Boolean>()

  /**
   * Created on first use in onViewCreated; onDestroyView detaches it and onDestroy destroys it.
   */
  private val viewModel: BaseViewModel by lazy { BundlePurchaseViewModel() }

  /**
   * Replaces this screen with BundlePurchaseFragment for the chosen account, passing both bundles
   * and the companion's smileNumber.
   */
  private fun selectAccount(id: Long) {
    BundlePurchaseFragment
      .newInstance(mainBundleDTO, extraBundle, smileNumber, id)
      .also {
        FragmentUtil(requireContext() as AppCompatActivity)
          .replaceFragment(it, R.id.custom_tab_content_frame)
      }
  }

  /**
   * Reads the stored balance record on the IO dispatcher, so the main-thread caller suspends
   * instead of blocking; the !! throws if the database was never set.
   */
  private suspend fun queryBalance() = withContext(Dispatchers.IO) {
    SmileApp.database!!.authDao().getBalanceDetail()
  }

  /**
   * Toggles payment button visibility based on selected country.
   */
  private fun updatePaymentVisibility() {
    // Each branch only hides buttons and never sets VISIBLE, so buttons it skips keep their layout
    // default. For 3 that leaves Selcom, Sytanix and Cellulant. For 2 it leaves YoPayments. Any
    // other value leaves InterSwitch, card and Flutterwave.
    val sel = PreferenceUtils.getSelectedCountry()
    when (sel) {
      3 -> {
        binding.btnPurchaseBundleViaInterSwitch.visibility = View.GONE
        binding.btnPurchaseBundleViaCC.visibility = View.GONE
        binding.btnPurchaseByYoPayments.visibility = View.GONE
        binding.btnFlutterWave.visibility = View.GONE
      }
      2 -> {
        binding.btnPurchaseBundleViaInterSwitch.visibility = View.GONE
        binding.btnPurchaseBundleViaCC.visibility = View.GONE
        binding.btnPurchaseBySelcom.visibility = View.GONE
        binding.btnPurchaseBySytanix.visibility = View.GONE
        binding.btnFlutterWave.visibility = View.GONE
        binding.btnPurchaseByCellulant.visibility = View.GONE
      }
      else -> {
        binding.btnPurchaseBySytanix.visibility = View.GONE
        binding.btnPurchaseByCellulant.visibility = View.GONE
        binding.btnPurchaseByYoPayments.visibility = View.GONE
        binding.btnPurchaseBySelcom.visibility = View.GONE
      }
    }
  }

  /**
   * Starts an InterSwitch payment only when an amount key is present and non-empty. The SDK then
   * reports back to this fragment through onPaymentCompleted or onUserCancel.
   */
  private fun payWithInterSwitch(qs: Map<String, String?>) {
    qs["amount"]?.let {
      if (it.isNotEmpty()) {
        // A missing key becomes the text "null" through Kotlin's nullable toString rather than
        // failing, while a non-numeric amount makes toLong throw NumberFormatException. The
        // customer id fills two of the fields.
        val p = IswPaymentInfo(qs["cust_id"].toString(),
          qs["cust_name"].toString(),
          "",
          qs["cust_id"].toString(),
          qs["txn_ref"].toString(),
          it.toLong())

        // proceed to call IswMobileSDK and pass in params
        val frg = IswMobileSdk.instance
        frg.pay(p, this)
      }
    }
  }

  /**
   * Fills the summary views, sets up the account switch and the payment buttons, and wires the
   * switch's click; called once from onViewCreated after the arguments are read.
   */
  private fun bindBundleDetails() {

    with(binding) {
      // BUNDLE 1
      packageName.text = mainBundleDTO.name
      packageDesc.text = "- ${mainBundleDTO.description}"
      price.text = mainBundleDTO.formattedPrice

      // If Guest Hide AccountSwitch
      if (PreferenceUtils.isGuest()) {
        accounLayout.visibility = View.GONE
      } else {
        // The switch shows only when the stored purchase account equals the logged-in account id,
        // compared as strings; guests never see it.
        if (PreferenceUtils.getPurchaseAccountId() == PreferenceUtils.getAccountId().toString()) {
          accounLayout.visibility = View.VISIBLE
        } else {
          accounLayout.visibility = View.GONE
        }
      }
      
      // Set initial payment button visibility based on country
      updatePaymentVisibility()

      accounLayout.setOnClickListener {
        // Disabled until a result path re-enables it, so repeated taps cannot start parallel
        // balance lookups.
        accounLayout.isEnabled = false
        scope.launch {
          val balance = queryBalance()

          withContext(Dispatchers.Main) {
            balance?.let {
              val airtimeAccounts = it.account!!
              val airtime = arrayListOf<AccountsDto>()

              // Keeps only accounts flagged as selected; the first of them is the one whose
              // balance is checked.
              airtimeAccounts.forEach { account ->
                if (account.isSelectedAccount)
                  airtime.add(account)
              }

              // With no account flagged as selected, this tap does nothing further.
              if (airtime.isNotEmpty()) {
                val balance = airtime[0].account.availableBalanceInCents!!

                // two bundles
                extraBundle?.let { extra ->

                  val price = mainBundleDTO.priceInCents!! + extra.priceInCents!!

                  // The test is strictly greater. With a main price of 500 cents and an extra of
                  // 300, a balance of 800 fails it and the account selector opens instead.
                  if (balance > price) {
                    selectAccount(airtime[0].account.accountId)
                    // Skips the selector when the balance covers the cost; the single-bundle
                    // branch below does the same.
                    return@withContext
                  }

                } ?: run {

                  val price = mainBundleDTO.priceInCents!!

                  if (balance > price) {
                    selectAccount(airtime[0].account.accountId)
                    return@withContext
                  }
                }
                // Offers every account from the balance record, not just the flagged ones, and
                // navigates with whichever the user picks.
                DialogLauncher.showAccountSelector(
                  requireContext(),
                  airtimeAccounts,
                  object : AccountSelectCallback {
                    override fun onAccountSelected(selectedAccount: AccountsDto) {
                      selectAccount(selectedAccount
                        .account.accountId)
                    }
                  },
                  true)
              }
            }
          }
        }
      }

      // BUNDLE 2
      extraBundle?.let {
        // Recorded here so the click streams know whether to include the extra bundle's id.
        hasExtraBundle = true

        extraBundleLayout.visibility = View.VISIBLE
        priceBundle2Layout.visibility = View.VISIBLE

        bundle2Name.text = it.name
        bundle2Desc.text = "- ${it.description}"
        bundle2Price.text = it.formattedPrice
        bundle2Validity.text = "(${it.validityLabel})"
        smsLabel2.text = "- ${it.validityLabel}"
        // Shows the combined price formatted by the extra bundle; 500 plus 300 cents are shown as
        // one 800-cent amount.
        bundle1Price.text = it.formatPrice(it.priceInCents!! + mainBundleDTO.priceInCents!!)
      } ?: run {
        hasExtraBundle = false
        priceBundle2Layout.visibility = View.GONE
        priceBundle2Layout.visibility = View.GONE
      }

    }
  }

  /**
   * Splits "k=v" pairs on commas; a later duplicate key overwrites an earlier one, a pair without
   * '=' throws IndexOutOfBoundsException, and text after a second '=' is dropped. For
   * "amount=500,txn_ref=T1" it maps amount to 500 and txn_ref to T1.
   */
  private fun parseQueryParams(query: String): Map<String, String?> {
    return query
      .split(",")
      .map { it.split("=") }
      .map { it[0] to it[1] }.toMap()
  }

  companion object {

    /**
     * Specification Title
     */
    private var planTitle = ""
    /**
     * Lives in the companion rather than in the arguments, so every instance shares it and the
     * latest newInstance call wins.
     */
    private var smileNumber = ""

    /**
     * Only the bundles go into the arguments; the number and plan title are written to companion
     * fields as a side effect.
     */
    fun newInstance(mainBundleDTO: BundleDetail, detail: BundleDetail?, smileNumber: String): PurchaseBundleFragment {

      val fragment = PurchaseBundleFragment()

      val bundle = Bundle(1)

      this.smileNumber = smileNumber

      // Bundles measured in bytes get the data title; any other unit type gets the voice title.
      val isData = mainBundleDTO.unitType == "Byte"

      planTitle =
              if (isData)
        "Recharge Data Plan"
      else
        "Recharge Voice Plan"

      bundle.run {
        putSerializable("bundleDTO", mainBundleDTO)
        putSerializable("extraBundleDTO", detail)
      }

      fragment.arguments = bundle

      return fragment
    }
  }

  /**
   * No extra payment channels are offered through this stream.
   */
  override fun otherPaymentClicks(): Observable<Any> = Observable.empty()

  /**
   * Keeps the text after the first ':' plus one more character, so "data: amount=5" becomes
   * "amount=5". It then parses that as query parameters and opens Flutterwave's UI; the result is
   * handled in onActivityResult.
   */
  fun payWithFlutterwave(purchaseBundle: PurchaseBundle) {
    val flwParams = purchaseBundle.paymentData.toString()
    val flwParamsFinal = if (flwParams.indexOf(':') == -1) "" else flwParams.substring(flwParams.indexOf(':') + 2)
    val qs = QueryParser.parse(flwParamsFinal)
    RaveUiManager(this)
      .setAmount((qs["amount"] as String).toDouble())
      .setCountry("NG")
      .setTxRef(qs["tx_ref"])
      .setCurrency(qs["currency"])
      .setfName(qs["customer[name]"])
      .setPhoneNumber(qs["customer[phone_number]"])
      .setEmail(qs["customer[email]"])
      .setPublicKey("YOUR_FLUTTERWAVE_PUBLIC_KEY")
      .setEncryptionKey("YOUR_FLUTTERWAVE_ENCRYPTION_KEY")
      .acceptAccountPayments(true)
      .acceptCardPayments(true)
      .onStagingEnv(isStaging)
      .showStagingLabel(isStaging)
      .allowSaveCardFeature(true)
      .withTheme(R.style.MaterialDialogTheme)
      .initialize()
  }

  /**
   * Code 0 with a created purchase dispatches on pendingPaymentMethod. Otherwise, a state flagged
   * success shows an error dialog.
   */
  override fun renderState(viewState: ViewState) {
    val state = viewState as PurchaseBundleViewState

    // The model is bound before any branch, so the layout reflects every state, including errors.
    binding.setModel(state)

    viewState.run {
      if (this.code == 0) {

        if (state.wrapper?.purchaseBundle != null) {
          state.wrapper?.purchaseBundle!!.postData
          // The YoPayments and Selcom branches leave pendingPaymentMethod set, unlike the gateway
          // branches, which clear it before launching.
          when (pendingPaymentMethod) {
            "YoPayments" -> {
              showRechargeSuccess()
              return
            }
            "Selcom" -> {
              showRechargeSuccess()
              return
            }
            "Cellulant" -> {
              pendingPaymentMethod = ""
              val cellulantParams = state.wrapper?.purchaseBundle!!.paymentData.toString()
              val cellulantLabel = cellulantParams.indexOf(':')
              val cellulantPostData = state.wrapper?.purchaseBundle!!.postData.toString()
              if (cellulantLabel != -1) cellulantParams.substring(cellulantLabel + 2)
              // Request code 100 is shared with Sytanix. onActivityResult handles both through the
              // same "isSuccess" extra.
              startActivityForResult(
                Intent(activity, CellulantPaymentActivity::class.java)
                  .putExtra("CellulantPostData", cellulantPostData),
                100
              )
              return
            }
            "Sytanix" -> {
              pendingPaymentMethod = ""
              val sytanixParams = state.wrapper?.purchaseBundle!!.paymentData.toString()
              // Same ':' plus one-character strip as the Flutterwave path; without a ':' an empty
              // string is sent.
              val sytanixParamsFinal = if (sytanixParams.indexOf(':') == -1) ""
                else sytanixParams.substring(sytanixParams.indexOf(':') + 2)
              startActivityForResult(
                Intent(activity, SytanixPaymentActivity::class.java)
                  .putExtra("SytaNixPostData", sytanixParamsFinal),
                100
              )
              return
            }
            "Paystack" -> {
              pendingPaymentMethod = ""
              code = 3
              // Hands the purchase to the Paystack screen, which replaces this one in the tab
              // content frame.
              val f = PaystackPaymentFragment.newInstance(state.wrapper?.purchaseBundle!!, mainBundleDTO.name.toString(), smileNumber)
              FragmentUtil(requireContext() as AppCompatActivity)
                .replaceFragment(f, R.id.custom_tab_content_frame)
              return
            }
            "Access" -> {
              // "Access" is the key set by the Flutterwave button; pendingPaymentMethod stays set
              // on this path.
              payWithFlutterwave(state.wrapper?.purchaseBundle!!)
              return
            }
          }
          // Any key no branch above names, including "WebPAYDirect" from the InterSwitch button or
          // an empty key, falls through to InterSwitch.
          val interswitchParams = state.wrapper?.purchaseBundle!!.paymentData.toString()
          val isLabel = interswitchParams.indexOf(':')
          val isParams = if (isLabel == -1) "" else interswitchParams.substring(isLabel + 2)
          payWithInterSwitch(parseQueryParams(isParams))
        }

      } else if (viewState.success) {
        // Cleared first, so the same state object does not show the error again if it is rendered
        // twice.
        viewState.success = false
        // Code 9 shows the no-card message and leaves the purchase buttons as they were.
        if (this.code == 9) {
          DialogLauncher.showErrorDialog(requireContext(), requireContext().resources.getString(R.string.card_txt_no_card))
        } else {
          DialogLauncher.showErrorDialog(requireContext(), this.errorMessage)
          binding.btnPurchaseBySytanix.isEnabled = true
          binding.btnPurchaseBundleViaCC.isEnabled = true
          binding.btnPurchaseByYoPayments.isEnabled = true
          binding.btnPurchaseBundleViaInterSwitch.isEnabled = true
          binding.accounLayout.isEnabled = true
          binding.btnPurchaseBySelcom.isEnabled = true
          binding.btnFlutterWave.isEnabled = true
        }

      }
    }

  }

  override fun creditCardClicks(): Observable<Triple<String, BundleDetail, Int>> {

    // Each tap marks Paystack as pending and disables the button until a result path re-enables
    // it. The third value is the extra bundle's specification id, or 0 without an extra bundle;
    // the !! throws if that id is null.
    return binding.btnPurchaseBundleViaCC.clicks()
      .map {
        pendingPaymentMethod = "Paystack"
        binding.btnPurchaseBundleViaCC.isEnabled = false

        if (hasExtraBundle) {
          Triple("Paystack",
            mainBundleDTO,
            extraBundle!!.unitCreditSpecificationId!!)

        } else {
          Triple("Paystack", mainBundleDTO, 0)
        }
      }
  }

  override fun selcomClicks(): Observable<Triple<String, BundleDetail, Int>> {
    // Both the listener and the returned stream's map capture these locals; each confirmed dialog
    // overwrites them just before the subject emits.
    var selcomPaymentMode = ""
    var selcomGsmNumber = ""
    
    // A plain listener is used instead of clicks() because the stream must wait for the
    // payment-mode dialog, not for the tap.
    binding.btnPurchaseBySelcom.setOnClickListener {
      binding.btnPurchaseBySelcom.isEnabled = false

      DialogLauncher.showPaymentModeDialog(requireContext(), object : PaymentModeListener {
        override fun onPaymentModeSelected(paymentMode: String, gsmNumber: String) {
          selcomPaymentMode = paymentMode
          selcomGsmNumber = gsmNumber

          binding.btnPurchaseBySelcom.isEnabled = true
          selcomTriggerSubject.onNext(true)
        }

        override fun onCancelled() {
          selcomTriggerSubject.onNext(false)
          binding.btnPurchaseBySelcom.isEnabled = true
        }
      })
    }

    // Cancels are filtered out. A confirm emits "number:mode" as the first value, so number 0712
    // with mode M gives "0712:M".
    return selcomTriggerSubject.filter { it }.map {
      pendingPaymentMethod = "Selcom"
      val paymentParams = "$selcomGsmNumber:$selcomPaymentMode"
      when {
        hasExtraBundle -> Triple(paymentParams,
          mainBundleDTO,
          extraBundle!!.unitCreditSpecificationId!!)
        else -> Triple(paymentParams, mainBundleDTO, 0)
      }
    }

  }

  /**
   * Cellulant sends only the main bundle; no extra bundle id is passed.
   */
  override fun cellulantClicks(): Observable<Pair<String, BundleDetail>> {
    return binding.btnPurchaseByCellulant.clicks()
      .map {
        binding.btnPurchaseByCellulant.isEnabled = false
        pendingPaymentMethod = "Cellulant"
        Pair("Cellulant", mainBundleDTO)
      }
  }

  /**
   * Countries 2 and 3 build the title from whether planTitle mentions Data. Country 3 uses the
   * localized recharge string and country 2 fixed English, while any other country shows planTitle
   * itself.
   */
  override fun getScreenName(): String {
    return when (PreferenceUtils.getSelectedCountry()) {
      2, 3 -> {
        if (planTitle.contains("Data", ignoreCase = true)) {
          if (PreferenceUtils.getSelectedCountry() == 3)
            getString(R.string.recharge) + " Data"
          else
            "Recharge Data"
        } else {
          if (PreferenceUtils.getSelectedCountry() == 3)
            getString(R.string.recharge) + " Voice"
          else
            "Recharge Voice"
        }
      }
      else -> planTitle
    }
  }

  /**
   * Like the Cellulant stream, this sends only the main bundle and disables its button until a
   * result comes back.
   */
  override fun sytanixClicks(): Observable<Pair<String, BundleDetail>> {

    return binding.btnPurchaseBySytanix.clicks()
      .map {
        binding.btnPurchaseBySytanix.isEnabled = false
        pendingPaymentMethod = "Sytanix"
        Pair("Sytanix", mainBundleDTO)
      }
  }

  /**
   * Uses the key "Access", which renderState routes to payWithFlutterwave.
   */
  override fun flutterwaveClicks(): Observable<Triple<String, BundleDetail, Int>> {
    return binding.btnFlutterWave.clicks().map {
      pendingPaymentMethod = "Access"
      binding.btnFlutterWave.isEnabled = false
      if (hasExtraBundle) {
        Triple("Access",
          mainBundleDTO,
          extraBundle!!.unitCreditSpecificationId!!)
      } else {
        Triple("Access", mainBundleDTO, 0)
      }
    }
  }

  /**
   * Request code 100 comes from both the Cellulant and Sytanix launches, and 4199 is matched
   * against RavePayActivity's result codes. Any other code only re-enables the buttons.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when {
      requestCode == 100 -> // Cellulant / Sytanix result
      {
        data?.let { _data ->
          if (_data.hasExtra("isSuccess"))
            if (_data.getBooleanExtra("isSuccess", false))
              showPaymentSuccess()
            else
              DialogLauncher.showErrorDialog(requireContext(), getString(R.string.payment_failure))
        }
      }

      requestCode == 4199 -> {
        data?.let { _data ->
          _data.getStringExtra("response")
          if (resultCode == RavePayActivity.RESULT_SUCCESS)
            showPaymentSuccess()

          else if (resultCode == RavePayActivity.RESULT_ERROR)
            // Error and cancelled results show the same cancelled message.
            DialogLauncher.showErrorDialog(requireContext(), getString(R.string.response_cancelled))
          else if (resultCode == RavePayActivity.RESULT_CANCELLED)
            DialogLauncher.showErrorDialog(requireContext(), getString(R.string.response_cancelled))
        }
      }
    }

    // enable the buttons after result
    with(binding) {
      // Runs for every request code, including unknown ones, so the buttons come back even when no
      // dialog is shown.
      btnPurchaseByYoPayments.isEnabled = true
      accounLayout.isEnabled = true
      btnPurchaseBundleViaCC.isEnabled = true
      btnPurchaseBundleViaInterSwitch.isEnabled = true
      btnPurchaseBySytanix.isEnabled = true
      btnPurchaseBySelcom.isEnabled = true
      btnFlutterWave.isEnabled = true
    }

  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

    // Stored before onViewCreated, where bindBundleDetails and the click streams depend on it.
    binding = DataBindingUtil.inflate(inflater, R.layout.purchase_bundle_fragment, container, false)

    return binding.root
  }

  override fun onDestroy() {
    viewModel.destroy()
    super.onDestroy()
  }

  override fun onDestroyView() {
    // Stops a running balance lookup so it cannot touch the binding after the view is gone.
    scope.coroutineContext.cancelChildren()
    viewModel.detachView()
    super.onDestroyView()
  }

  /**
   * Clears the pending key before reporting. The log line joins the result fields with no
   * separators between them.
   */
  override fun onPaymentCompleted(result: IswPaymentResult) {
    pendingPaymentMethod = ""
    if (result.isSuccessful) {
      showPaymentSuccess()
    } else {
      DialogLauncher.showErrorDialog(requireContext(), getString(R.string.response_cancelled))
    }

    Log.i("ISWPaymentCompleteResponse",
      "amount: ${result.amount}" + "channel : ${result.channel}" + "isSuccessful : ${result.isSuccessful}"
        + "responseCode : ${result.responseCode}" + "responseDescription : ${result.responseDescription}"
        + "transactionReference : ${result.transactionReference}")
  }

  /**
   * Returns early once the fragment is detached, since requireContext would throw then; other
   * exceptions are printed, not rethrown.
   */
  override fun onUserCancel() {
    try {
      if (!isAdded) {
        return
      }
      binding.btnPurchaseBySytanix.isEnabled = true
      binding.btnPurchaseBundleViaCC.isEnabled = true
      binding.btnPurchaseByYoPayments.isEnabled = true
      binding.btnPurchaseBundleViaInterSwitch.isEnabled = true
      binding.accounLayout.isEnabled = true
      binding.btnPurchaseBySelcom.isEnabled = true
      binding.btnFlutterWave.isEnabled = true
      pendingPaymentMethod = ""
      DialogLauncher.showErrorDialog(requireContext(), getString(R.string.response_cancelled))
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Attached before the bundles are read from the arguments.
    viewModel.attachView(this)

    // The main bundle is required, and the cast throws if it is absent; the extra bundle uses a
    // safe cast, so an absent one yields null.
    mainBundleDTO = requireArguments().getSerializable("bundleDTO") as BundleDetail
    extraBundle =
            requireArguments().getSerializable("extraBundleDTO") as? BundleDetail

    bindBundleDetails()
  }

  override fun interSwitchClicks(): Observable<Triple<String, BundleDetail, Int>> {

    return binding.btnPurchaseBundleViaInterSwitch.clicks()
      .map {
        // No branch in renderState names this key, so it reaches the fall-through InterSwitch
        // call.
        pendingPaymentMethod = "WebPAYDirect"
        binding.btnPurchaseBundleViaInterSwitch.isEnabled = false
        if (hasExtraBundle) {
          Triple("WebPAYDirect",
            mainBundleDTO,
            extraBundle!!.unitCreditSpecificationId!!)

        } else {
          Triple("WebPAYDirect", mainBundleDTO, 0)
        }
      }
  }

  /**
   * Same dialog-then-stream pattern as selcomClicks, using paymentDialogSubject and its own
   * captured locals.
   */
  override fun yoPaymentsClicks(): Observable<Triple<String, BundleDetail, Int>> {
    var yoPaymentMode = ""
    var yoGsmNumber = ""
    binding.btnPurchaseByYoPayments.setOnClickListener {
      binding.btnPurchaseByYoPayments.isEnabled = false

      DialogLauncher.showPaymentModeDialog(requireContext(), object : PaymentModeListener {
        override fun onPaymentModeSelected(paymentMode: String, gsmNumber: String) {
          yoPaymentMode = paymentMode
          yoGsmNumber = gsmNumber
          binding.btnPurchaseByYoPayments.isEnabled = true
          paymentDialogSubject.onNext(true)
        }

        override fun onCancelled() {
          binding.btnPurchaseByYoPayments.isEnabled = true
          paymentDialogSubject.onNext(false)
        }
      })
    }

    return paymentDialogSubject.filter { it }.map {
      pendingPaymentMethod = "YoPayments"
      val paymentParams = "$yoGsmNumber:$yoPaymentMode"
      when {
        hasExtraBundle -> Triple(paymentParams,
          mainBundleDTO,
          extraBundle!!.unitCreditSpecificationId!!)
        else -> Triple(paymentParams, mainBundleDTO, 0)
      }
    }
  }

  /**
   * Re-enables the purchase buttons and shows a success dialog whose OK pops this screen; an
   * exception from the pop is swallowed.
   */
  private fun showPaymentSuccess() {

    try {
      if (!isAdded) {
        return
      }
      binding.btnPurchaseBySytanix.isEnabled = true
      binding.btnPurchaseBundleViaCC.isEnabled = true
      binding.btnPurchaseByYoPayments.isEnabled = true
      binding.btnPurchaseBundleViaInterSwitch.isEnabled = true
      binding.accounLayout.isEnabled = true
      binding.btnPurchaseBySelcom.isEnabled = true
      binding.btnFlutterWave.isEnabled = true
      DialogLauncher.showMessageDialog(requireContext(),
        getString(R.string.payment_successful),
        getString(R.string.okay),
        null,
        object : DialogCallback {
          override fun onNegativeClick() {}
          override fun onPositiveClick() {
            try {

              FragmentUtil(activity as AppCompatActivity)
                .popOne()
            } catch (e: Exception) {
            }
          }
        })
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Used by the YoPayments and Selcom branches. It re-enables only the YoPayments button, and OK
   * switches the bottom navigation to home and resets the dashboard container to HomeFragment.
   * That click handler runs later, outside this try block.
   */
  private fun showRechargeSuccess() {
    try {
      if (!isAdded) {
        return
      }
      binding.btnPurchaseByYoPayments.isEnabled = true
      DialogLauncher.showMessageDialog(requireContext(),
        requireContext().getString(R.string.buy_bundle_success),
        "OK",
        null,
        object : DialogCallback {
          override fun onNegativeClick() {}
          override fun onPositiveClick() {
            (activity as DashboardActivity).selectBottomItem(R.id.nav_home)

            FragmentUtil(activity as AppCompatActivity)
              .resetToFragment(HomeFragment(), R.id.dashboardContainer)
          }
        })
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
}
