/*
 * Implements a screen that moves part of a byte-based bundle from one account to another. The
 * account list comes from a shared BalanceDetailWrapper that create() stores before the view is
 * built. onViewCreated attaches a SharePresenter and installs click, text and radio listeners that
 * fill the fragment's selection fields. The presenter subscribes to observePurchaseRequests, which
 * emits (account id, bundle id, volume) triples only after the user confirms the progress dialog.
 * It then reports the outcome through renderState, which shows success, support or error dialogs.
 */
package app.airtime

import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.core.Observable
import app.accounts.picker.AccountListListener
import app.balance.BalanceFragment
import app.bundle.dialog.DialogCallback
import app.binding.DataShareFragmentBinding as DataBundleBinding
import app.contacts2.PermissionFragment
import app.dialog2.AppUtils
import app.dialog2.DialogLauncher
import app.dialog2.KeyboardUtils
import app.dialog2.PolicyUrls
import app.dialog2.SnackbarUtils
import app.otp.model.ViewState
import app.ui.navigation.FragmentUtil
import datashare.DataShareViewState as DataBundleViewState
import share.BasePresenter
import share.DataBundleContract
import share.SharePresenter
import home.HomeFragment
import ui.credit.BundleSelectListener
import io.reactivex.rxjava3.subjects.PublishSubject
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.smile.common.models.AccountsDto
import com.smile.common.models.BalanceDetailWrapper
import com.smile.common.models.UnitCredit
import com.smile.common.preferences.PreferenceUtils
import com.smile.ui.dashboard.DashboardActivity
import com.smile.ui.drawer.DrawerWebActivity as WebviewActivity

/**
 * Acts as the DataBundleContract view: the presenter pulls streams from the two observe methods
 * and pushes results back through renderState.
 */
class DataBundleFragment : PermissionFragment(), DataBundleContract {
    private lateinit var binding: DataBundleBinding
    /**
     * Receives true when the progress dialog is confirmed and false when it is cancelled. As a
     * PublishSubject it passes on only the values sent after the presenter has subscribed.
     */
    private val confirmSubject = PublishSubject.create<Boolean>()
    /**
     * Set only when there are several accounts, so filterEligibleBundles, which reads index 0, is
     * reached only while multipleAccounts is true.
     */
    private lateinit var selectedUserAccount: List<AccountsDto>
    /**
     * Id of the first account flagged isSelectedAccount. Submit compares it with selectedAccountId
     * to refuse a transfer to the same account.
     */
    private var initialAccountId = 0L
    /**
     * Stays 0 until an account is picked in the account dialog.
     */
    private var selectedAccountId = 0L
    /**
     * 0 means no bundle is chosen, and submit then shows a snackbar. It is reset to 0 after the
     * success dialog is confirmed.
     */
    private var selectedBundleId: Long = 0
    /**
     * Holds the preset label from the radio group, or is empty when the volume is typed.
     * renderState uses this emptiness to choose how the volume is worded.
     */
    private var selectedVolume: String = ""
    private var multipleAccounts = false
    /**
     * The presenter is created on first access, which is the attachView call in onViewCreated.
     */
    private val viewModelLazy = lazy { SharePresenter() }
    private val viewModel: BasePresenter
        private get() = viewModelLazy.value

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.data_share_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroy() {
        // Pairs with the attachView call in onViewCreated.
        viewModel.detachView()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.attachView(this)
        // Overwrites the shared companion value with this instance's arguments. A missing key
        // therefore makes it null, and no listeners are installed.
        arguments?.let { balanceDetail = it.getSerializable("balanceDetail") as BalanceDetailWrapper? }
        val data = balanceDetail
        if (data != null) {
            val accounts = data.account!!
            // Only more than one account counts. For example, with two accounts of which one is
            // flagged selected, selectedUserAccount holds that one and initialAccountId takes its
            // id.
            if (accounts.isNotEmpty() && accounts.size > 1) {
                multipleAccounts = true
                selectedUserAccount = accounts.filter { item ->
                    item.isSelectedAccount
                }
                initialAccountId = selectedUserAccount[0].account.accountId

            }

            // Runs for single-account data too; in that case both account and bundle taps end in
            // openPaymentGateway.
            setupListeners()
        }

    }

