package home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.banner.BannerAdapter
import app.banner2.BannerPresenter
import app.banner2.BannerView
import app.binding.HomeBinding
import app.dialog2.DialogLauncher
import app.otp.model.ViewState
import balance.BalanceViewState
import com.smile.R
import com.smile.common.models.BannerDetail
import com.smile.common.models.VoiceMinDto
import com.smile.ui.drawer.DrawerWebActivity
import com.smile.common.preferences.SmilePreferences
import com.smile.main.SmileApp
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import app.voice.VoiceMinuteListener
import voice.VoiceUsageView

/**
 * The signed-in home (dashboard_fragment -> HomeBinding) that DashboardActivity hosts and the purchase screens return to:
 * the customer's account header and balances, loaded by BannerPresenter on opening and on pull-to-refresh, and the
 * banners (code 100) in the adDynamic slider, loaded on opening.
 */
class HomeFragment : Fragment(), BannerView, VoiceMinuteListener, VoiceUsageView {
    private lateinit var binding: HomeBinding
    private val presenter = BannerPresenter()
    private val refreshSubject = PublishSubject.create<Boolean>()
    private var shownBanners: List<Any?>? = null
    private var shownBalance: Any? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dashboard_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshLayout.setOnRefreshListener { refreshSubject.onNext(true) }
        // The sections are Balance's: their buy links and details buttons have texts and handlers there only.
        listOf(binding.airtimeBalance.balanceText, binding.dataBalance.planText, binding.dataBalance.usageText, binding.voiceBalance.titleText,
            binding.voiceBalance.detailText, binding.smsBalance.detailsButton).forEach { it.visibility = View.GONE }
        presenter.attach(this)
    }

    override fun onDestroyView() {
        presenter.detach()
        super.onDestroyView()
    }

    override fun loadBanners(): Observable<Boolean> = refreshSubject.startWithItem(true)

    override fun showVoiceBalances(voiceMinDto: VoiceMinDto) = binding.voiceBalance.setVoice(voiceMinDto)

    override fun showSmsBalances(balances: VoiceMinDto) = binding.smsBalance.setDashboardData(balances)

    override fun loadPromotions(): Observable<Boolean> = Observable.just(true)

    override fun loadFeaturedBanners(): Observable<Boolean> = Observable.just(true)

    /** A banner opens its link in the web page screen. */
    fun onBannerClick(banner: BannerDetail?) {
        banner?.link?.let {
            startActivity(Intent(requireContext(), DrawerWebActivity::class.java).putExtra("PaymentGateWayURL", it).putExtra("title", banner.subCategory))
        }
    }

    override fun render(state: ViewState) {
        binding.viewModel = state as BalanceViewState
        binding.refreshLayout.isRefreshing = false
        // The reducers change one state in place, so a later action (the banners' code 100) may have set another code
        // before this render runs: a balance not yet shown is what is checked, as for the banners below.
        if (state.response != null && state.response !== shownBalance) {
            shownBalance = state.response
            state.findAccount()?.let { account ->
                SmilePreferences.getInstance().putString("smileVoiceNumber", account.smileVoiceNo)
                SmilePreferences.getInstance().putLong("accountId", account.account.accountId)
                account.isSelectedAccount = true
                Thread { SmileApp.database?.authDao()?.insert(state.response!!) }.start()
                binding.headerHome.setAccount(account)
                binding.airtimeBalance.setBalanceDetail(account.account)
                binding.dataBalance.setBalanceDetail(account.account)
                // As on Balance (AccountBalanceFragment): the calculators report the minutes and SMS to the two methods below.
                app.voice.VoiceMinuteCalculator(this, account)
                voice.VoiceMinuteCalculator(this, account)
            }
        } else if (state.code != 0 && state.success) {
            DialogLauncher.showErrorDialog(requireContext(), state.errorMessage)
        }
        // The banners (code 100) go into the slider once: the list itself is what is checked.
        if (state.bannerList != null && state.bannerList !== shownBanners) {
            shownBanners = state.bannerList
            @Suppress("UNCHECKED_CAST")
            binding.adDynamic.imageSlider.setSliderAdapter(BannerAdapter(state.bannerList as List<BannerDetail?>, this))
        }
    }
}
