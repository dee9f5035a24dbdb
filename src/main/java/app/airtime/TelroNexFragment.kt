/*
 * Shows a form for sending an amount from the user's balance to another of their accounts, and
 * shows the outcome. onCreateView inflates the binding. onViewCreated then attaches the
 * TelroNexPresenter and restores the balance detail. Only when that detail exists does it wire the
 * account picker and the preset amounts. Through AirtimeContract the fragment hands out the typed
 * amounts and a stream of request bodies, and render takes back each view state. The submit button
 * is wired inside createRequestStream, so it does nothing until that method has been called.
 */
package app.airtime

import io.reactivex.rxjava3.core.Observable
import app.accounts.picker.AccountListListener
import app.airtime2.AirtimeContract
import app.airtime2.AirtimePresenter
import app.airtime2.TelroNexPresenter
import app.balance.BalanceFragment
import app.binding.QuickAmountFormBindingBase
import app.bundle.dialog.DialogCallback
import app.contacts2.PermissionFragment
import app.dialog2.AppUtils
import app.dialog2.DialogLauncher
import app.dialog2.KeyboardUtils
import app.dialog2.PolicyUrls
import app.dialog2.SnackbarUtils
import home.HomeFragment
import app.otp.model.ViewState
import app.ui.navigation.FragmentUtil
import telronex.TelroNexViewState
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.smile.common.models.AccountsDto
import com.smile.common.models.BalanceDetailWrapper
import com.smile.common.network.share.TelroNexApi
import com.smile.common.preferences.PreferenceUtils
import com.smile.common.preferences.SmilePreferences
import com.smile.ui.dashboard.DashboardActivity
import com.smile.ui.drawer.DrawerWebActivity as WebviewActivity
import java.util.Objects
import io.reactivex.rxjava3.subjects.PublishSubject
import com.jakewharton.rxbinding4.widget.textChanges

class TelroNexFragment : PermissionFragment(), AirtimeContract {
    /**
     * Inflated in onCreateView; every listener and stream here reads it, so none of them may run
     * before that.
     */
    private lateinit var binding: QuickAmountFormBindingBase
    /**
     * True only when the balance detail has more than one account. Then tapping the account text
     * opens the picker; otherwise it opens the payment gateway dialog.
     */
    private var hasMultipleAccounts = false

    /**
     * Destination account picked in the dialog; 0 means nothing is picked yet, which submit
     * answers with a snackbar.
     */
    private var selectedAccountId: Long = 0

    // Last used account from the preferences; sharing to this same account is refused
    private var lastAccountId: Long? = 0L

    /**
     * Created on first use by attach in onViewCreated, detached with the view and destroyed with
     * the fragment.
     */
    private val viewModel: AirtimePresenter by lazy { TelroNexPresenter() }

    companion object TelroNexFragmentCompanion {
        /**
         * Shared by every instance rather than held per fragment. onViewCreated replaces it from
         * the arguments, so a fragment recreated from its arguments still finds its own detail.
         */
        private var balanceDetail: BalanceDetailWrapper? = null

        fun newInstance(detail: BalanceDetailWrapper?): TelroNexFragment {
            storeBalanceDetail(detail)
            return TelroNexFragment().apply {
                arguments = Bundle().apply { putSerializable("balanceDetail", detail) }
            }
        }

        fun storeBalanceDetail(detail: BalanceDetailWrapper?) {
            balanceDetail = detail
        }
    }

    /**
     * Offered in place of the account picker when there is at most one account. OK clears the
     * stored selection and opens the web activity at PolicyUrls.scpUrl; cancel does nothing.
     */
    private fun showPaymentGatewayDialog() {
        val context = requireContext()
        val title = requireActivity().getString(R.string.payment_gateway)
        val message = requireActivity().getString(R.string.missing_account_content)
        val okBtnText = requireActivity().getString(R.string.ok)
        DialogLauncher.showMessageDialog(context, title, message, okBtnText, object : DialogCallback {
            override fun onConfirm() {
                PreferenceUtils.clearSelection()
                this@TelroNexFragment.startActivity(
                    Intent(this@TelroNexFragment.requireActivity(), WebviewActivity::class.java)
                        .putExtra("PaymentGateWayURL", PolicyUrls.scpUrl)
                )
            }

            override fun onCancel() {
            }
        })
    }

