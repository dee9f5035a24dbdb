/*
 * Shows, as a vertical list, the unit credits of type "Byte" that belong to the first selected
 * account in the stored balance detail. onViewCreated shows the progress bar and launches a
 * coroutine. That coroutine calls loadData, which reads the database on the Default dispatcher and
 * builds DataDetailDto items. Back on the main thread, the result decides between bindList and the
 * empty text. onDestroyView cancels any load still running.
 */
package account.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemListBinding
import app.contacts2.PresenterFragment
import app.dialog2.SpacingItemDecoration
import app.usage.ui.DataDetailAdapter
import com.smile.common.models.DataDetailDto
import com.smile.main.SmileApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DataFragment : PresenterFragment() {
    private lateinit var binding: ItemListBinding
    /**
     * Only this scope's children are cancelled when the view goes, so the same scope can launch
     * again if the view is recreated.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    override fun getScreenName(): String {
        return getString(R.string.data)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.data_detail_fragment, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        scope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For a non-empty result, bindList hides the progress bar again; for an empty one, the
        // else branch does.
        binding.progressBar.visibility = View.VISIBLE
        scope.launch {
            val results = loadData()

            withContext(Dispatchers.Main) {
                if (results.isNotEmpty()) {
                    binding.emptyText.visibility = View.GONE
                    bindList(results)
                } else {
                    binding.progressBar.visibility = View.GONE
                    binding.emptyText.visibility = View.VISIBLE
                }
            }
        }
    }
    /**
     * Returns an empty list when there is no balance detail or no selected account, because
     * nothing is added in those cases.
     */
    private suspend fun loadData(): List<DataDetailDto> {
        return withContext(Dispatchers.Default) {
            val list = ArrayList<DataDetailDto>()
            val db = SmileApp.database!!
            val accountDtoWrapper = db.authDao().getBalanceDetail()
            if (accountDtoWrapper != null) {
                val accountDto = accountDtoWrapper.account!!
                // Only the first selected account's credits are read, even when several accounts
                // are flagged as selected.
                val selectedAccounts = accountDto.filter { it.isSelectedAccount }
                if (selectedAccounts.isNotEmpty()) {
                    val unitCreditConfigList = selectedAccounts[0].account.unitCredits!!
                    val creditConfigs = unitCreditConfigList.filter { it.getUnitType() == "Byte" }

                    for (creditConfig in creditConfigs) {
                        // The start amount becomes 0.0 when the name is "unlimited" or the
                        // description is "free", both compared ignoring case. For example, a
                        // config named "Unlimited" with 5000.0 at start yields 0.0, while one
                        // named "Daily" with 5000.0 keeps 5000.0.
                        list.add(
                            DataDetailDto(
                                creditConfig.getName(),
                                creditConfig.getUnitCreditDescription(),
                                if (creditConfig.getName()!!.equals("unlimited", ignoreCase = true)) 0.0 else if (creditConfig.getUnitCreditDescription().equals(
                                        "free",
                                        ignoreCase = true
                                    )
                                ) 0.0 else creditConfig.getUnitsAtStart()!!,
                                creditConfig.getUnitType(),
                                creditConfig.getUnitCreditSpecificationId(),
                                creditConfig.getAvailableUnitsRemaining(),
                                creditConfig.getExpiryDate()
                            )
                        )
                    }
                }
                list
            } else {
                emptyList()
            }
        }
    }
    private fun bindList(list: List<DataDetailDto>) {
        try {
            // If the fragment was detached while loading, this returns before touching any view.
            if (!isAdded) {
                return
            }
            if (binding.progressBar != null && binding.progressBar.visibility == View.VISIBLE) {
                binding.progressBar.visibility = View.GONE
            }
            val usageList = binding.itemList
            usageList.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // A new spacing decoration of 20 is added each time the list is bound.
            usageList.addItemDecoration(SpacingItemDecoration(20))
            // With no host activity the adapter is null, and the list shows nothing.
            val adapter = activity?.let { DataDetailAdapter(list, it) }
            usageList.adapter = adapter
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }
}
