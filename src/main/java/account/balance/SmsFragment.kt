/*
 * Lists the unit credits of type "SMS" from the first selected account in the stored balance
 * detail. onViewCreated shows the progress bar and keeps the launched load in loadJob. loadData
 * builds DataDetailDto items on the Default dispatcher. Back on the main thread, the progress bar
 * is hidden before either binding the list or showing the empty text. onDestroyView cancels and
 * clears loadJob. A failure while reading becomes an empty list, so the screen ends in its
 * empty-text state.
 */
package account.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractListBinding
import app.contacts2.PresenterFragment
import app.dialog2.SpacingItemDecoration
import app.usage.ui.DataDetailAdapter
import com.smile.common.models.DataDetailDto
import com.smile.main.SmileApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SmsFragment : PresenterFragment() {
    private lateinit var binding: AbstractListBinding
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Holds the load coroutine so that onDestroyView can cancel that job alone; it is null before
     * the first load and after the view is destroyed.
     */
    private var loadJob: Job? = null
    override fun getScreenName(): String {
        return getString(R.string.sms)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.sms_detail_fragment, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        loadJob?.cancel()
        loadJob = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            binding.progressBar.visibility = View.VISIBLE
        } catch (ex: Exception) {
            //  do nothing
        }
        // Each new view replaces the job reference kept from the previous one.
        loadJob = scope.launch {
            try {
                val results = loadData()
                withContext(Dispatchers.Main) {
                    try {
                        // The bar is hidden before the branch, so it disappears whether or not
                        // anything was found.
                        binding.progressBar.visibility = View.GONE
                    } catch (ex: Exception) {
                        //  do nothing
                    }
                    if (results.isNotEmpty()) {
                        binding.emptyText.visibility = View.GONE
                        bindList(results)
                    } else {
                        binding.emptyText.visibility = View.VISIBLE
                    }
                }
            } catch (ex: Exception) {
                //  do nothing
            }
        }
    }

    /**
     * Yields the built list only when a selected account exists. Every other path, including an
     * exception anywhere in the read, yields an empty list.
     */
    private suspend fun loadData(): List<DataDetailDto> {
        return withContext(Dispatchers.Default) {
            try {
                val list = ArrayList<DataDetailDto>()
                val db = SmileApp.database!!
                val accountDtoWrapper = db.authDao().getBalanceDetail()
                if (accountDtoWrapper != null) {
                    val accountDto = accountDtoWrapper.account!!
                    val selectedAccounts = accountDto.filter { it.isSelectedAccount }
                    if (accountDto.isNotEmpty()) {
                        if (selectedAccounts.isNotEmpty()) {
                            val unitCreditConfigList =
                                selectedAccounts[0].account.unitCredits!!
                            // The match is exact and case-sensitive, so a unit type of "sms" is
                            // left out. Units at start are passed through as stored, with no
                            // special case for unlimited or free credits.
                            val creditConfigs = unitCreditConfigList.filter { it.getUnitType() == "SMS" }
                            for (creditConfig in creditConfigs) {
                                list.add(
                                    DataDetailDto(
                                        creditConfig.getName(),
                                        creditConfig.getUnitCreditDescription(),
                                        creditConfig.getUnitsAtStart(),
                                        creditConfig.getUnitType(),
                                        creditConfig.getUnitCreditSpecificationId(),
                                        creditConfig.getAvailableUnitsRemaining(),
                                        creditConfig.getExpiryDate()
                                    )
                                )
                            }
                            // Leaves the withContext block early, so the trailing emptyList is
                            // reached only when no selected account was found.
                            return@withContext list
                        }
                    }
                }
                emptyList()
            } catch (ex: Exception) {
                // The trace is printed and the failure becomes an empty list, which the caller
                // shows as the empty text.
                ex.printStackTrace()
                return@withContext emptyList()
            }
        }
    }

    /**
     * There is no isAdded check or try block here; exceptions from this method reach the catch
     * around the launched coroutine.
     */
    private fun bindList(list: List<DataDetailDto>) {
        val usageList = binding.listView
        usageList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // A new spacing decoration of 20 is added each time this runs.
        usageList.addItemDecoration(SpacingItemDecoration(20))
        val adapter = activity?.let { DataDetailAdapter(list, it) }
        usageList.adapter = adapter
    }
}
