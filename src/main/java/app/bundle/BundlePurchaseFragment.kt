/*
 * Shows a confirmation screen for buying a main bundle, with an optional extra bundle, paid from
 * airtime, and turns the purchase outcome into dialogs. newInstance puts both bundles into the
 * arguments and keeps the number, the amount and a plan label in companion fields. onViewCreated
 * hands the fragment to the presenter as its BundleRemoteSource, reads the bundles back and binds
 * them. purchaseRequests turns clicks on the buy button into request triples, and renderState
 * shows the success, low-balance or error dialog for each state. The binding from onCreateView
 * must exist before either of them runs.
 */
package app.bundle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.balance.BalanceFragment
import app.binding.ResultDetailBinding
import app.bundle.dialog.DialogCallback
import app.bundle.purchase.PurchaseBundleViewState
import app.contacts2.PresenterFragment
import app.dialog2.DialogLauncher
import app.otp.model.ViewState
import app.purchase.BundleRemoteSource
import app.ui.navigation.FragmentUtil
import bundles.AirtimeBundlePresenter
import com.jakewharton.rxbinding4.view.clicks
import com.smile.common.models.AccountsDto
import com.smile.common.models.BalanceDetailWrapper
import com.smile.common.models.BundleDetail
import com.smile.common.preferences.PreferenceUtils
import com.smile.main.SmileApp
import com.smile.ui.dashboard.DashboardActivity
import home.HomeFragment
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BundlePurchaseFragment : PresenterFragment(), BundleRemoteSource {

    /**
     * Created lazily on its first use in onViewCreated and disposed in onDestroy, so it lives as
     * long as the fragment rather than its view.
     */
    private val presenter by lazy { AirtimeBundlePresenter() }
    /**
     * Runs on the main thread, and onDestroyView cancels its children so the balance coroutine
     * stops writing to a binding whose view is gone.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private lateinit var binding  : ResultDetailBinding
    private lateinit var mainBundleDTO : BundleDetail
    private var extraBundle: BundleDetail? = null
    /**
     * Set by bindBundleDetails and read by purchaseRequests to choose between the extra bundle's
     * id and 0.
     */
    private var hasExtraBundle = false

    companion object Factory {

        /**
         * These fields live in the companion, so every instance sees the values from the most
         * recent newInstance call.
         */
        private var amount: Long = 0
        private var smileNumber = ""
        private var planType = ""

        /**
         * A unitType of exactly "Byte" gives "Data Plan"; any other value, null included, gives
         * "Voice Plan". The extra bundle may be null and is stored under its key as null.
         */
        fun newInstance(mainBundleDTO: BundleDetail, bundleExtra: BundleDetail?, smileNumber: String, amountInCent: Long) = BundlePurchaseFragment().apply {
            arguments = Bundle(1).apply {
                Factory.smileNumber = smileNumber
                amount = amountInCent
                planType = if (mainBundleDTO.unitType == "Byte") "Data Plan" else "Voice Plan"

                putSerializable("bundleDTO", mainBundleDTO)
                putSerializable("extraBundleDTO", bundleExtra)
            }
        }
    }

    /**
     * Continue selects the home tab and resets the container to HomeFragment; the other button
     * pops two back-stack entries.
     */
    private fun showCreditedDialog() {
        DialogLauncher.showMessageDialog(requireContext(), "Thank you for choosing Nordwave!\n\n" +
                "NordwaveNumber <$smileNumber> has been credited with ${mainBundleDTO.name}.\n\n" +
                "Please check your SMS / email for details.",
            getString(R.string.v2_continue),
            getString(R.string.tw2_home),
            object : DialogCallback {
                override fun onPositive() {
                    (activity as DashboardActivity).selectBottomItem(R.id.nav_menu_home)
                    activity.apply { FragmentUtil(this as AppCompatActivity?).resetToFragment(HomeFragment(), R.id.dashboardContainer) }
                }
                override fun onNegative() { FragmentUtil(activity as AppCompatActivity?).popBackStack(2) }
            }
        )
    }

    /**
     * Load saved Balance from the Database
     */
    private suspend fun loadBalance(): BalanceDetailWrapper? =
        withContext(Dispatchers.IO){
            // Throws if the database is not initialised; the query runs on the IO dispatcher.
            SmileApp.database!!.authDao().getBalanceDetail()
        }

    /**
     * The main bundle is always bound; whether an extra bundle is present decides between the
     * two-bundle layout with a total and the single layout with an account number.
     */
    private fun bindBundleDetails() {
        binding.tvMainBundleName.text = mainBundleDTO.name        //Main Bundle 1
        binding.tvMainBundleDescription.text = "- ${mainBundleDTO.description}"
        binding.tvMainBundleValidity.text = "(${mainBundleDTO.validityLabel})"
        binding.tvMainBundleValidityDetail.text = "- ${mainBundleDTO.validityLabel}"
        binding.tvMainBundlePrice.text = mainBundleDTO.formattedPrice

        when {
            extraBundle != null -> {
                extraBundle!!.let { extra ->
                    hasExtraBundle = true

                    binding.layoutExtraBundle.visibility = View.VISIBLE
                    binding.layoutTotal.visibility = View.VISIBLE
                    binding.layoutSingleBundle.visibility = View.GONE

                    binding.tvExtraBundleName.text = extra.name
                    binding.tvExtraBundleDescription.text = "- ${extra.description}"
                    binding.tvExtraBundleValidity.text = "(${extra.validityLabel})"
                    binding.tvExtraBundleValidityDetail.text = "- ${extra.validityLabel}"
                    binding.tvExtraBundlePrice.text = extra.formattedPrice

                    //Total of both bundles
                    binding.tvTotalPrice.text = extra.formatPrice(extra.priceInCents!! + mainBundleDTO.priceInCents!!)
                }
            }
            else -> {
                // The account number is loaded only when there is no extra bundle.
                launchBalanceUpdate()
                hasExtraBundle = false
                binding.layoutTotal.visibility = View.GONE
                binding.layoutTotal.visibility = View.GONE
            }
        }
    }

    /**
     * Load balance from database and show the selected account
     */
    private fun launchBalanceUpdate() {
        scope.launch {
            val balanceDetailWrapper = loadBalance()

            withContext(Dispatchers.Main) {
                if (balanceDetailWrapper != null) {
                    val selectedAccountList = ArrayList<AccountsDto>()
                    // Needs a non-null account list with at least one selected account, since the
                    // first selected account's number is shown.
                    for (account in balanceDetailWrapper.account!!) {
                        if (account.isSelectedAccount)
                            selectedAccountList.add(account)
                    }

                    binding.tvAccountNumber.text = selectedAccountList[0].displayNumber
                }
            }
        }
    }

    /**
     * Emits a purchase request for each click on the buy button
     */
    override fun purchaseRequests(): Observable<Triple<BundleDetail, Int, Long>> {
        // Each click disables the button, which stays disabled until renderState re-enables it for
        // a non-zero code.
        return binding.btnPrchaseByAirtime.clicks()
            .map {
                binding.btnPrchaseByAirtime.isEnabled = false         //Disable Buy button

                // The triple carries the main bundle, the extra bundle's unitCreditSpecificationId
                // or 0 when there is none, and the companion amount.
                if (hasExtraBundle) {
                    Triple(mainBundleDTO, extraBundle!!.unitCreditSpecificationId!!, amount)
                } else {
                    Triple(mainBundleDTO, 0, amount)
                }
            }
    }

    override fun renderState(viewState: ViewState) {
        // The state is bound to the layout before any dialog is chosen.
        val vState = (viewState as PurchaseBundleViewState)
        binding.model = vState

        when (viewState.code) {
            0 -> {
                // The credited dialog appears only when the wrapper or its bundle is null; with a
                // bundle present, code 0 shows nothing.
                vState.wrapper?.bundle ?: kotlin.run {
                    //Bundle credit success
                    showCreditedDialog()
                }
            }
            else -> {
                // For a non-zero code with success false, the method returns and the button stays
                // disabled.
                if(!viewState.success){
                    return
                }

                binding.btnPrchaseByAirtime.isEnabled = true     //Enable the Buy Bundle button

                when(viewState.code) {
                    // Code 9 shows a fixed error text, code 13 shows the state's message with two
                    // choices, and any other code shows the message as an error.
                    9 -> {
                        DialogLauncher.showErrorDialog(requireContext(),
                            requireContext().resources.getString(R.string.srp_error_text))
                    }

                    // Offer to go back or to open the balance screen
                    13 -> {
                        DialogLauncher.showMessageDialog(requireContext(), viewState.errorMessage,
                            getString(R.string.yes_please), getString(R.string.show_me_balance),
                            object : DialogCallback {
                                override fun onPositive() { FragmentUtil(activity as AppCompatActivity?).popOne() }
                                override fun onNegative() {

                                    // The buyType argument tells the balance screen that it was
                                    // opened from an airtime purchase.
                                    val balanceFragment = BalanceFragment()
                                    balanceFragment.arguments = Bundle().apply { putString("buyType", "buyTypeAirtime") }

                                    (activity as DashboardActivity).selectBottomItem(R.id.nav_menu_bundle)
                                    activity.apply { FragmentUtil(this as AppCompatActivity?).resetToFragment(balanceFragment, R.id.dashboardContainer) }
                                }
                            })
                    }

                    else -> {
                        //Error dialog
                        DialogLauncher.showErrorDialog(requireContext(), viewState.errorMessage)
                    }
                }
            }
        }
    }

    /**
     * Each of these empty streams completes at once without emitting, so it adds no events.
     */
    override fun balanceUpdates(): Observable<Any> {
        return Observable.empty()
    }

    override fun retryEvents(): Observable<Any> {
        return Observable.empty()
    }

    override fun dismissEvents(): Observable<Any> {
        return Observable.empty()
    }

    override fun navigationEvents(): Observable<Any> {
        return Observable.empty()
    }

    override fun balanceRequests(): Observable<Any> {
        return Observable.empty()
    }

    override fun errorEvents(): Observable<Any> {
        return Observable.empty()
    }

    override fun cancelEvents(): Observable<Any> {
        TODO("Not yet implemented")
    }

    override fun getScreenName(): String {
        // The plan label from newInstance is the default name, and only selected-country values 2
        // and 3 replace it.
        var screenName = planType

        // Service types 2 and 3 get their own screen names
        PreferenceUtils.getSelectedCountry()?.let {
            if (it == 2 || it == 3) {
                // For example, "Data Plan" becomes "Recharge Data" for 2, or the yes_please text
                // plus " Data" for 3; any label without "Data" takes the Voice form.
                if (screenName.contains("Data", true)) {
                    screenName =
                        if (it == 3)
                            "${getString(R.string.yes_please)} Data"
                        else
                            "Recharge Data"
                } else {
                    screenName =
                        if (it == 3)
                            "${getString(R.string.yes_please)} Voice"
                        else
                            "Recharge Voice"
                }
            }
        }

        return screenName
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without attaching it to the container, and the binding is stored
        // for every later use.
        binding = DataBindingUtil.inflate(inflater, R.layout.purchase_bundle_airtime_fragment, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Only the children are cancelled, so the scope can still launch work if a new view is
        // created.
        scope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Disposing here matches the presenter's lazy creation and its fragment-long lifetime.
        presenter.dispose()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attach(this)

        //Load the bundles from the arguments
        mainBundleDTO = requireArguments().getSerializable("bundleDTO") as BundleDetail
        // The safe cast turns a missing extra bundle into null, which selects the single-bundle
        // layout; binding runs only after both fields are set.
        extraBundle = requireArguments().getSerializable("extraBundleDTO") as? BundleDetail
        bindBundleDetails()
    }
}
