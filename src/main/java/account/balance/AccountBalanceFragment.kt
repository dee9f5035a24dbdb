/*
 * Shows the account dashboard: it labels and wires the panel buttons, attaches a presenter that
 * pushes ViewState objects into renderState, and opens purchase or detail fragments when a panel
 * is clicked. Pull-to-refresh emits into refreshSubject, which the presenter reads through
 * getRefreshSubject. A successful state stores the selected account's voice number and id in
 * preferences, binds that account, and saves the balance response to the local database on a
 * separate thread. Preferences must be assigned and listeners set before attachView, and the
 * presenter is detached before the view is destroyed.
 */
package account.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.balance.BalanceFragment
import app.binding.DashboardBinding
import app.contacts2.PresenterFragment
import app.dialog2.DialogLauncher
import app.ui.navigation.FragmentUtil
import app.bundle.BundleTabsFragment
import app.voice.VoiceMinuteListener as GsmNumberListener
import app.voice.VoiceMinuteCalculator as GsmNumberLoader
import balance.BalanceViewState
import app.otp.model.ViewState
import com.smile.common.models.AccountsDto
import com.smile.common.models.BalanceDetailWrapper
import com.smile.common.models.VoiceMinDto
import com.smile.common.preferences.PreferenceUtils
import com.smile.common.preferences.SmilePreferences
import com.smile.main.SmileApp
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import presenter.base.BalancePresenter
import presenter.base.PaymentPresenter
import presenter.base.RefreshView
import account.balance.SmsFragment
import voice.VoiceMinuteCalculator
import voice.VoiceUsageView

/**
 * Dashboard screen showing the account's balances and purchase shortcuts.
 */
class AccountBalanceFragment : PresenterFragment(), View.OnClickListener, RefreshView, GsmNumberListener, VoiceUsageView {
    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before the
     * view is inflated.
     */
    private lateinit var binding: DashboardBinding
    /**
     * Created on first access as a PaymentPresenter and kept for the fragment's lifetime, so
     * onViewCreated and onDestroyView attach and detach the same instance.
     */
    private val presenter: BalancePresenter by lazy { PaymentPresenter() }
    private lateinit var mSharedPreferences: SmilePreferences
    /**
     * Account list from the last code 0 state; null until renderState has handled one.
     */
    private var balances: ArrayList<AccountsDto>? = null

    /**
     * Emits true on each pull-to-refresh gesture; a PublishSubject replays nothing, so a
     * subscriber only sees refreshes made after it subscribes.
     */
    private val refreshSubject = PublishSubject.create<Boolean>()

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.balance_fragment, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaching first stops the presenter from calling renderState while the binding is being
        // torn down.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSharedPreferences = SmilePreferences.getInstance()

        // Countries 1 and 2 get fixed English labels, for example 2 shows "recharge airtime"; any
        // other value uses string resources and also hides the voice-plan title, though its click
        // listener is still set below.
        when (PreferenceUtils.getSelectedCountry()) {
            1 -> {
                binding.summaryPanel.balanceText.text = "Buy airtime"
                binding.airtimePanel.planText.text = "Buy data plan"
                binding.smsPanel.titleText.text = "Buy voice plan"
            }
            2 -> {
                binding.summaryPanel.balanceText.text = "recharge airtime"
                binding.airtimePanel.planText.text = "recharge data bundle"
                binding.smsPanel.titleText.text = "recharge voice bundle"
            }
            else -> {
                binding.summaryPanel.balanceText.text = getString(R.string.buy_airtime)
                binding.airtimePanel.planText.text = getString(R.string.buy_data_plan)
                binding.smsPanel.titleText.text = getString(R.string.buy_voice_plan)
                binding.smsPanel.titleText.visibility = View.GONE
            }
        }

        binding.summaryPanel.balanceText.setOnClickListener(this)
        binding.airtimePanel.usageText.setOnClickListener(this)
        binding.airtimePanel.planText.setOnClickListener(this)
        binding.smsPanel.detailText.setOnClickListener(this)
        binding.smsPanel.titleText.setOnClickListener(this)
        binding.dataPanel.detailsButton.setOnClickListener(this)
        binding.refreshLayout.setOnRefreshListener { refreshSubject.onNext(true) }

