/*
 * Shows data bundle offers for the selected country and the name of the selected account. After
 * onViewCreated attaches the fragment to a CacheImpl reducer, render receives BundleViewState
 * updates. Code 0 sends the bundles to showBundles, which keeps data-type bundles, sets up the
 * RecyclerView and radio-group filter, and fills the adapter with an initial list. Separately,
 * loadBalance reads the stored balance on the IO dispatcher and writes the selected account name
 * back on the main thread. The view is attached to the reducer in onViewCreated and detached in
 * onDestroy, and onDestroyView cancels the coroutines.
 */
package app.balance.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BundleDetailBinding
import app.contacts2.PresenterFragment
import app.dialog2.DialogLauncher
import app.dialog2.SpacingItemDecoration
import app.otp.model.ViewState
import app.ui.promo.PromoBundleAdapter
import com.smile.arch.model.bundle.BundleViewState
import com.smile.common.models.BalanceDetailWrapper
import com.smile.common.models.BundleDetail
import com.smile.common.preferences.PreferenceUtils
import com.smile.main.SmileApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import state.cache.CacheImpl
import state.reducer.CacheAware
import state.reducer.PartialStateReducer

class BundleFragment : PresenterFragment(), CacheAware {

    /**
     * Country codes 2 and 3 get the Pakistan title string; every other code, including an unset
     * one, gets the default title.
     */
    override fun getScreenName(): String = when (PreferenceUtils.getSelectedCountry()) {
            2, 3 -> requireActivity().getString(R.string.data_plan_title_pakistan)
            else -> requireActivity().getString(R.string.data_plan_title)
        }

    /**
     * Lazy, so the reducer is first built when onViewCreated calls attachView, and onDestroy
     * reuses that same instance to detach.
     */
    private val viewModel: PartialStateReducer by lazy { CacheImpl() }
    private lateinit var binding: BundleDetailBinding
    /**
     * This scope is not tied to the fragment lifecycle. CoroutineScope adds its own Job, so
     * cancelChildren in onDestroyView stops running loads but leaves the scope usable when the
     * view is recreated.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Set only in showBundles, before setupFilterListener installs the listener that reads it. A
     * filter change that fires before the first showBundles would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataBundleList: ArrayList<BundleDetail>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.data_plan_fragment, container, false)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        // Children are cancelled before super tears down the view, so a pending load cannot write
        // into a destroyed binding.
        scope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    override fun onDestroy() {
        viewModel.detachView()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.attachView(this)
        // The balance loads unless it is hidden; then the account block is hidden.
        if (!PreferenceUtils.isBalanceHidden())
            loadBalance()
        else
            binding.root.visibility = View.GONE
    }

    private fun loadBalance() {
        scope.launch {
            // Suspends while the DAO read runs on the IO dispatcher. A null result leaves the view
            // unchanged.
            val result = fetchBundles()
            withContext(Dispatchers.Main) {
                result?.let {

                    // Expects a non-null account list. The first selected account's name is shown;
                    // with none selected the text is left as it is.
                    val accountList = result.account!!.filter { it.isSelectedAccount }

                    accountList.firstOrNull()?.let { selectedAccount ->
                        binding.emptyTextView.text = selectedAccount.displayName
                    }
                }
            }
        }

    }

    /**
     * Wraps the Room-style DAO call so the read stays off the main thread. The !! throws if
     * SmileApp.database has not been initialised by the time this runs.
     */
    private suspend fun fetchBundles(): BalanceDetailWrapper? {

        return withContext(Dispatchers.IO) {
            SmileApp.database!!.authDao().getBalanceDetail()
        }
    }

