/*
 * Shows the voice bundle list for the current user type and, unless the balance is hidden, the
 * number of the selected account read from the local database. The view is attached to a CacheImpl
 * reducer when it is created, and render() receives bundle view states, either listing the
 * filtered bundles or showing an error dialog. The balance lookup runs on the IO dispatcher inside
 * a main-thread scope whose children are cancelled when the view is destroyed.
 */
package app.balance.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BundleListBinding3
import app.contacts2.PresenterFragment
import app.dialog2.DialogLauncher
import app.dialog2.SpacingItemDecoration
import app.otp.model.ViewState
import app.ui.promo.PromoBundleAdapter
import state.cache.CacheImpl
import com.smile.arch.model.bundle.BundleViewState
import com.smile.common.database.SmileDatabase
import com.smile.common.models.AccountsDto
import com.smile.common.models.BalanceDetailWrapper
import com.smile.common.models.BundleDetail
import com.smile.common.preferences.PreferenceUtils
import com.smile.main.SmileApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import state.reducer.CacheAware
import state.reducer.PartialStateReducer

class BundleListFragment : PresenterFragment(), CacheAware {
    /**
     * Lives as long as the fragment; only its children are cancelled in onDestroyView, so the
     * scope can launch again when the view is recreated.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    private val reporter: PartialStateReducer by lazy { CacheImpl() }
    private lateinit var binding: BundleListBinding3

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.voice_bundle_fragment, container, false
        )
        return binding.root
    }

    override fun onDestroyView() {
        // Stops a pending balance lookup before the binding it writes to goes away.
        scope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    override fun onDestroy() {
        reporter.detachView()
        super.onDestroy()
    }

    override fun getScreenName(): String {
        // User types 2 and 3 get their own titles; any other value falls back to the bundle list
        // title.
        return when (PreferenceUtils.getUserType()) {
            2 -> requireActivity().getString(R.string.dakchow_thana_allowance_service_screen)
            3 -> getString(R.string.fragment_student_name)
            else -> requireActivity().getString(R.string.fragment_bundle_list_title)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reporter.attachView(this)
        if (!PreferenceUtils.isBalanceHidden()) {
            loadBalanceInBackground()
        } else {
            binding.container.visibility = View.GONE
        }
    }

    private suspend fun queryBalance(): BalanceDetailWrapper? =
        withContext(Dispatchers.IO) {
            val database: SmileDatabase =
                SmileApp.database!!
            database.authDao().getBalanceDetail()
        }

    private fun loadBalanceInBackground() {
        scope.launch {
            val accountDetailsWrapper: BalanceDetailWrapper? = queryBalance()
            withContext(Dispatchers.Main) {
                // Shows the number of the first selected account
                accountDetailsWrapper?.let {
                    val accounts: MutableList<AccountsDto> = ArrayList()
                    // Throws if the stored wrapper has no account list; with no selected account
                    // the text is left unchanged, and with several only the first in list order is
                    // shown.
                    for (accountsDto: AccountsDto in accountDetailsWrapper.account!!) {
                        if (accountsDto.isSelectedAccount) {
                            accounts.add(accountsDto)
                        }
                    }
                    accounts.firstOrNull()?.let { first -> binding.emptyText.text = first.displayNumber }
                }
            }
        }
    }

    override fun render(viewState: ViewState) {
        val data = viewState as BundleViewState
        binding.setBundleItem(viewState)
        // Code 0 means there are bundles to show. A nonzero code shows a dialog only when success
        // is true: code 9 with a fixed message, any other code with the state's message. Otherwise
        // only the binding is updated.
        if (viewState.code == 0) {
            showBundles(data.data)
        } else if (viewState.success) {
            if (viewState.code == 9) {
                DialogLauncher.showTextDialog(
                    requireContext(),
                    requireContext().resources.getString(R.string.dti_user_has_exception), null
                )
            } else {
                DialogLauncher.showTextDialog(requireContext(), viewState.errorMessage, null)
            }
        }
        // Applies the bound view state now rather than on the next frame.
        binding.executePendingBindings()
    }

    private fun showBundles(list: List<BundleDetail>) {
        val bundleList: ArrayList<BundleDetail>

        // User type 3 gets the "NA" bundles outside the student section, everyone else the "Second" ones
        if (PreferenceUtils.getUserType() == 3) {
            // The configuration is read only for NA items and throws if one of them has none; an
            // NA item whose configuration contains SmileAppSection=student is left out.
            bundleList = list
                .filterTo(ArrayList()) { it.unitType == "NA" && !it.configuration!!.contains("SmileAppSection=student") }
        } else {
            bundleList = list
                .filterTo(ArrayList()) { it.unitType == "Second" }
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL,false)
            // The recycler view outlives each render call, so the spacing is added only once
            // instead of stacking.
            if (itemDecorationCount == 0) addItemDecoration(SpacingItemDecoration(10))
            // If the fragment is detached the adapter is null and the list is cleared.
            val bundleAdapter = activity?.let { PromoBundleAdapter(bundleList, it, "VOICE_PLAN") }
            adapter = bundleAdapter
        }
    }
}