        // Attached last so that mSharedPreferences, the labels and the refresh listener all exist
        // before the presenter can deliver a state.
        presenter.attachView(this)
    }

    /**
     * Fills the summary and airtime panels from the account, then constructs both voice
     * calculators with this fragment, which implements GsmNumberListener and VoiceUsageView;
     * neither calculator is kept in a field.
     */
    private fun bindAccount(account: AccountsDto) {
        binding.summaryPanel.setBalanceDetail(account.account)
        binding.airtimePanel.setBalanceDetail(account.account)

        GsmNumberLoader(this, account)
        VoiceMinuteCalculator(this, account)
    }

    override fun isLoaded(): Observable<Boolean> {
        // Emits true once and completes, so a consumer treats the screen as loaded immediately.
        return Observable.just(true)
    }

    override fun showSmsBalances(balances: VoiceMinDto) {
        // The data panel is made visible here, when SMS balances arrive.
        binding.dataPanel.layout.setVisibility(View.VISIBLE)
        binding.dataPanel.setDashboardData(balances)
    }

    override fun renderState(viewState: ViewState) {
        // Any ViewState that is not a BalanceViewState throws ClassCastException here; the refresh
        // spinner is cleared for every state, success or not.
        val balanceViewState = viewState as BalanceViewState
        binding.setDashboardData(balanceViewState)
        binding.refreshLayout.isRefreshing = false
        // Code 0 is the success path. Otherwise a dialog appears only when success is true: code 9
        // shows the locked-account message, any other code, such as 5, shows errorMessage; a state
        // with success false and a nonzero code only updates the binding.
        if (viewState.code == 0) {
            val balanceViewState = viewState as BalanceViewState
            val smileAccount = balanceViewState.findAccount()
            if (smileAccount != null) {
                // Stores the found account's voice number and id under fixed keys and flags it as
                // selected before its panels are bound.
                mSharedPreferences.putString("smileVoiceNumber", smileAccount.smileVoiceNo)
                mSharedPreferences.putLong("accountId", smileAccount.account.accountId)
                smileAccount.isSelectedAccount = true
                bindAccount(smileAccount)
            }

            val wrapper = balanceViewState.response
            balances = balanceViewState.response?.account!!
            // The database insert runs on a new plain thread so it does not block the main thread
            // that delivers states.
            Thread { persistBalance(wrapper) }.start()
        } else if (viewState.success) {
            if (viewState.code == 9) {
                DialogLauncher.showErrorDialog(requireContext(), requireContext().resources.getString(R.string.locked_account))
            } else {
                DialogLauncher.showErrorDialog(requireContext(), viewState.errorMessage)
            }
        }
    }

    private fun persistBalance(wrapper: BalanceDetailWrapper?) {
        wrapper?.let { SmileApp.database?.authDao()?.insert(it) }!!
    }

    override fun getRefreshSubject(): Observable<Boolean> {
        // Returned as Observable so the presenter can subscribe to refreshes but not emit them.
        return refreshSubject
    }

    override fun getScreenName(): String {
        return getString(R.string.title_dashboard)
    }

    override fun showVoiceBalances(balances: VoiceMinDto) {
        binding.smsPanel.voiceLayout.setVisibility(View.VISIBLE)
        binding.smsPanel.setVoice(balances)
    }

    override fun onClick(v: View?) {
        // Maps the clicked view id to the fragment that replaces the tab content frame;
        // balanceText, usageText and view_05a7 all open BalanceFragment and differ only in the
        // buyType argument (airtime, data, voice). Unlisted ids do nothing.
        when (v?.id) {
            R.id.float_input_edit_text -> {
                FragmentUtil(activity as AppCompatActivity?).replaceFragment(SmsFragment(), R.id.custom_tab_content_frame)
            }
            R.id.view_05a7 -> {
                val fragment = BalanceFragment()
                val bundle = Bundle(1)
                bundle.putString("buyType", "buyTypeVoice")
                fragment.arguments = bundle
                FragmentUtil(activity as AppCompatActivity?).replaceFragment(fragment, R.id.custom_tab_content_frame)
            }
            R.id.view_05f4 -> FragmentUtil(activity as AppCompatActivity?).replaceFragment(CreditsFragment(), R.id.custom_tab_content_frame)
            R.id.balanceText -> {
                val fragment = BalanceFragment()
                val bundle = Bundle(1)
                bundle.putString("buyType", "buyTypeAirtime")
                fragment.arguments = bundle
                FragmentUtil(activity as AppCompatActivity?).replaceFragment(fragment, R.id.custom_tab_content_frame)
            }
            R.id.usageText -> {
                val fragment = BalanceFragment()
                val bundle = Bundle(1)
                bundle.putString("buyType", "buyTypeData")
                fragment.arguments = bundle
                FragmentUtil(activity as AppCompatActivity?).replaceFragment(fragment, R.id.custom_tab_content_frame)
            }
            R.id.planText -> {
                FragmentUtil(activity as AppCompatActivity?).replaceFragment(DataFragment(), R.id.custom_tab_content_frame)
            }
            R.id.bundle_details -> {
                FragmentUtil(activity as AppCompatActivity?).replaceFragment(BundleTabsFragment(), R.id.custom_tab_content_frame)
            }
            else -> {
            }
        }
    }
}