    private fun setupFilterListener() {
        // The checked radio id decides the list. Each branch filters the full dataBundleList again
        // instead of the previously shown list, so switching filters never narrows results
        // cumulatively.
        binding.headerLayout.rgBundleFilters.setOnCheckedChangeListener { group, checkedId ->
            val filterList: List<BundleDetail> = when (checkedId) {
                R.id.data_filter_all -> dataBundleList
                R.id.data_filter_annual -> dataBundleList.filter {
                    // The day filters split usableDays into always (365), night (31..364), monthly
                    // (30), weekly (7..29) and little (6 or less). For example, 30 days shows only
                    // under monthly and 29 only under weekly. Values above 365 match no day
                    // filter. Student-tagged bundles are left out of every list except
                    // data_filter_student.
                    it.usableDays!! == 365
                            && it.wrapperClass!! != "DustUnitCredit"
                            && !it.configuration!!.contains("SmileAppSection=student")
                }
                R.id.data_filter_yearly -> dataBundleList.filter {
                    // Same predicate as data_filter_annual and data_filter_forever.
                    it.usableDays!! == 365 && it.wrapperClass!! != "DustUnitCredit"
                            && !it.configuration!!.contains("SmileAppSection=student")
                }
                R.id.data_filter_monthly -> dataBundleList.filter {
                    it.usableDays!! == 30
                            && it.wrapperClass!! != "DustUnitCredit"
                            && !it.configuration!!.contains("SmileAppSection=student")
                }
                R.id.data_filter_weekly -> dataBundleList.filter {
                    it.usableDays!! in 7..29
                            && it.wrapperClass!! != "DustUnitCredit"
                            && !it.configuration!!.contains("SmileAppSection=student")
                }
                R.id.data_filter_daily -> dataBundleList.filter {
                    it.usableDays!! <= 6
                            && it.wrapperClass!! != "DustUnitCredit"
                            && !it.configuration!!.contains("SmileAppSection=student")
                }
                R.id.data_filter_other -> dataBundleList.filter {
                    it.wrapperClass!! != "DustUnitCredit"
                            && it.usableDays!! in 31..364
                            && !it.configuration!!.contains("SmileAppSection=student")
                }
                // The unlimited list is chosen by wrapper class alone, whatever usableDays holds.
                R.id.data_filter_unlimited -> dataBundleList.filter {
                    it.wrapperClass!! == "DustUnitCredit"
                            && !it.configuration!!.contains("SmileAppSection=student")
                }
                R.id.data_filter_forever -> dataBundleList.filter {
                    it.usableDays!! == 365
                            && it.wrapperClass!! != "DustUnitCredit"
                            && !it.configuration!!.contains("SmileAppSection=student")
                }
                // Deals ignore usableDays and wrapper class. A bundle tagged both specialOffers
                // and student appears here as well as under student.
                R.id.data_filter_deals -> dataBundleList.filter {
                    it.configuration!!.contains("SmileAppSection=specialOffers")
                }
                // Only this branch sorts: ValidityComparator orders student bundles by ascending
                // usableDays. The other branches keep dataBundleList order.
                R.id.data_filter_student -> dataBundleList.filter {
                    it.configuration!!.contains("SmileAppSection=student") &&
                            it.wrapperClass!! != "DustUnitCredit"
                }.sortedWith(ValidityComparator())
                else -> listOf()
            }
            // An unknown checked id, such as -1 after the group is cleared, reaches the else
            // branch and yields an empty list. In that case the adapter is cleared and the spinner
            // is shown in place of the items.
            if (filterList.isNotEmpty()) {
                binding.spinner.visibility = View.GONE
                (binding.bundleItems.adapter as PromoBundleAdapter).setItems(filterList)
            } else {
                (binding.bundleItems.adapter as PromoBundleAdapter).clear()
                binding.spinner.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Takes a string key from showBundles, not a radio id, and sets the adapter items without
     * touching the spinner. Its predicates do not all match the listener's: here deals means an
     * empty unitType, and forever does not exclude student bundles.
     */
    private fun applyFilter(filterList: ArrayList<BundleDetail>, filter: String) {
        val showList = when (filter) {
            "data_filter_always" -> filterList.filter {
                it.usableDays!! == 365 && it.wrapperClass!! != "DustUnitCredit"
                        && !it.configuration!!.contains("SmileAppSection=student")
            }

            "data_filter_deals" -> filterList.filter { it.unitType == "" }
            "data_filter_forever" -> filterList.filter { it.usableDays!! == 365
                    && it.wrapperClass!! != "DustUnitCredit"
            }
            "data_filter_unlimited" -> filterList.filter { it.wrapperClass!! == "DustUnitCredit" }
            else -> listOf()
        }

        (binding.bundleItems.adapter as PromoBundleAdapter).setItems(showList)
    }

    /**
     * compareValues treats a null usableDays as smaller than any number, so bundles without a
     * validity sort first instead of throwing.
     */
    class ValidityComparator : Comparator<BundleDetail> {
        override fun compare(left: BundleDetail, right: BundleDetail): Int {
            return compareValues(left.usableDays, right.usableDays)
        }
    }

    private fun showBundles(bundles: List<BundleDetail>) {
        // Header layout depends on the selected country code
        when (PreferenceUtils.getSelectedCountry()) {
            // RadioGroup.check fires the change listener when one is set. On the first render none
            // is installed yet, so these checks change only the selection and not the list.
            3 -> {
                binding.headerLayout.filterSection.visibility = View.GONE
                binding.headerLayout.titleSection.visibility = View.GONE
                binding.headerLayout.extraSection.visibility = View.GONE
                binding.headerLayout.message.text = getString(R.string.promo_hint_bhutan)
                binding.headerLayout.rgBundleFilters.check(R.id.data_filter_annual)
                binding.headerLayout.bundleSection.visibility = View.GONE
            }
            1 -> {
                binding.headerLayout.filterSection.visibility = View.GONE
                binding.headerLayout.rgBundleFilters.check(R.id.data_filter_deals)
                binding.headerLayout.bundleSection.visibility = View.VISIBLE
                binding.headerLayout.sectionX.visibility = View.GONE
                binding.headerLayout.notesSection.visibility = View.GONE
            }
            2 -> {
                binding.headerLayout.filterSection.visibility = View.VISIBLE
                binding.headerLayout.titleSection.visibility = View.GONE
                binding.headerLayout.extraSection.visibility = View.GONE
                binding.headerLayout.rgBundleFilters.check(R.id.data_filter_yearly)
                binding.headerLayout.bundleSection.visibility = View.GONE
                binding.headerLayout.sectionX.visibility = View.GONE
                binding.headerLayout.notesSection.visibility = View.GONE
            }
        }

        // Keeps only bundles whose unitType is "Byte", "NA" or empty. For example, units Byte, SMS
        // and "" leave two bundles.
        dataBundleList = ArrayList(bundles.filter {
            it.unitType == "Byte" ||
                    it.unitType == "NA" || it.unitType == ""
        })
        if (dataBundleList.isNotEmpty()) {
            // An empty unitType marks deal bundles. If there are none, countries 1 and 2 select
            // the unlimited radio and key, and other countries use "data_filter_always". If any
            // exist, the deals key is used.
            val filter = if (dataBundleList.filter { it.unitType == "" }.isEmpty()) {
                binding.headerLayout.bundleSection.visibility = View.GONE
                when (PreferenceUtils.getSelectedCountry()) {
                    1,
                    2
                        -> {
                        binding.headerLayout.rgBundleFilters.check(R.id.data_filter_unlimited)
                        "data_filter_unlimited"
                    }
                    else -> {
                        "data_filter_always"
                    }
                }
            } else {
                "data_filter_deals"
            }
            binding.headerLayout.filterScroll.visibility = View.VISIBLE
            binding.spinner.visibility = View.GONE
            val bundleRecycler = binding.bundleItems
            val linearLayoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            bundleRecycler.layoutManager = linearLayoutManager
            val itemDecorator = SpacingItemDecoration(10)
            // The RecyclerView outlives individual renders, so the count check stops each
            // showBundles call from stacking another 10-unit spacing.
            if (bundleRecycler.itemDecorationCount == 0) bundleRecycler.addItemDecoration(itemDecorator)

            // activity?.let yields a null adapter while the fragment is not attached to an
            // activity.
            val adapter = activity?.let {
                PromoBundleAdapter(
                    dataBundleList,
                    it,
                    "DATA_PLAN"
                )
            }
            bundleRecycler.adapter = adapter
            // Installed after the adapter is set because the listener casts bundleItems.adapter to
            // PromoBundleAdapter.
            setupFilterListener()

            // Sets the initial list directly, because the listener either did not exist or did not
            // fire for the checks made above.
            applyFilter(dataBundleList, filter)
        } else {
            // With no data bundles the filter row is hidden and the spinner stands in for the
            // list.
            binding.headerLayout.filterScroll.visibility = View.GONE
            binding.spinner.visibility = View.VISIBLE
        }

    }

    override fun render(state: ViewState) {
        // The cast throws ClassCastException if the reducer emits any other ViewState type.
        val viewState = state as BundleViewState
        binding.setModel(viewState)

        // Code 0 is checked first, so a zero code shows bundles whatever success holds.
        if (viewState.code == 0) {
            showBundles(viewState.data)
        } else if (viewState.success) {
            // For a nonzero code with success set, code 9 gets the fixed no-promo text and any
            // other code shows the server errorMessage. A state with success false shows nothing
            // beyond the bound model.
            if (viewState.code == 9) {
                DialogLauncher.showTextDialog(requireContext(),
                    requireContext().resources.getString(R.string.no_promo), null)
            } else {
                DialogLauncher.showTextDialog(
                    requireContext(),
                    viewState.errorMessage, null
                )
            }
        }
        // Forces pending data-binding updates to apply now instead of on the next frame, so the
        // bound model and the views changed above are in step.
        binding.executePendingBindings()
    }
}
