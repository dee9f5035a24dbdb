/*
 * Shows the balance of the selected account and offers airtime and bundle pages under it. Once the
 * view exists, loadBalance reads a stored BalanceDetailWrapper from the local database on the IO
 * dispatcher. Back on the main thread it takes the first account flagged as selected and keeps its
 * airtime and bundle balances as the two header texts. It then hands the wrapper to showBalance,
 * which shows either a single TelroNexFragment in a content container or a two-page ViewPager
 * whose page listener swaps the header. All coroutines run in a main-thread scope that onDestroy
 * cancels.
 */
package app.balance2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import app.airtime.TelroNexFragment
import app.airtime.DataBundleFragment
import app.binding.FragmentBalanceBinding
import app.contacts2.PresenterFragment
import app.ui.navigation.FragmentUtil
import com.smile.common.models.AccountsDto
import com.smile.common.models.BalanceDetailWrapper
import com.smile.common.preferences.PreferenceUtils
import com.smile.common.preferences.SmilePreferences
import com.smile.main.SmileApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pager.TabsPagerAdapter

/**
 * Fragment for checking the balance of the selected account
 */
class BalanceFragment : PresenterFragment() {
    /**
     * Set in onCreateView; loadBalance only starts from onViewCreated, so the binding is ready
     * before the coroutine writes to it.
     */
    private lateinit var binding : FragmentBalanceBinding
    /**
     * Kept from onAttach and used for label strings inside the coroutine and the page listener.
     */
    private var attachedContext: Context? = null
    /**
     * Lives until onDestroy, not onDestroyView, so a load still pending is stopped only when the
     * fragment itself is destroyed.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Airtime balance of the selected account, shown for page 0; secondTabTitle holds the bundle
     * balance for page 1.
     */
    private var firstTabTitle = ""
    private var secondTabTitle = ""
    /**
     * Read once when the fragment instance is constructed, defaulting to false, so this instance
     * does not see later preference changes.
     */
    private val isStaffRole: Boolean = SmilePreferences.getInstance().getBoolean("isuserstaffrole", false)!!

    override fun getScreenName(): String {
        return this.getString(R.string.my_airtime)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = requireContext()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_balance, container, false) as FragmentBalanceBinding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadBalance()
    }

    override fun onDestroy() {
        // Cancelling before super stops a coroutine that is still waiting on the database.
        scope.cancel()
        super.onDestroy()
    }

    //Fetch the balance
    private suspend fun fetchBalanceDetail(): BalanceDetailWrapper? {
        // Runs the DAO query on the IO dispatcher so the main thread is not blocked.
        return withContext(Dispatchers.IO) {
            SmileApp.database!!.authDao().getBalanceDetail()
        }
    }

    //get balance
    private fun loadBalance() {
        scope.launch {
            val balanceWrapper = fetchBalanceDetail()
            // The scope already uses the main dispatcher; this block keeps all view writes on the
            // main thread.
            withContext(Dispatchers.Main) {
                if (balanceWrapper != null) {
                    val accounts = balanceWrapper.account!!
                    // a wrapper without accounts leaves the screen untouched
                    if (!accounts.isNullOrEmpty()) {
                       try {
                           val selectedAccount: MutableList<AccountsDto> = ArrayList()
                           // Collects every account flagged as selected, but only the first is
                           // used: with accounts A (not selected), B and C (both selected), B's
                           // balances are shown.
                           for (accountsDto in accounts) {
                               if (accountsDto.isSelectedAccount) {
                                   selectedAccount.add(accountsDto)
                               }
                           }
                           // With no selected account, index 0 throws and the catch below leaves
                           // the header and pages as they were.
                           firstTabTitle = selectedAccount[0].account.airtimeBalance
                           secondTabTitle = selectedAccount[0].account.bundleBalance
                           binding.balanceValue.text = firstTabTitle
                           binding.balanceLabel.text =  attachedContext!!.getString(R.string.airtime)
                           showBalance(balanceWrapper)
                       }catch (e : Exception){
                       }
                    }
                } else {
                    // With no stored wrapper the value is cleared, the label reads airtime, and
                    // the pages are still built with a null wrapper.
                    binding.balanceValue.text = ""
                    binding.balanceLabel.text =  attachedContext!!.getString(R.string.airtime)
                    showBalance(null)
                }
            }
        }
    }
    //show the balance in viewpager
    private fun showBalance(balanceDetailWrapper: BalanceDetailWrapper?) {
        try {
            // The load finishes asynchronously; getString and childFragmentManager need the
            // fragment to still be added.
            if (!isAdded) {
                return
            }
            val telroNexFragment = TelroNexFragment.newInstance(balanceDetailWrapper)
            val adapter = TabsPagerAdapter(childFragmentManager)
            // Countries 2 and 3 show a single screen to non-staff users; staff and every other
            // country fall through to the tabs. Example: country 3 with isStaffRole false shows
            // the content container, hides the tabs and returns.
            if (PreferenceUtils.getSelectedCountry() == 2 ||
                PreferenceUtils.getSelectedCountry() == 3) {
                if (!isStaffRole) {
                    binding.contentContainer.setVisibility(View.VISIBLE)
                    binding.tabsContainer.setVisibility(View.GONE)
                    binding.titleText.text = getString(R.string.topups_upgrades)
                    // Uses the activity's fragment manager on contentLayout, so the adapter built
                    // above is not used on this path.
                    FragmentUtil(requireActivity() as AppCompatActivity).resetToFragment(
                        telroNexFragment,
                        R.id.contentLayout
                    )
                    return
                }
            }
            val topupsFragment = DataBundleFragment.create(balanceDetailWrapper)
            // Order fixes the page indices: 0 is the TelroNex page (airtime), 1 is the topups page
            // (bundle), matching the listener below.
            adapter.addFragment(telroNexFragment, getString(R.string.airtime_Transfers))
            adapter.addFragment(topupsFragment, getString(R.string.topups))
            binding.viewPager.adapter = adapter
            binding.tabLayout.setupWithViewPager(binding.viewPager)
            // Only swaps the header; the header set in loadBalance already matches page 0, which
            // is shown first.
            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    if (position == 0) {
                        binding.balanceValue.text = firstTabTitle
                        binding.balanceLabel.text = attachedContext!!.getString(R.string.airtime)
                    } else {
                        binding.balanceValue.text = secondTabTitle
                        binding.balanceLabel.text = attachedContext!!.getString(R.string.bundle)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }catch (e :Exception){
        }
    }
}
