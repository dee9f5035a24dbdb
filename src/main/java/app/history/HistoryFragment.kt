package app.history

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.bundle.dialog.DialogCallback
import app.binding.AbstractUsageHistoryBinding
import app.contacts2.PermissionFragment
import app.util.DateRangeCalculator
import app.dialog2.AppUtils
import app.dialog2.DateUtils
import app.dialog2.DialogLauncher
import app.dialog2.PolicyUrls
import app.dialog2.SnackbarUtils
import app.dialog2.SpacingItemDecoration
import app.downloads.BasePresenter
import app.downloads.DownloadPagePresenter
import app.downloads.DownloadPageView
import app.logging3.PermissionRequester
import app.otp.model.ViewState
import app.util.EndlessScrollListener
import com.smile.R
import app.transactions.TransactionAdapter
import com.smile.common.models.TransactionRecordDto
import com.smile.ui.drawer.DrawerWebActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Shows the usage history with a date-range filter and a transaction-type selector.
 *
 * Results are listed in a [HistoryGenericAdapter]; further pages are requested through a
 * [PagingScrollListener] when the end of the list is reached.
 *
 * The fragment publishes user actions to [searchSubject], [exportSubject] and [loadMoreSubject];
 * [observeSearchResults], [observeExportRequests] and [observeLoadMore] expose them to the
 * presenter, which renders results back through [renderViewState].
 */
class HistoryFragment : PermissionFragment(), DownloadPageView {

    // ── UI state ──────────────────────────────────────────────────────────────

    /** True while a page-load request is in-flight. Prevents duplicate requests. */
    private var isLoading: Boolean = false

    /** True once a page came back with a size other than [PAGE_SIZE] — no more pages are requested. */
    private var isEndReached: Boolean = false

    /** Set once the list has been scrolled or a further page requested; an empty result then leaves the list as it is. */
    private var isPaging: Boolean = false

    /** Total number of transactions loaded across all pages so far. */
    private var loadedCount: Int = 0

    // ── Views ─────────────────────────────────────────────────────────────────

    /** Data-binding layout for the entire history screen. */
    private lateinit var binding: AbstractUsageHistoryBinding

    /** Date picker shown when the user taps the "from" date icon. */
    private lateinit var fromDatePicker: DatePickerDialog

    /** Date picker shown when the user taps the "to" date icon. */
    private lateinit var toDatePicker: DatePickerDialog

    /** Callback invoked when the from-date picker value changes. */
    private lateinit var fromDateListener: DatePickerDialog.OnDateSetListener

    /** Callback invoked when the to-date picker value changes. */
    private lateinit var toDateListener: DatePickerDialog.OnDateSetListener

    /** Adapter that renders the loaded transactions. */
    private var adapter: TransactionAdapter? = null

    /** Layout manager providing a vertical linear list. */
    private lateinit var layoutManager: LinearLayoutManager

    // ── Pagination state ──────────────────────────────────────────────────────

    /**
     * Calendar tracking the selected "from" date; initialised to the current
     * date and overwritten when the user picks a date.
     */
    private val fromCalendar: Calendar = Calendar.getInstance()

    /**
     * Calendar tracking the selected "to" date; initialised to the current
     * date and overwritten when the user picks a date.
     */
    private val toCalendar: Calendar = Calendar.getInstance()

    /**
     * RxJava subject that signals a new search should be performed.
     * [observeSearchResults] filters on this to emit filter arguments.
     */
    private val searchSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * RxJava subject that signals an export should be requested.
     * [observeExportRequests] filters on this to emit the from date, to date and type.
     */
    private val exportSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * RxJava subject that carries a [Pair] of (shouldLoad, requestType)
     * used by the presenter to request the next page from the server.
     */
    val loadMoreSubject: PublishSubject<Pair<Boolean, Int>> = PublishSubject.create()

    /**
     * Start position sent with a search. Reset to 0 when the filter changes and
     * set to [loadedCount] + 1 when a further page is requested.
     */
    private var requestType: Int = EndlessScrollListener.INITIAL_PAGE

    /** Expected number of items per page; a further page of any other size marks the end of the list. */
    private var PAGE_SIZE: Int = 20

