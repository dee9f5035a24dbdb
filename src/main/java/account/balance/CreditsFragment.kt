/*
 * Shows the "Second"-type unit credits of the selected account, read from the local database, as a
 * vertical list. onViewCreated shows the progress bar and launches a coroutine on the fragment's
 * main-thread scope. queryCredits does the database read on Dispatchers.Default. Back on the main
 * thread, the result is either handed to displayList or replaced by the empty text. onDestroyView
 * cancels the scope's children, so a query still running when the view is torn down is cancelled.
 */
package account.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AbstractProgressListBinding
import app.contacts2.PresenterFragment
import app.dialog2.SpacingItemDecoration
import app.usage.ui.DataDetailAdapter
import com.smile.common.models.BalanceDetailWrapper
import com.smile.common.models.DataDetailDto
import com.smile.main.SmileApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreditsFragment : PresenterFragment(){
    private lateinit var binding: AbstractProgressListBinding
    /**
     * This scope is not tied to the view lifecycle, so onDestroyView has to cancel its children by
     * hand.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    override fun getScreenName(): String {
        return getString(R.string.credits)
    }

    // Collects the "Second" unit credits of the selected account from the local database
    private suspend fun queryCredits(): List<DataDetailDto> =
            withContext(Dispatchers.Default){
                val db = SmileApp.database!!
                val credits = ArrayList<DataDetailDto>()
                val balanceFromLocal: BalanceDetailWrapper? = db.authDao().getBalanceDetail()
                // With no cached balance detail the result is empty, which onViewCreated shows as
                // the empty text.
                return@withContext if(balanceFromLocal!=null) {
                    // Only the first account flagged isSelectedAccount is used (user[0]); if none
                    // is flagged, the list stays empty.
                    val user = balanceFromLocal.account!!.filter {
                        it.isSelectedAccount
                    }
                    if (user.isNotEmpty()) {
                        // This is an exact, case-sensitive match, so a unit type of "second" would
                        // be left out.
                        val remoteBalances = user[0].account.unitCredits!!.filter {
                            it.getUnitType() == "Second"
                        }

                        // Each matching credit becomes one DataDetailDto, with its name,
                        // description, units at start, type, specification id, remaining units and
                        // expiry date.
                        remoteBalances.forEach { remoteBalance ->
                            credits.add(DataDetailDto(remoteBalance.getName(), remoteBalance.getUnitCreditDescription(),
                                    remoteBalance.getUnitsAtStart(), remoteBalance.getUnitType(), remoteBalance.getUnitCreditSpecificationId(), remoteBalance.getAvailableUnitsRemaining(), remoteBalance.getExpiryDate()))
                        }
                    }

                    credits
                }
                else{
                    emptyList()
                }
            }

    private fun displayList(list: List<DataDetailDto>){
        try{
            // The coroutine can resume after the fragment is detached, and requireContext would
            // throw then.
            if(!isAdded) {
                return
            }

            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                addItemDecoration(SpacingItemDecoration(20))
                // With no activity the adapter is set to null and no rows appear.
                adapter = activity?.let { DataDetailAdapter(list, it) }
            }
        } catch (e: Exception){
            // On failure the progress bar is still hidden and the exception is printed, but no
            // list is shown.
            try{
                binding.progressBar.visibility = View.GONE
            } catch (e: Exception){
                //ignore
            }
            e.printStackTrace()
            return
        }

        try{
            binding.progressBar.visibility = View.GONE
        } catch (e: Exception){
            //ignore
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // binding must be assigned here, because onViewCreated reads progressBar right after.
        binding = DataBindingUtil.inflate(inflater, R.layout.voice_detail_fragment, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        scope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner stays visible until displayList or the empty branch hides it.
        binding.progressBar.visibility = View.VISIBLE
        scope.launch {
            val list = queryCredits()
            withContext(Dispatchers.Main){
                // An empty list covers both cases: no cached balance, and no "Second" credits.
                if(list.isNotEmpty()){
                    binding.emptyText.visibility = View.GONE
                    displayList(list)
                } else {
                    try{
                        binding.progressBar.visibility = View.GONE
                        binding.emptyText.visibility = View.VISIBLE
                    } catch (e: Exception){
                        //ignore
                    }
                }
            }
        }
    }
}