    private fun bindListeners() {
        binding.errorText.setOnClickListener {
            if (hasMultipleAccounts) {
                KeyboardUtils.hideKeyboard(requireActivity())
                val context = requireContext()
                // balanceDetail is non-null here, since bindListeners runs only after
                // onViewCreated found it set.
                DialogLauncher.showAccountListDialog(context, false, balanceDetail!!.account, object : AccountListListener {
                    override fun onAccountSelected(selectedAccount: AccountsDto) {
                        // render reads this displayed number again for the success message.
                        selectedAccountId = selectedAccount.account.accountId
                        binding.errorText.text = selectedAccount.displayNumber
                    }

                    override fun onCancelled() {
                    }
                })
            } else {
                showPaymentGatewayDialog()
            }
        }
        // Touching the amount field drops the chosen preset amount
        binding.amountInput.setOnTouchListener { _, event ->
            if (MotionEvent.ACTION_UP == event.action) {
                if (binding.quickAmount.radioGroup.checkedRadioButtonId != -1) {
                    binding.quickAmount.radioGroup.clearCheck()
                }
            }
            // Returning false leaves the touch unconsumed, so the field still takes focus and
            // places the cursor as usual.
            false
        }
        // Copies the digits of the chosen preset into the amount field
        binding.quickAmount.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val regex = Regex("[\\D]")
            // clearCheck also fires this listener with -1, for which findViewById gives null, so
            // the field keeps its text.
            val radioButton: TextView? = group.findViewById<RadioButton>(checkedId)
            if (radioButton != null) {
                // Every non-digit is stripped, so a button labelled "N1,000" puts "1000" in the
                // field.
                binding.amountInput.setText(regex.replace(radioButton.text, ""))
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        viewModel.attach(this)
        // Arguments win over the shared companion value; without arguments, the value left by the
        // last newInstance call is used.
        arguments?.let { balanceDetail = it.getSerializable("balanceDetail") as BalanceDetailWrapper? }
        if (balanceDetail != null) {
            val list = balanceDetail!!.account!!
            // With exactly one account both flags keep their defaults, so lastAccountId stays 0
            // and the picker is never offered.
            if (!list.isEmpty() && list.size > 1) {
                lastAccountId = PreferenceUtils.getLastAccountId()
                hasMultipleAccounts = true
            }
            // When no detail is known no listener is set, so the account text and preset buttons
            // do nothing.
            bindListeners()
        }
    }

    /**
     * Carries the progress dialog's answer: true on confirm, false on cancel. A PublishSubject
     * only reaches subscribers present when it emits, so answers given before the stream from
     * createRequestStream is subscribed are lost.
     */
    private val accountSubject: PublishSubject<Boolean> = PublishSubject.create()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        super.onCreateView(inflater, container, bundle)
        binding = DataBindingUtil.inflate(inflater, R.layout.airtime_share_fragment, container, false)
        return binding.root
    }

    /**
     * skipInitialValue keeps the text already present from being emitted on subscribe; each later
     * edit comes through as a String.
     */
    override fun amountChanges(): Observable<String> {
        val textInputEditText = binding.amountInput
        return textInputEditText.textChanges().skipInitialValue().map { it.toString() }
    }