    /** Lazily-initialised presenter that mediates between the fragment and data layer. */
    private val presenterLazy: Lazy<DownloadPagePresenter> = lazy { DownloadPagePresenter(this.requireContext()) }

    // ── Private properties ────────────────────────────────────────────────────

    /** The presenter held by [presenterLazy]. */
    private val presenter: DownloadPagePresenter
        get() = this.presenterLazy.value

    /**
     * Handles taps on the export button.
     *
     * Requests the permission checked by [PermissionRequester] if it has not
     * been granted yet, then publishes to [exportSubject].
     *
     * @param view The export button view that was clicked.
     */
    private fun onExportClicked(view: View) {
        // When the permission is missing it is requested here, and the export event below is
        // published in the same call.
        if (!PermissionRequester.hasStoragePermissions(this.requireContext())) {
            PermissionRequester.requestStoragePermissions(this.requireContext())
        }
        this.exportSubject.onNext(true)
    }

    /**
     * Initialises both [DatePickerDialog] instances, caps both at the current
     * time, and wires the icon-click listeners that show the correct picker.
     */
    private fun setupDatePickers() {
        this.setDefaultDates()
        this.fromDateListener = DatePickerDialog.OnDateSetListener { picker: DatePicker?, year: Int, month: Int, dayOfMonth: Int ->
            onFromDateSet(picker, year, month, dayOfMonth)
        }
        this.toDateListener = DatePickerDialog.OnDateSetListener { picker: DatePicker?, year: Int, month: Int, dayOfMonth: Int ->
            onToDateSet(picker, year, month, dayOfMonth)
        }
        // Each picker opens on the year, month and day held by its calendar, which is today until
        // a date is picked.
        this.toDatePicker = DatePickerDialog(this.requireContext(), this.toDateListener,
            this.toCalendar.get(Calendar.YEAR), this.toCalendar.get(Calendar.MONTH), this.toCalendar.get(Calendar.DAY_OF_MONTH))
        this.fromDatePicker = DatePickerDialog(this.requireContext(), this.fromDateListener,
            this.fromCalendar.get(Calendar.YEAR), this.fromCalendar.get(Calendar.MONTH), this.fromCalendar.get(Calendar.DAY_OF_MONTH))
        // Both pickers reject dates later than the moment they were built.
        this.fromDatePicker.datePicker.maxDate = System.currentTimeMillis()
        this.toDatePicker.datePicker.maxDate = System.currentTimeMillis()
        // Passing the dialog as its own listener keeps its built-in handling, which reports the
        // chosen date to the OnDateSetListener on the positive button.
        this.fromDatePicker.setButton(DialogInterface.BUTTON_POSITIVE, this.getString(R.string.force_logout), this.fromDatePicker)
        this.fromDatePicker.setButton(DialogInterface.BUTTON_NEGATIVE, this.getString(R.string.cancel_logout), this.fromDatePicker)
        this.toDatePicker.setButton(DialogInterface.BUTTON_POSITIVE, this.getString(R.string.force_logout), this.toDatePicker)
        this.toDatePicker.setButton(DialogInterface.BUTTON_NEGATIVE, this.getString(R.string.cancel_logout), this.toDatePicker)
        this.binding.leftIcon.setOnClickListener { view: View ->
            this.showFromPicker(view)
        }
        this.binding.rightIcon.setOnClickListener { view: View ->
            this.showToPicker(view)
        }
    }

