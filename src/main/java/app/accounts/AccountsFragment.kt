/*
 * Shows an account screen with three paged tabs and a title showing the selected account's number.
 * Tapping the title opens an account picker. onViewCreated starts an async load of balance details
 * from the local database, then stores the current account id under "historyaccountId", wires the
 * title click and builds the tabs. The loaded list lands in accountsList only when it contains a
 * selected account, so the picker does nothing until then. Pending loads are cancelled when the
 * view is destroyed.
 */
package app.accounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.account.picker.AccountSelectCallback
import app.binding.TabsBinding
import app.contacts2.PresenterFragment
import app.dialog2.DialogLauncher
import app.history.HistoryFragment
import app.history.TransactionHistoryFragment
import app.history.TransactionHistoryFragment2
import app.ui.promo.TitledFragmentStatePagerAdapter
import com.smile.common.models.AccountsDto
import com.smile.common.models.BalanceDetailWrapper
import com.smile.common.preferences.PreferenceUtils
import com.smile.common.preferences.SmilePreferences
import com.smile.main.SmileApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountsFragment : PresenterFragment() {

    private lateinit var binding: TabsBinding
    /**
     * Left unassigned until loadBalance finds a selected account, so readers must check
     * isInitialized first.
     */
    private lateinit var accountsList: ArrayList<AccountsDto>
    /**
     * onDestroyView cancels only this scope's children, not the scope itself, so a recreated view
     * can launch again.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private suspend fun loadAccounts(): BalanceDetailWrapper? =
            withContext(Dispatchers.Default) {
                // The `!!` throws if the database is null. The DAO result may be null, which
                // loadBalance treats as nothing to show.
                SmileApp.database!!.authDao().getBalanceDetail()
            }

    private fun setupAccountSelector() {

        val prefs = SmilePreferences.getInstance()
        // Stores the current account id before any pick, so the key is set even if the user never
        // opens the picker. The `!!` throws if no account id is stored.
        prefs.putLong("historyaccountId", PreferenceUtils.getAccountId()!!)
        binding.titleText.setOnClickListener { view -> showAccountPicker(view) }
    }

    private fun showAccountPicker(view: View) {
        // The list is only set once the accounts have been loaded
        if (::accountsList.isInitialized && accountsList.isNotEmpty()) {
            // A pick updates only the stored id and the title. accountsList itself is left
            // unchanged.
            DialogLauncher.showAccountSelector(requireContext(), accountsList,  object : AccountSelectCallback {
                override fun onAccountSelected(selectedAccount: AccountsDto) {
                    // Save the selected account id
                    SmilePreferences.getInstance().putLong("historyaccountId", selectedAccount.account.accountId)

                    // Show the selected account's number
                    binding.titleText.text = selectedAccount.displayNumber
                }
            })
        }
    }


    private fun setupTabs() {

        // Building the adapter needs childFragmentManager, which requires the fragment to be
        // attached.
        if (!isAdded) return
        // Insertion order sets tab order: history is index 0, recent activity 1 and call history
        // 2.
        val adapter = TitledFragmentStatePagerAdapter(childFragmentManager)

        // Transaction history
        adapter.addFragment(HistoryFragment(), activity?.getString(R.string.transaction_history))

        // Recent activity
        adapter.addFragment(TransactionHistoryFragment2(), activity?.getString(R.string.recent_activity))

        // Call history
        adapter.addFragment(TransactionHistoryFragment(), activity?.getString(R.string.call_history))

        binding.viewPager.adapter = adapter
        binding.viewPager.offscreenPageLimit = 0
        // Runs after the adapter is set so the tabs take their titles from it.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    private fun loadBalance(){

        scope.launch {
            val response = loadAccounts()
            withContext(Dispatchers.Main) {
                if(response != null){
                    var accounts = response.account!!
                    // The first selected entry sets the title. For example, [A unselected, B
                    // selected] shows B's number. If none is selected, the title stays as it is
                    // and the picker stays inert.
                    val filtered = accounts.filter { it.isSelectedAccount }
                    if(filtered.isNotEmpty()){
                        binding.titleText.text = filtered[0].displayNumber
                        accountsList = accounts
                    }
                }


            }
        }
    }

    override fun getScreenName(): String = getString(R.string.account_title)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View?    {

        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.mysmile_history_fragment, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load finishes asynchronously, usually after the tabs are set up, which is why the
        // picker guards against an unloaded list.
        loadBalance()

        setupAccountSelector()

        setupTabs()
    }

    override fun onDestroyView() {
        // Cancelling stops a pending load from touching the binding of a destroyed view.
        scope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }
}
