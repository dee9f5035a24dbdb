package home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.banner2.BannerPresenter
import app.banner2.BannerView
import app.binding.HomeBinding
import app.dialog2.DialogLauncher
import app.otp.model.ViewState
import balance.BalanceViewState
import com.smile.R
import com.smile.common.preferences.SmilePreferences
import com.smile.main.SmileApp
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The signed-in home (dashboard_fragment -> HomeBinding) that DashboardActivity hosts and the purchase screens return to:
 * the customer's account header and balances, loaded by BannerPresenter on opening and on pull-to-refresh.
 */
class HomeFragment : Fragment(), BannerView {
    private lateinit var binding: HomeBinding
    private val presenter = BannerPresenter()
    private val refreshSubject = PublishSubject.create<Boolean>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dashboard_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshLayout.setOnRefreshListener { refreshSubject.onNext(true) }
        presenter.attach(this)
    }

    override fun onDestroyView() {
        presenter.detach()
        super.onDestroyView()
    }

    override fun loadBanners(): Observable<Boolean> = refreshSubject.startWithItem(true)

    override fun loadPromotions(): Observable<Boolean> = Observable.never()

    override fun loadFeaturedBanners(): Observable<Boolean> = Observable.never()

    override fun render(state: ViewState) {
        binding.viewModel = state as BalanceViewState
        binding.refreshLayout.isRefreshing = false
        if (state.code == 0) {
            state.findAccount()?.let { account ->
                SmilePreferences.getInstance().putString("smileVoiceNumber", account.smileVoiceNo)
                SmilePreferences.getInstance().putLong("accountId", account.account.accountId)
                account.isSelectedAccount = true
                Thread { SmileApp.database?.authDao()?.insert(state.response!!) }.start()
                binding.headerHome.setAccount(account)
                binding.airtimeBalance.setBalanceDetail(account.account)
                binding.dataBalance.setBalanceDetail(account.account)
            }
        } else if (state.success) {
            DialogLauncher.showErrorDialog(requireContext(), state.errorMessage)
        }
    }
}