    /**
     * Keeps "Byte" bundles whose first matching configuration allows splitting and whose info
     * lacks "Split=true". For example, a bundle with spec id 7 and config 7 allowing splitting is
     * kept if its info reads "Split=false" and dropped if it contains "Split=true". It is also
     * dropped when config 7 forbids splitting, even if a later config 7 allows it.
     */
    private fun filterEligibleBundles(): ArrayList<UnitCredit> {
        val eligibleBundles = ArrayList<UnitCredit>()
        val unitCreditConfigurations = selectedUserAccount[0].unitCreditConfig
        selectedUserAccount[0].account.unitCredits!!.filter { item -> item.getUnitType() == "Byte" }.forEach { bundle ->
            // only the first configuration matching the bundle's specification decides
            for (config in unitCreditConfigurations) {
                // The configuration id is converted to Int before it is compared with the bundle's
                // specification id.
                if (bundle.getUnitCreditSpecificationId() == config.getId().toInt()) {
                    if (config.isSplittingAllowed && !bundle.getInfo()!!.contains("Split=true")) {
                        eligibleBundles.add(bundle)
                    }
                    break
                }
            }
        }
        return eligibleBundles
    }

    private fun setupListeners() {
        // Reads the companion's balanceDetail at tap time, so a later create() call changes the
        // accounts this picker offers. A null list does nothing, and one or zero accounts open the
        // gateway dialog.
        binding.accountSelect.setOnClickListener { view: View ->
            val accounts: ArrayList<AccountsDto>? =
                balanceDetail!!.account

            if (accounts != null) {
                if (accounts.size > 1) {
                    KeyboardUtils.hideKeyboard(requireActivity())
                    DialogLauncher.showAccountListDialog(
                        requireContext(),
                        false,
                        accounts,
                        object : AccountListListener {
                            override fun onCancelled() {

                            }

                            override fun onAccountSelected(selectedAccount: AccountsDto) {
                                // Cancelling the dialog leaves the earlier choice and text in
                                // place.
                                this@DataBundleFragment.selectedAccountId = selectedAccount.account.accountId
                                binding.accountSelect.setText(selectedAccount.displayNumber)
                            }
                        })
                } else {
                    openPaymentGateway()
                }
            }
        }
        binding.bundleSelect.setOnClickListener { view ->
            if (multipleAccounts) {
                // Recomputed on every tap from selectedUserAccount[0], the initially flagged
                // account, not from the account picked in the dialog.
                val eligibleBundles = filterEligibleBundles()
                if (eligibleBundles.isNotEmpty()) {
                    DialogLauncher.showBundleSelector(
                        requireContext(),
                        eligibleBundles,
                        object : BundleSelectListener {
                            override fun onBundleSelected(selectedBundle: UnitCredit) {
                                selectedBundleId = selectedBundle.getUnitCreditInstanceId()!!
                                // observePurchaseRequests emits a triple only while this binding
                                // value is non-null.
                                binding.selectedBundle = selectedBundle
                                binding.bundleSelect.setText(
                                    (selectedBundle.getName()
                                        .toString() + " | Available Data: "
                                            + selectedBundle.getUnitsDisplay())
                                )
                            }
                        })
                } else {
                    // With no eligible bundles, confirming opens BalanceFragment in content_frame
                    // with buyType "buyTypeData".
                    DialogLauncher.showMessageDialog(
                        requireContext(),
                        requireActivity().getString(R.string.no_bundles_title_text),
                        requireActivity().getString(R.string.p2p_purchase),
                        requireActivity().getString(R.string.ok_button_text),
                        object : DialogCallback {
                            override fun onCancel() {
                            }

                            override fun onConfirm() {
                                val fragment: Fragment = BalanceFragment()
                                val arguments = Bundle(1)
                                arguments.putString("buyType", "buyTypeData")
                                fragment.arguments = arguments
                                FragmentUtil(activity as AppCompatActivity?)
                                    .replaceFragment(fragment, R.id.content_frame)
                            }
                        })
                }
            } else {
                openPaymentGateway()
            }
        }

        // Emptying the field also unchecks any preset and clears selectedVolume, so a stale preset
        // is not reported with typed text.
        binding.etDataVolume.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.isEmpty()) {
                        if (binding.dataPlans.dataPlanGroup.checkedRadioButtonId != -1) {
                            binding.dataPlans.dataPlanGroup.clearCheck()
                            selectedVolume = ""
                        }
                    }
                }
            }
        })

        // Each preset writes its label into both selectedVolume and the field. Because that text
        // is non-empty, the watcher clears nothing. After clearCheck the id is -1, no branch
        // matches, and only the keyboard is hidden.
        binding.dataPlans.dataPlanGroup.setOnCheckedChangeListener { radioGroup, selectedId ->
            when (selectedId) {
                R.id.half_gb -> {
                    selectedVolume = "500MB"
                    binding.etDataVolume.setText(selectedVolume)
                }

                R.id.one_gb -> {
                    selectedVolume = "1GB"
                    binding.etDataVolume.setText(selectedVolume)
                }

                R.id.one_half_gb -> {
                    selectedVolume = "1.5GB"
                    binding.etDataVolume.setText(selectedVolume)
                }

                R.id.two_gb -> {
                    selectedVolume = "2GB"
                    binding.etDataVolume.setText(selectedVolume)
                }
            }
            // requireActivity throws when the fragment is detached, so the keyboard is touched
            // only while it is added.
            if (isAdded) {
                KeyboardUtils.clearFocusAndHide(requireActivity(), binding.etDataVolume)
            }
        }

        // Touching the field discards the preset and the text. clearCheck fires the group
        // listener, which hides the keyboard, so showKeyboard has to come after it for the
        // keyboard to stay open.
        binding.etDataVolume.setOnTouchListener { view, motionEvent ->
            selectedVolume = ""
            binding.etDataVolume.text?.clear()
            binding.dataPlans.dataPlanGroup.clearCheck()
            binding.etDataVolume.requestFocus()
            KeyboardUtils.showKeyboard(requireActivity(), binding.etDataVolume)
            binding.etDataVolume.requestFocus()
        }

    }

    /**
     * Shows a failure dialog; confirming it opens the web activity with PolicyUrls.scpUrl under
     * the "PaymentGateWayURL" extra.
     */
    private fun openPaymentGateway() {
        DialogLauncher.showMessageDialog(
            requireContext(),
            requireActivity().getString(R.string.status_failed_title_text),
            requireActivity().getString(R.string.sub_no_wallet_message),
            requireActivity().getString(R.string.ok_button_text),
            object : DialogCallback {
                override fun onCancel() {
                }

                override fun onConfirm() {
                    PreferenceUtils.getSelectedCountry()
                    startActivity(
                        Intent(
                            requireActivity(),
                            WebviewActivity::class.java
                        ).putExtra(
                            "PaymentGateWayURL",
                            PolicyUrls.scpUrl
                        )
                    )
                }
            })
    }

    /**
     * Installs the submit handler each time it is called. The handler checks for a bundle first
     * and then that the accounts differ: with initialAccountId 42, a selectedAccountId of 42 shows
     * the error dialog and 43 opens the confirmation dialog.
     */
    override fun observePurchaseRequests(): Observable<Triple<Long, Long, String>> {
        binding.submitButton.setOnClickListener { view: View ->
            if (selectedBundleId == 0L) {
                SnackbarUtils.showSnackbar(requireActivity(), this.getString(R.string.bundle_select_msg), true)
            } else {
                if (initialAccountId == selectedAccountId) {
                    DialogLauncher.showErrorDialog(
                        requireContext(), requireContext()
                            .getString(R.string.transfer_between_error_msg)
                    )
                } else {
                    DialogLauncher.showProgressDialog(requireContext(), object : DialogCallback {
                        override fun onCancel() {
                            confirmSubject.onNext(false)
                        }

                        override fun onConfirm() {
                            confirmSubject.onNext(true)
                        }
                    })
                }
            }
        }

        // only confirmed requests are turned into (account, bundle, volume) triples
        return confirmSubject.filter { submit ->
            submit
        }.mapOptional { _ ->
            var purchaseRequest: Triple<Long, Long, String>? = null
            // Besides the labels listed below, "2GB" becomes "2".
            if (binding.selectedBundle != null) {
                // Preset labels are mapped to plain numbers, "1GB" to "1", "1.5GB" to "1.5" and
                // "500MB" to "0.5"; any typed text is passed on unchanged.
                purchaseRequest = Triple(
                    selectedAccountId, selectedBundleId,
                    when (binding.etDataVolume.text.toString()) {
                        "1GB" -> "1"
                        "2GB" -> "2"
                        "1.5GB" -> "1.5"
                        "500MB" -> "0.5"
                        else -> binding
                            .etDataVolume.text.toString()
                    }
                )
            }
            // An empty Optional, produced when no bundle is bound, makes mapOptional drop the
            // confirmation instead of emitting.
            java.util.Optional.ofNullable(purchaseRequest)
        }
    }

    override fun observeVolumeText(): Observable<String> {
        // Skipping the initial value means the presenter sees only edits, not the text present at
        // subscription time.
        return binding.etDataVolume.textChanges().skipInitialValue()
            .map { charSequence -> charSequence.toString() }
    }

    /**
     * A code of 0 means the response arrived: empty extraInfo shows success, otherwise a support
     * dialog. A non-zero code with success set shows an error, using a fixed connectivity message
     * for code 9. Other states only update binding.viewState.
     */
    override fun renderState(viewState: ViewState) {
        val state = viewState as DataBundleViewState
        binding.viewState = state
        if (viewState.code == 0) {
            if (state.response?.extraInfo.isNullOrEmpty()) {
                val volumeText: String
                // With no preset and typed "3", the message gets "3GB"; with the 1GB preset it
                // gets "1GB".
                volumeText = if (selectedVolume.isEmpty() && binding.dataPlans.dataPlanGroup.checkedRadioButtonId == -1) {
                    getString(
                        R.string.confirm_bundle_duration_msg,
                        binding.etDataVolume.text.toString() + "GB",
                        binding.accountSelect.text.toString()
                    )
                } else {
                    getString(
                        R.string.confirm_bundle_duration_msg,
                        selectedVolume,
                        binding.accountSelect.text.toString()
                    )
                }
                DialogLauncher.showMessageDialog(
                    requireContext(),
                    volumeText,
                    getString(R.string.transaction_success),
                    getString(R.string.str_ok),
                    object : DialogCallback {
                        // Cancelling returns to the home tab and resets the content frame to
                        // HomeFragment; the cast needs a DashboardActivity host.
                        override fun onCancel() {
                            (activity as DashboardActivity).selectBottomItem(R.id.home)
                            (FragmentUtil(activity as AppCompatActivity?)).resetToFragment(
                                HomeFragment(), R.id.content_frame
                            )
                        }

                        // Resets volume, preset and bundle for another transfer, while the chosen
                        // account stays.
                        override fun onConfirm() {
                            binding.etDataVolume.setText("")
                            selectedVolume = ""
                            binding.dataPlans.dataPlanGroup.clearCheck()
                            selectedBundleId = 0
                            binding.bundleSelect.text = requireContext().getString(R.string.select_bundle)
                        }
                    })
            } else {
                // the support line depends on the stored country code
                val code = PreferenceUtils.getSelectedCountry()
                // Codes 2 and 3 pick other numbers and any other code keeps this one. The number
                // only fills the message, since callSupportNumber is given just the context.
                var supportNumber = "+15550100100"
                when (code) {
                    2 -> supportNumber = "+15550100101"
                    3 -> supportNumber = "+15550100102"
                }

                DialogLauncher.showMessageDialog(
                    requireContext(),
                    getString(R.string.renewal_failure_message, supportNumber),
                    getString(R.string.call_support),
                    getString(R.string.ok_button_text),
                    object : DialogCallback {
                        override fun onCancel() {
                        }

                        override fun onConfirm() {
                            AppUtils.callSupportNumber(requireContext())
                        }
                    })
            }
        } else if (viewState.success) {
            if(viewState.code == 9){
                DialogLauncher.showErrorDialog(
                    requireContext(),
                    requireContext().getResources().getString(R.string.local_internet_error)
                )
            }else {
                DialogLauncher.showErrorDialog(requireContext(), viewState.errorMessage)
            }
        }
    }

    /**
     * Builds instances and holds the shared balance detail.
     */
    companion object DataBundleFragmentFactory {

        /**
         * Held in the companion object, so every instance reads the same value; create() must
         * store it before the fragment's view is built, and a null value means onViewCreated
         * installs no listeners. create() also puts it in the instance's arguments, which
         * onViewCreated sets again.
         */
        private var balanceDetail: BalanceDetailWrapper? = null
        /**
         * Stores the wrapper before building the fragment, so onViewCreated finds it in both the
         * companion and the arguments.
         */
        fun create(balanceDetailWrapper: BalanceDetailWrapper?): DataBundleFragment {
            storeBalanceDetail(balanceDetailWrapper)
            return DataBundleFragment().apply {
                arguments = Bundle().apply { putSerializable("balanceDetail", balanceDetailWrapper) }
            }
        }

        /**
         * Replaces the value every instance reads, including instances already on screen.
         */
        fun storeBalanceDetail(balanceDetailWrapper: BalanceDetailWrapper?) {
            balanceDetail = balanceDetailWrapper
        }
    }
}