    /**
     * Callback invoked by [fromDatePicker] when the user confirms a date.
     *
     * Persists the selected values into [fromCalendar] and refreshes the
     * "from" date display label.
     *
     * @param view        The [DatePicker] that produced the callback.
     * @param year        Selected year (four-digit).
     * @param month       Selected month (0-based, January = 0).
     * @param dayOfMonth  Selected day of the month (1-based).
     */
    private fun onFromDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        this.fromCalendar.set(Calendar.YEAR, year)
        this.fromCalendar.set(Calendar.MONTH, month)
        this.fromCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        // Calendar months are 0-based, so the label adds one; picking month 2, day 7 shows "7/3/"
        // and the year.
        val displayMonth = month + 1
        this.binding.usedText.text = "$dayOfMonth/$displayMonth/$year"
    }

    /**
     * Callback invoked by [toDatePicker] when the user confirms a date.
     *
     * Persists the selected values into [toCalendar] and refreshes the
     * "to" date display label.
     *
     * @param view        The [DatePicker] that produced the callback.
     * @param year        Selected year (four-digit).
     * @param month       Selected month (0-based, January = 0).
     * @param dayOfMonth  Selected day of the month (1-based).
     */
    private fun onToDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        this.toCalendar.set(Calendar.YEAR, year)
        this.toCalendar.set(Calendar.MONTH, month)
        this.toCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        val displayMonth = month + 1
        this.binding.remainingText.text = "$dayOfMonth/$displayMonth/$year"
    }

    /**
     * Click listener that opens the "from" date picker dialog.
     *
     * @param view The view that was clicked (the left date icon).
     */
    private fun showFromPicker(view: View?) {
        this.fromDatePicker.show()
    }

    /**
     * Click listener that opens the "to" date picker dialog.
     *
     * @param view The view that was clicked (the right date icon).
     */
    private fun showToPicker(view: View?) {
        this.toDatePicker.show()
    }

    /**
     * Wires the [RadioGroup] that lets users pick a transaction type to
     * [onTypeSelected], and selects the balance option when the screen opens.
     */
    private fun setupTypeSelector() {
        this.binding.subfilterBinding.optionGroup.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            onTypeSelected(group, checkedId)
        })
        // The listener is attached first, so this check fires onTypeSelected and the screen opens
        // with balance selected, pagination reset and the panels set.
        this.binding.subfilterBinding.optionGroup.check(R.id.balanceTransactionButton)
    }

    /**
     * Called whenever a radio button in the [setupTypeSelector] group is checked.
     *
     * Each branch:
     * 1. Hides [AbstractUsageHistoryBinding.rootLayout] and swaps the visible panel (data vs. header).
     * 2. Updates the status text to the label of the selection.
     * 3. Resets pagination state so the new selection loads from the first page.
     *
     * @param radioGroup         The group whose selection changed.
     * @param checkedId          Resource ID of the newly checked radio button.
     */
    private fun onTypeSelected(radioGroup: RadioGroup?, checkedId: Int) {
        // The list stays hidden until showResults gets a non-empty page for the new selection.
        this.binding.rootLayout.visibility = View.GONE
        when (checkedId) {
            R.id.blockedTransactionButton -> {
                this.binding.statusText.text = this.getString(R.string.action_logout)
                this.binding.dataPanel.visibility = View.VISIBLE
                this.binding.headerLayout.visibility = View.GONE
                // The start position goes back to 0 and the list is cleared, so the next search
                // for this type begins from the first page.
                this.resetPagination()
                return
            }
            R.id.balanceTransactionButton -> {
                this.binding.statusText.text = this.getString(R.string.balance)
                this.binding.dataPanel.visibility = View.GONE
                this.binding.headerLayout.visibility = View.VISIBLE
                this.resetPagination()
                return
            }
            R.id.cancellTransactionButton -> {
                this.binding.statusText.text = this.getString(R.string.nas_mobile_number_hint)
                this.binding.dataPanel.visibility = View.GONE
                this.binding.headerLayout.visibility = View.VISIBLE
                this.resetPagination()
                return
            }
            R.id.dataTransactionButton -> {
                this.binding.statusText.text = this.getString(R.string.notifications)
                this.binding.dataPanel.visibility = View.GONE
                this.binding.headerLayout.visibility = View.VISIBLE
                this.resetPagination()
                return
            }
            else -> return
        }
    }

    /**
     * Populates both date-used and date-remaining labels with the current date
     * so the filter has a valid default range.
     */
    private fun setDefaultDates() {
        // DateFormat.format accepts the millisecond count as a Number. The result is zero-padded,
        // while the picker callbacks write unpadded day and month.
        this.binding.usedText.text = SimpleDateFormat("dd/MM/yyyy").format(System.currentTimeMillis())
        this.binding.remainingText.text = SimpleDateFormat("dd/MM/yyyy").format(System.currentTimeMillis())
    }

    /**
     * Resets pagination state so the next search starts from the beginning.
     *
     * Clears [requestType], [loadedCount], [isLoading], [isPaging], [isEndReached],
     * and empties the RecyclerView adapter.
     */
    private fun resetPagination() {
        this.requestType = 0
        this.loadedCount = 0
        this.isLoading = false
        // isLoading was set to false on the line above, so this chain leaves isLoading,
        // isEndReached and isPaging all false; moving these lines would change what the chain
        // copies.
        this.isEndReached = isLoading
        this.isPaging = isEndReached
        if (this.binding.historyList != null) {
            if (this.binding.historyList.adapter != null) {
                // showResults only ever installs a HistoryGenericAdapter, so this cast holds for
                // adapters set in this class.
                val historyAdapter: TransactionAdapter = this.binding.historyList.adapter as TransactionAdapter
                historyAdapter!!.clearItems()
            }
        }
    }

    /**
     * Displays the list of transactions returned by the server inside the
     * RecyclerView.
     *
     * On the first non-empty page the [HistoryGenericAdapter] is created; on
     * later pages the items are appended. A page whose size differs from
     * [PAGE_SIZE] sets [isEndReached]. Each non-empty page attaches a
     * [PagingScrollListener] that requests the next page at the end of the list.
     *
     * When [items] is null or empty and [isPaging] is false, the list is
     * cleared and the empty-state text is shown.
     *
     * @param items     Transactions of the current page.
     * @param pageSize  Page size reported with the result.
     */
    private fun showResults(items: ArrayList<TransactionRecordDto>?, pageSize: Int) {
        if (items != null && !items.isEmpty()) {
            this.binding.titleText.visibility = View.GONE
            this.binding.rootLayout.visibility = View.VISIBLE
            // loadedCount drives the next start position in loadNextPage.
            this.loadedCount += items.size
            val currentAdapter: TransactionAdapter? = this.adapter
            // The adapter is null on the first non-empty page after the view is created, because
            // onDestroyView clears it. The layout manager, spacing decoration and adapter are set
            // up only then, so spacing is not added again for each page.
            if (this.adapter == null) {
                // Orientation 1 is vertical; the list is not reversed.
                this.layoutManager = LinearLayoutManager(this.getActivity(), 1, false)
                this.binding.historyList.addItemDecoration(SpacingItemDecoration(5 * 2))
                this.binding.historyList.layoutManager = this.layoutManager
                val activity: FragmentActivity = this.requireActivity()
                this.adapter = TransactionAdapter(items as ArrayList<Any>, activity)
                this.binding.historyList.adapter = this.adapter
                this.isEndReached = pageSize != this.PAGE_SIZE
            } else {
                currentAdapter!!.addItems(items as ArrayList<Any>)
                // A full page of PAGE_SIZE items means more may follow; any other size ends
                // paging. On the first page, isLoading keeps its earlier value.
                if (pageSize == this.PAGE_SIZE) {
                    this.isEndReached = false
                    currentAdapter!!.setLoading(true)
                } else {
                    this.isEndReached = true
                }
                this.isLoading = false
            }
            this.binding.historyList.clearOnScrollListeners()
            this.binding.historyList.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
                override fun isLastPage(): Boolean {
                    // Any end-of-list check marks the list as paging, so a later empty result
                    // keeps the current items rather than showing the empty state.
                    isPaging = true
                    return isEndReached
                }

                override fun isLoading(): Boolean {
                    return isLoading
                }

                override fun loadMoreItems() {
                    isLoading = true
                    isPaging = true
                    // The start position is one past everything loaded so far; after two full
                    // pages of 20, loadedCount is 40 and the next request starts at 41.
                    requestType = getLoadedCount() + 1
                    loadMoreSubject.onNext(Pair(true, requestType))
                }
            })
        } else if (!this.isPaging) {
            val currentAdapter: TransactionAdapter? = this.adapter
            if (currentAdapter != null) {
                currentAdapter!!.clearItems()
            }
            this.binding.rootLayout.visibility = View.GONE
            this.binding.titleText.visibility = View.VISIBLE
        }
    }

    /**
     * Shows an informational dialog when the selected date range is too long.
     * Confirming opens the portal page in a web view.
     *
     * Tapping Cancel resets the date labels, moves both pickers to [resetDate]
     * and sets [fromCalendar] and [toCalendar] to it.
     *
     * @param resetDate  Date the pickers are moved to on cancel (today).
     */
    private fun showDateRangeWarning(resetDate: Calendar) {
        val context: Context = this.requireContext()
        val message: String = AppUtils.localizeSupportNumber(this.requireContext().getString(R.string.no_traffic_for_some_connections))
        DialogLauncher.showMessageDialog(
            context, message, this.requireContext().getString(R.string.get_help_network),
            this.requireContext().getString(R.string.get_help), object : DialogCallback {
            override fun onPositiveClick() {
                val url: String = PolicyUrls.scpUrl
                val intent = Intent(this@HistoryFragment.requireActivity(), DrawerWebActivity::class.java)
                val intentWithUrl = intent.putExtra("PaymentGateWayURL", url)
                val intentWithTitle = intentWithUrl.putExtra("title", "Example Account Centre")
                startActivity(intentWithTitle)
            }

            override fun onNegativeClick() {
                // The labels, both pickers and both calendars go back to today.
                setDefaultDates()
                fromDatePicker.getDatePicker().updateDate(resetDate.get(Calendar.YEAR), resetDate.get(Calendar.MONTH), resetDate.get(Calendar.DAY_OF_MONTH))
                toDatePicker.getDatePicker().updateDate(resetDate.get(Calendar.YEAR), resetDate.get(Calendar.MONTH), resetDate.get(Calendar.DAY_OF_MONTH))
                fromCalendar.set(Calendar.YEAR, resetDate.get(Calendar.YEAR))
                fromCalendar.set(Calendar.MONTH, resetDate.get(Calendar.MONTH))
                fromCalendar.set(Calendar.DAY_OF_MONTH, resetDate.get(Calendar.DAY_OF_MONTH))
                toCalendar.set(Calendar.YEAR, resetDate.get(Calendar.YEAR))
                toCalendar.set(Calendar.MONTH, resetDate.get(Calendar.MONTH))
                toCalendar.set(Calendar.DAY_OF_MONTH, resetDate.get(Calendar.DAY_OF_MONTH))
            }
        }
        )
    }

    /**
     * Click listener for the filter / search button.
     *
     * Checks:
     *  1. "from" is not after "to" — shows a snackbar error if it is.
     *  2. The span between "from" and "to" does not exceed 3 —
     *     calls [showDateRangeWarning] with today's date if it does.
     *  3. Otherwise resets pagination and publishes a new [searchSubject]
     *     event to trigger a fresh search request.
     *
     * @param view The button that was clicked.
     */
    private fun onSearchClicked(view: View?) {
        val today: Calendar = Calendar.getInstance()
        if (this.fromCalendar.getTimeInMillis() > this.toCalendar.getTimeInMillis()) {
            SnackbarUtils.showSnackbar(this.getActivity(), this.getString(R.string.from_date_cant_be_greater_then_to_date), true)
        } else if (DateRangeCalculator.daysBetween(Date(this.fromCalendar.getTimeInMillis()), Date(this.toCalendar.getTimeInMillis())) > 3) {
            // The dialog is given today, which its cancel action applies to the pickers and to
            // both calendars.
            this.showDateRangeWarning(today)
        } else {
            // Pagination is reset before publishing, so the search carries start position 0.
            this.resetPagination()
            this.searchSubject.onNext(true)
        }
    }

    override fun observeLoadMore(): Observable<Pair<Boolean, Int>> {
        return this.loadMoreSubject.filter { it.first }
            .map { true to requestType }
    }

    fun getLoadedCount(): Int {
        return this.loadedCount
    }

    override fun observeSearchResults(): Observable<List<String>> {
        // The filter button gets its listener only when this is called, so searches cannot be
        // published before the presenter asks for this stream.
        this.binding.filterButton.setOnClickListener { view ->
            onSearchClicked(view)
        }
        return this.searchSubject.filter { it }
            .map {
                // Dates are read from the labels rather than the calendars, then turned from
                // day/month/year into year-month-day digits.
                val fromText = binding.usedText.text.toString()
                val toText = binding.remainingText.text.toString()
                val fromDate = DateUtils.convertDateFormat(fromText, "dd/MM/yyyy", "yyyyMMdd")
                val toDate = DateUtils.convertDateFormat(toText, "dd/MM/yyyy", "yyyyMMdd")
                val transactionType = when (binding.subfilterBinding.optionGroup.checkedRadioButtonId) {
                    R.id.balanceTransactionButton -> {
                        "32251@3gpp.org_1"
                    }
                    R.id.cancellTransactionButton -> {
                        "ext.01.001.8.32260@3gpp.org_1000"
                    }
                    R.id.dataTransactionButton -> {
                        "SMS"
                    }
                    else -> {
                        ""
                    }
                }
                listOf(fromDate, toDate, transactionType, requestType.toString())
            }
    }

    override fun renderViewState(viewState: ViewState) {

        // viewState must be a FilterHistoryModel; any other ViewState fails this cast.
        val filterHistoryModel: FilterHistoryModel = viewState as FilterHistoryModel

        // Code 0 carries a result page; code 9 gets a fixed not-registered notice, and other
        // errors show the model's own message.
        if (viewState.code == 0) {
            showResults(filterHistoryModel.response!!.transactionRecords, filterHistoryModel.response!!.resultsReturned)

        } else if (viewState.code == 406) {
            SnackbarUtils.showSnackbar(this.requireActivity(),
                this.getString(R.string.operator_not_supported_desc), true)
            binding.exportButton.setEnabled(true)
        } else if (viewState.success) {
            // The flag is cleared before the notice is shown, so a later render of the same object
            // skips this branch and the notice appears once.
            viewState.success = false
            binding.exportButton.setEnabled(true)
            if (viewState.code == 9) {
                DialogLauncher.showErrorDialog(requireContext(), requireContext().resources.getString(R.string.message_not_registered))
            } else {
                DialogLauncher.showErrorDialog(requireContext(), viewState.errorMessage)
            }
        }

        this.binding.setViewModel(filterHistoryModel)
        this.binding.executePendingBindings()
        // Setting code to 1 after binding means rendering this same object again matches neither
        // the 0 nor the 406 branch, so results are not appended twice and the 406 snackbar does
        // not repeat.
        viewState.code = 1
    }

    override fun observeExportRequests(): Observable<Triple<String, String, String>> {
        // As with search, the export button is wired only when the presenter requests this stream.
        binding.exportButton.setOnClickListener { view ->
            onExportClicked(view)
        }
        return exportSubject.filter { it }
            .map {
                val fromText = binding.usedText.text.toString()
                val toText = binding.remainingText.text.toString()
                val fromDate = DateUtils.convertDateFormat(fromText, "dd/MM/yyyy", "yyyyMMdd")
                val toDate = DateUtils.convertDateFormat(toText, "dd/MM/yyyy", "yyyyMMdd")
                val transactionType = when (binding.subfilterBinding.optionGroup.checkedRadioButtonId) {
                    R.id.balanceTransactionButton -> {
                        "32251@3gpp.org_1"
                    }
                    R.id.cancellTransactionButton -> {
                        "ext.01.001.8.32260@3gpp.org_1000"
                    }
                    R.id.dataTransactionButton -> {
                        "SMS"
                    }
                    else -> {
                        ""
                    }
                }
                // The export button stays disabled until renderViewState enables it again, either
                // on code 406 or on an error reported through the success flag.
                binding.exportButton.setEnabled(false)
                Triple(fromDate, toDate, transactionType)
            }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.history_usage_fragment, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onDestroyView() {
        // Dropping the adapter makes the next view build a fresh adapter and layout manager for
        // its own RecyclerView.
        adapter = null
        // The presenter is detached with the view but destroyed only with the fragment, so a
        // recreated view binds the same instance again.
        presenter.detach()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the first access to the presenter, so it is created here, while the fragment has
        // a context.
        presenter.attach(this)
        setupDatePickers()
        setupTypeSelector()
    }

}