    override fun createRequestStream(): Observable<TelroNexApi.TelroNexRequestBody> {
        binding.submitButton.setOnClickListener {
            // Checks run in order: no account picked, then a destination equal to the last
            // account, and only then the confirm dialog.
            if (selectedAccountId == 0L) {
                SnackbarUtils.showSnackbar(requireActivity(), getString(R.string.error_amount_account), true)
            } else if (lastAccountId == selectedAccountId) {
                DialogLauncher.showErrorDialog(requireContext(), requireContext().getString(R.string.error_share_balance_warning))
            } else {
                DialogLauncher.showProgressDialog(requireContext(), object : DialogCallback {
                    override fun onCancel() {
                        accountSubject.onNext(false)
                    }

                    override fun onConfirm() {
                        accountSubject.onNext(true)
                    }
                })
            }
        }
        // Only confirmations pass. Each builds a body from the last account to the selected
        // account with the amount in hundredths, so an amount of 12.5 sends 1250.0.
        return accountSubject.filter { it }.map { _ ->
            val state = binding.viewModel
            var body: TelroNexApi.TelroNexRequestBody? = null
            if (state != null) {
                KeyboardUtils.clearFocusAndHide(requireActivity(), binding.amountInput)
                body = TelroNexApi.TelroNexRequestBody(lastAccountId, selectedAccountId, state.amount.toDouble() * 100)
            }
            // If render has not set a view state yet, body is still null and this throws
            // NullPointerException inside the stream.
            body!!
        }
    }

    override fun render(viewState: ViewState) {
        // Any other ViewState type fails this cast with ClassCastException. Binding the state
        // first lets createRequestStream read its amount later.
        binding.viewModel = viewState as TelroNexViewState
        if (viewState.code == 0) {
            // Code 0 is the success case. The stored currency choice is reset, and the message
            // uses the typed amount and the account number shown on screen.
            SmilePreferences.getInstance().putString("selected_currency", "")
            Objects.toString(binding.amountInput.text)
            val successMessage = getString(
                R.string.msg_share_amount_success,
                AppUtils.formatCurrency(binding.amountInput.text.toString().toDouble()),
                binding.errorText.text.toString()
            )
            val context = requireContext()
            DialogLauncher.showMessageDialog(context, successMessage, getString(R.string.title_share_amount_success), getString(R.string.balance_button), object : DialogCallback {
                // Confirm clears the form for another share; cancel switches to the account tab
                // and resets the container to HomeFragment.
                override fun onConfirm() {
                    this@TelroNexFragment.binding.amountInput.setText("")
                    this@TelroNexFragment.binding.quickAmount.radioGroup.clearCheck()
                }

                override fun onCancel() {
                    (this@TelroNexFragment.activity as DashboardActivity).selectBottomItem(R.id.action_account)
                    FragmentUtil(this@TelroNexFragment.activity as AppCompatActivity?).resetToFragment(HomeFragment(), R.id.main_container)
                }
            })
        } else if (viewState.success) {
            // Code 9 gets its own fixed message. Any other code shows the state's errorMessage,
            // and OK leads to BalanceFragment with buyType "buyTypeAirtime".
            if (viewState.code == 9) {
                DialogLauncher.showErrorDialog(requireContext(), requireContext().resources.getString(R.string.payment_check_guardian))
            } else {
                DialogLauncher.showMessageDialog(requireContext(), viewState.errorMessage, getString(R.string.title_share_amount_error), requireActivity().getString(R.string.ok), object : DialogCallback {
                    override fun onConfirm() {
                        (this@TelroNexFragment.activity as DashboardActivity).selectBottomItem(R.id.action_balance)
                        val fragment: Fragment = BalanceFragment()
                        val bundle = Bundle(1)
                        bundle.putString("buyType", "buyTypeAirtime")
                        fragment.arguments = bundle
                        FragmentUtil(this@TelroNexFragment.activity as AppCompatActivity?).resetToFragment(fragment, R.id.main_container)
                    }

                    override fun onCancel() {
                    }
                })
            }
        }
    }

    override fun onDestroy() {
        viewModel.destroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detached here because the binding's views are gone; the presenter itself is destroyed
        // only in onDestroy.
        viewModel.detach()
    }
}
