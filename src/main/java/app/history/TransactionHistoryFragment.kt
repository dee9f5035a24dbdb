/*
 * Shows a paged, date-ranged transaction history and turns the user's choices into Rx streams that
 * a presenter can subscribe to. Search, export and load-more taps each push into a PublishSubject,
 * and the matching observe method maps that signal to query values read from the two date labels,
 * the type radio group and the paging counters. Results come back through renderViewState, which
 * feeds showResults to create or extend the adapter and to set the end-of-list flag. onViewCreated
 * attaches the download presenter and wires the pickers and filter, and onDestroyView and
 * onDestroy detach and destroy it.
 */
package app.history

import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FilterHistoryBaseBinding
import app.bundle.dialog.DialogCallback
import app.contacts2.PermissionFragment
import app.dialog2.AppUtils
import app.dialog2.DateUtils
import app.dialog2.DialogLauncher
import app.dialog2.PolicyUrls
import app.dialog2.SnackbarUtils
import app.dialog2.SpacingItemDecoration
import app.downloads.DownloadPagePresenter
import app.downloads.DownloadPageView
import app.logging3.PermissionRequester
import app.otp.model.ViewState
import app.transactions.TransactionAdapter
import app.util.DateRangeCalculator
import app.util.EndlessScrollListener
import com.smile.common.models.TransactionRecordDto
import com.smile.common.preferences.PreferenceUtils
import com.smile.ui.drawer.DrawerWebActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class TransactionHistoryFragment : PermissionFragment(), DownloadPageView {
    private var endReached = false
    private var isLoading = false
    /**
     * Set when the scroll listener asks for another page, so an empty filtered page keeps the list
     * instead of showing the empty title; cleared by isLastPage and resetPaging.
     */
    private var pagingRequested = false
    /**
     * Counts rows received before type filtering, since showResults adds the size of the
     * unfiltered list.
     */
    private var loadedRecords = 0
    private lateinit var binding: FilterHistoryBaseBinding
    private lateinit var toDatePicker: DatePickerDialog
    private lateinit var fromDatePicker: DatePickerDialog
    private lateinit var toDateListener: OnDateSetListener
    private lateinit var fromDateListener: OnDateSetListener
    private var adapter: TransactionAdapter? = null
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * These two calendars are used only for range checks on submit; the query strings are read
     * from the label text instead.
     */
    private val fromCalendar: Calendar = Calendar.getInstance()
    private val toCalendar: Calendar = Calendar.getInstance()
    private val exportSubject = PublishSubject.create<Boolean>()
    private val searchSubject = PublishSubject.create<Boolean>()
    private var currentPage = EndlessScrollListener.INITIAL_PAGE

    private var pageSize: Int = 20
    private val downloadPresenter: DownloadPagePresenter by lazy {
        DownloadPagePresenter(requireContext())
    }

    val pageSubject: PublishSubject<Pair<Boolean, Int>> = PublishSubject.create()
    val loadedCount: Int
        get() = loadedRecords

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.history_sharing_fragment, container, false)

        return binding.root
    }

    private fun setupDatePickers() {
        resetDateFields()

        // Calendar months are zero-based, so month index 2 is shown as 3; the label has no zero
        // padding, unlike the dd/MM/yyyy text from resetDateFields.
        fromDateListener = OnDateSetListener { _, year, month, day ->
            fromCalendar[Calendar.YEAR] = year
            fromCalendar[Calendar.MONTH] = month
            fromCalendar[Calendar.DAY_OF_MONTH] = day
            binding.firstLabel.text = "$day/${month + 1}/$year"
        }

        toDateListener = OnDateSetListener { _, year, month, day ->
            toCalendar[Calendar.YEAR] = year
            toCalendar[Calendar.MONTH] = month
            toCalendar[Calendar.DAY_OF_MONTH] = day

            binding.secondLabel.text = "$day/${month + 1}/$year"
        }

        toDatePicker = DatePickerDialog(
            requireContext(), toDateListener, toCalendar[Calendar.YEAR],
            toCalendar[Calendar.MONTH], toCalendar[Calendar.DAY_OF_MONTH]
        )
        fromDatePicker = DatePickerDialog(
            requireContext(),
            fromDateListener,
            fromCalendar[Calendar.YEAR],
            fromCalendar[Calendar.MONTH],
            fromCalendar[Calendar.DAY_OF_MONTH]
        )

        // Both pickers stop at the current moment, so no future day can be chosen.
        fromDatePicker.datePicker.maxDate = System.currentTimeMillis()
        toDatePicker.datePicker.maxDate = System.currentTimeMillis()

        // The clear icon opens the start-date picker and the search icon opens the end-date
        // picker.
        binding.clearIcon.setOnClickListener { fromDatePicker.show() }

        binding.searchIcon.setOnClickListener { toDatePicker.show() }
    }

    private fun setupTypeFilter() {
        // The listener is set before check() below, so that initial check already runs
        // onTypeChanged and resets paging.
        binding.sharingBinding.filterGroup.setOnCheckedChangeListener { _, checkedId ->
            onTypeChanged(
                checkedId
            )
        }
        val type = PreferenceUtils.getSelectedCountry()
        // Only a stored country value of 3 hides the group and forces filter_option_two; null or
        // any other value shows it with filter_group checked.
        if (type == null || type != 3) {
            binding.sharingBinding.filterGroup.visibility = View.VISIBLE
            binding.sharingBinding.filterGroup.check(R.id.filter_group)
        } else {
            binding.sharingBinding.filterGroup.visibility = View.GONE
            binding.sharingBinding.filterGroup.check(R.id.filter_option_two)
        }
    }

    private fun onTypeChanged(@IdRes type: Int) {
        // The content is hidden until the next results arrive for the new type.
        binding.contentLayout.visibility = View.GONE
        when (type) {
            R.id.filter_option_two -> {
                binding.countText.text = getString(R.string.type_normal)
                resetPaging()
            }

            R.id.filter_group -> {
                binding.countText.text = getString(R.string.type_splitted)
                resetPaging()
            }
        }
    }

    private fun resetDateFields() {
        binding.firstLabel.text = SimpleDateFormat("dd/MM/yyyy").format(System.currentTimeMillis())
        binding.secondLabel.text = SimpleDateFormat("dd/MM/yyyy").format(System.currentTimeMillis())
    }

    private fun resetPaging() {
        this.currentPage = 0
        this.loadedRecords = 0
        this.endReached = false
        this.pagingRequested = false
        this.isLoading = false

        // Old rows are cleared only when an adapter is already attached; the adapter field itself
        // is kept, so the next results are appended to it.
        if (binding.historyList != null && binding.historyList.adapter != null) {
            (binding.historyList.adapter as TransactionAdapter).clearItems()
        }
    }

    private fun filterByType(arList: ArrayList<TransactionRecordDto>): ArrayList<TransactionRecordDto>? {
        val rslt: ArrayList<TransactionRecordDto>?
        val type = binding.sharingBinding.filterGroup.checkedRadioButtonId
        // With filter_option_two, only records whose transactionType matches the fixed literal,
        // ignoring case, are kept; any other checked id passes the list through unchanged.
        if (type == R.id.filter_option_two) {
            rslt = arList.filterTo(ArrayList()) { transactionRecord ->
                transactionRecord.transactionType!!.equals(
                    "m2u",
                    ignoreCase = true
                )
            }
        } else {
            rslt = arList
        }

        return rslt
    }

    private fun showResults(transactionRecords: ArrayList<TransactionRecordDto>, total: Int) {
        val switchedList = filterByType(transactionRecords)


        // A page counts as having results only after filtering, so a page whose rows are all
        // filtered out takes the else branch.
        if (!switchedList.isNullOrEmpty()) {
            binding.contentLayout.visibility = View.VISIBLE
            binding.titleText.visibility = View.GONE

            this.loadedRecords += transactionRecords.size


            if (adapter == null) {
                // On the first non-empty page, or after onDestroyView nulled the adapter, the
                // layout manager, spacing decoration and adapter are created.
                layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

                binding.historyList.addItemDecoration(SpacingItemDecoration(space = 10))
                binding.historyList.layoutManager = layoutManager
                adapter = TransactionAdapter(switchedList as ArrayList<Any>, requireActivity())
                binding.historyList.adapter = adapter
                // A full page means more may follow: with pageSize 20, a total of 20 keeps paging
                // open, while 13 marks the end.
                this.endReached = total != this.pageSize
            } else {
                adapter!!.addItems(switchedList as ArrayList<Any>)

                if (total == this.pageSize) {
                    this.endReached = false
                    adapter!!.setLoading(true)
                } else {
                    this.endReached = true
                }

                this.isLoading = false
            }


            // A scroll listener is added on every non-empty page, each bound to the current
            // layoutManager.
            binding.historyList.addOnScrollListener(object :
                EndlessScrollListener(layoutManager) {
                override fun isLastPage(): Boolean {
                    this@TransactionHistoryFragment.pagingRequested = false
                    return endReached
                }

                override fun isLoading(): Boolean {
                    return this@TransactionHistoryFragment.isLoading
                }

                override fun loadMoreItems() {
                    this@TransactionHistoryFragment.isLoading = true

                    this@TransactionHistoryFragment.pagingRequested = true
                    // The page number is set to rows loaded so far plus one, so after 20 rows the
                    // next request carries 21.
                    currentPage = this@TransactionHistoryFragment.loadedCount + 1
                    this@TransactionHistoryFragment.pageSubject.onNext(
                        true to currentPage
                    )
                }
            })
        } else if (!this.pagingRequested) {
            if (adapter != null) {
                adapter!!.clearItems()
            }
            binding.contentLayout.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
        }
    }

    /**
     * The submit handler passes today's calendar as minDate, so choosing cancel moves the pickers
     * and calendars to today.
     */
    private fun showDateRangeWarning(minDate: Calendar) {
        DialogLauncher.showMessageDialog(
            requireContext(), AppUtils.localizeSupportNumber(
                requireContext().getString(R.string.msg_reset_daterange)
            ), requireContext().getString(
                R.string.action_contact_support
            ), requireContext().getString(R.string.cancel),
            object : DialogCallback {
                override fun onPositiveClick() {
                    // Contact support opens the web activity with the policy URL and a fixed title
                    // as extras.
                    val url: String = PolicyUrls.scpUrl
                    startActivity(
                        Intent(requireActivity(), DrawerWebActivity::class.java).putExtra(
                            "PaymentGateWayURL", url
                        )
                            .putExtra("title", "Northwind Voice & SelfCare Portal")
                    )
                }

                override fun onNegativeClick() {
                    // The labels go back to today, while both pickers and both calendars move to
                    // the given date.
                    resetDateFields()
                    fromDatePicker.datePicker.updateDate(
                        minDate[Calendar.YEAR], minDate.get(Calendar.MONTH), minDate[Calendar.DAY_OF_MONTH]
                    )
                    toDatePicker.datePicker.updateDate(
                        minDate[Calendar.YEAR], minDate.get(Calendar.MONTH), minDate[Calendar.DAY_OF_MONTH]
                    )
                    fromCalendar[Calendar.YEAR] = minDate[Calendar.YEAR]
                    fromCalendar[Calendar.MONTH] = minDate.get(Calendar.MONTH)
                    fromCalendar[Calendar.DAY_OF_MONTH] = minDate[Calendar.DAY_OF_MONTH]
                    toCalendar[Calendar.YEAR] = minDate[Calendar.YEAR]
                    toCalendar[Calendar.MONTH] = minDate.get(Calendar.MONTH)
                    toCalendar[Calendar.DAY_OF_MONTH] = minDate[Calendar.DAY_OF_MONTH]
                }
            })
    }

    override fun observeLoadMore(): Observable<Pair<Boolean, Int>> {
        // Only true requests pass, and the value sent is currentPage read when the item is
        // emitted, not the number carried in the pair.
        return this@TransactionHistoryFragment.pageSubject
            .filter { request: Pair<Boolean, Int> -> request.first }
            .map {
                true to this@TransactionHistoryFragment.currentPage
            }
    }

    override fun observeSearchResults(): Observable<List<String>> {
        // The click listener is set each time this method is called, and the returned stream only
        // emits after a valid submit.
        binding.submitButton.setOnClickListener {
            val maxCal = Calendar.getInstance()
            val minCal = Calendar.getInstance()
            // minCal and maxCal are built here, but only maxCal is passed on, to the range
            // warning.
            minCal.add(Calendar.MONTH, -3)

            // A start after the end shows a snackbar; a span of more than 3 days by daysBetween
            // shows the warning; only otherwise is paging reset and a search sent.
            if (fromCalendar.timeInMillis > toCalendar.timeInMillis) {
                SnackbarUtils.showSnackbar(
                    activity,
                    getString(R.string.invalid_date_range), true
                )
            } else if (DateRangeCalculator.daysBetween(
                    Date(fromCalendar.timeInMillis),
                    Date(toCalendar.timeInMillis)
                ) > 3
            ) {
                showDateRangeWarning(maxCal)
            } else {
                // Resetting first makes currentPage 0 before the map below reads it.
                resetPaging()
                searchSubject.onNext(true)
            }
        }

        return searchSubject
            .filter { it }
            .map {
                // The labels are read when the item is emitted, and converted from dd/MM/yyyy to
                // yyyyMMdd to form the query.
                val startDate = binding.firstLabel.text.toString()
                val endDate = binding.secondLabel.text.toString()

                val start = DateUtils.convertDateFormat(startDate, "dd/MM/yyyy", "yyyyMMdd")
                val endD = DateUtils.convertDateFormat(endDate, "dd/MM/yyyy", "yyyyMMdd")

                // Emits start, end, a type key (the split key when filter_group is checked, the
                // transfer key otherwise) and the page number, in that order.
                listOf(
                    start,
                    endD,
                    if (binding.sharingBinding.filterGroup.checkedRadioButtonId == R.id.filter_group) "txtype.uc.split" else "txtype.tfr",
                    currentPage.toString()
                )
            }
    }

    override fun renderViewState(viewState: ViewState) {
        // The state is cast to FilterHistoryModel and bound before any branch, so every state this
        // view receives must be that type.
        binding.setFilterHistory(viewState as FilterHistoryModel)
        // Code 0 renders the records and resultsReturned; code 406 shows a connection snackbar;
        // other codes show a dialog only while success is true.
        if (viewState.code == 0) {
            val model = viewState as FilterHistoryModel
            showResults(model.response!!.transactionRecords, model.response!!.resultsReturned)
        } else if (viewState.code == 406) {
            SnackbarUtils.showSnackbar(
                requireActivity(), getString(
                    R.string.connection_problem
                ), true
            )
        } else if (viewState.success) {
            // Clearing success means rendering the same state object again does not show the
            // dialog twice.
            viewState.success = false
            // Code 9 shows the upgrade message in place of the server's error text.
            if (viewState.code == 9) {
                DialogLauncher.showErrorDialog(
                    requireContext(), requireContext().getResources()
                        .getString(R.string.common_upgrade)
                )
            } else {
                DialogLauncher.showErrorDialog(
                    requireContext(), viewState.errorMessage
                )
            }
        }
    }

    override fun observeExportRequests(): Observable<Triple<String, String, String>> {
        binding.cancelButton.setOnClickListener { v: View? ->
            val minCal = Calendar.getInstance()
            val maxCal = Calendar.getInstance()
            minCal.add(Calendar.MONTH, -3)
            // A missing storage permission is requested, but the export is emitted either way,
            // without waiting for a reply.
            if (!PermissionRequester.hasStoragePermissions(requireContext())) {
                PermissionRequester.requestStoragePermissions(requireContext())
            }
            exportSubject.onNext(true)
        }
        return exportSubject
            .filter { itm: Boolean -> itm }
            .map { itm: Boolean ->
                val start = binding.firstLabel.text.toString()
                val end = binding.secondLabel.text.toString()
                val startD = DateUtils.convertDateFormat(start, "dd/MM/yyyy", "yyyyMMdd")
                val endD = DateUtils.convertDateFormat(end, "dd/MM/yyyy", "yyyyMMdd")
                // The checked type maps the other way round from search: filter_option_two gives
                // the transfer key and anything else gives the split key.
                val type = if (binding.sharingBinding.filterGroup.checkedRadioButtonId == R.id.filter_option_two) "txtype.tfr" else "txtype.uc.split"
                Triple(startD, endD, type)
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is destroyed here, after being detached in onDestroyView.
        downloadPresenter.destroy()
    }

    override fun onDestroyView() {
        // Dropping the adapter makes the next results rebuild the list for the new view.
        adapter = null
        downloadPresenter.detach()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lazy presenter is first created here, then attached before the pickers and filter
        // are set up, because setupTypeFilter can already trigger a reset through onTypeChanged.
        downloadPresenter.attach(this)
        resetPaging()
        setupDatePickers()
        setupTypeFilter()
    }
}
