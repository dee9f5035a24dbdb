/*
 * Shows a three-page pager of selling screens (bundles, voice and airtime) built from the user's
 * stored accounts. onCreate reads the requested buyType from the arguments. onViewCreated either
 * loads the balance detail from the local database or, when the cached flag is set, builds the
 * pages with an empty account list. observeBalance reads the database through loadBalance off the
 * main thread, then switches to the main thread to set the title and call setupTabs. setupTabs
 * builds the pages, labels the voice tab by country, keeps buyType in step with the selected tab
 * and opens the page that buyType names.
 */
package app.balance

import airtime.recharge.AirtimeRechargeFragment
import airtime.recharge.BundlePurchaseFragment
import airtime.recharge.VoiceNumberFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.TabsBinding4
import app.contacts2.PresenterFragment
import app.dialog2.AppUtils
import pager.TabsPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.smile.common.models.AccountsDto
import com.smile.common.models.BalanceDetailWrapper
import com.smile.common.preferences.PreferenceUtils
import com.smile.main.SmileApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BalanceFragment : PresenterFragment() {
    private lateinit var binding: TabsBinding4
    /**
     * Starts as the launch argument and is overwritten by later tab selections. setupTabs reads it
     * to choose the opening page.
     */
    private var buyType: String? = null
    /**
     * This scope runs on the default dispatcher and is not tied to the fragment lifecycle, which
     * is why setupTabs checks isAdded.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    override fun getScreenName(): String = getString(R.string.universal_screen_title_selling)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        buyType = arguments?.getString("buyType", "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with attachToRoot set to false because the fragment framework attaches the
        // returned view itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.recharge_pager_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the cached flag is set, the database is not read: the container is hidden and every
        // page gets an empty account list.
        if (!PreferenceUtils.isBalanceCached()) {
            observeBalance()
        } else {
            binding.container.visibility = View.GONE
            setupTabs(ArrayList())
        }
    }

    private fun observeBalance() {
        scope.launch {

            // Runs on the default dispatcher, and loadBalance itself switches to IO for the
            // database call.
            val balance = loadBalance()
            // Views may only be touched on the main thread, so the switch happens before any
            // binding access.
            withContext(Dispatchers.Main) {
                if (balance != null) {
                    val accounts = balance.account
                    val selected = ArrayList<AccountsDto>()
                    // Only accounts flagged as selected are collected, and the first of them
                    // supplies the title. If none is selected, neither the title nor the tabs are
                    // set.
                    for (accountsDto in accounts!!) {
                        if (accountsDto.isSelectedAccount) {
                            selected.add(accountsDto)
                        }
                    }
                    if (!selected.isEmpty()) {
                        binding.titleText.text = selected[0].account.customerId
                        setupTabs(accounts)
                    }
                } else {
                    // With no stored balance, the title shows a formatted zero amount and the
                    // pages get an empty list.
                    binding.titleText.text = AppUtils.formatAmount(0)
                    setupTabs(ArrayList())
                }
            }
        }
    }

    private suspend fun loadBalance(): BalanceDetailWrapper? {

        return withContext(Dispatchers.IO) {
            // Requires the app database to exist before this runs.
            val authDao = SmileApp.database!!.authDao()
            authDao.getBalanceDetail()
        }
    }

    private fun setupTabs(accounts: ArrayList<AccountsDto>) {

        // The coroutine can finish after the fragment has left its activity. Using
        // childFragmentManager at that point would throw, so the method returns early.
        if (!isAdded) {
            return
        }

        val countryCode = PreferenceUtils.getSelectedCountry()

        val pagerAdapter = TabsPagerAdapter(childFragmentManager)
        // All three pages receive the same account list.
        val gbsell = BundlePurchaseFragment.create(accounts)
        val voicesell = VoiceNumberFragment.newInstance(accounts)
        val airtimesell =  AirtimeRechargeFragment.newInstance(accounts)

        pagerAdapter.addFragment(gbsell, activity?.getString(R.string.gb_sell_title))
        // Only country code 3 uses the voice_sell_title label. Any other value, including null,
        // uses voice_sell_ne_title.
        if (countryCode != null && countryCode == 3) {
            pagerAdapter.addFragment(voicesell, getString(R.string.voice_sell_title))
        } else {
            pagerAdapter.addFragment(voicesell, activity?.getString(R.string.voice_sell_ne_title))
        }
        pagerAdapter.addFragment(airtimesell, activity?.getString(R.string.airtime_sell_title))
        binding.pager.adapter = pagerAdapter

        binding.tabLayout.setupWithViewPager(binding.pager)
        // Records the page the user picks so that buyType follows the latest tab. It does not
        // change the page itself.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                var currentItem: Int? = tab?.position
                // Position 2 matches neither branch below, so it keeps this default. For example,
                // position 1 with country 3 gives NA, and position 1 with any other country gives
                // buyTypeVoice.
                buyType = "buyTypeData" //Default is Data bundle
                if (currentItem != null && currentItem == 0) {
                    buyType = "buyTypeData"
                } else if (currentItem != null && currentItem == 1) {
                    if (countryCode != null && countryCode == 3) {
                        buyType = "NA"
                    } else {
                        buyType = "buyTypeVoice"
                    }
                }
            }
        })

        // buyTypeData opens page 0, buyTypeVoice and NA open page 1, and any other non-empty value
        // opens page 2. A null or empty buyType leaves the pager on its first page.
        if (!buyType.isNullOrEmpty()) {
            when (buyType) {
                "buyTypeData" -> {
                    binding.pager.setCurrentItem(0, true)
                }
                "buyTypeVoice" -> {
                    binding.pager.setCurrentItem(1, true)
                }
                "NA" -> {
                    binding.pager.setCurrentItem(1, true)
                }
                else -> {
                    binding.pager.setCurrentItem(2, true)
                }
            }
        }
    }
}
