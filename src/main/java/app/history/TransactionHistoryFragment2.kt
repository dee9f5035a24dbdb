/*
 * Lets the user pick a from date, a to date and a transaction type, then turns button clicks into
 * Rx request streams and draws the returned records in a list. The date labels, the two calendars
 * and the checked radio button are the shared state: the calendars drive the search checks, while
 * the request builders read the label text and the checked button when each click is emitted. The
 * search and download buttons get their listeners only inside observeSearchResults and
 * observeExportRequests, so they do nothing until those are called. renderViewState is the way
 * back in: it binds the state, filters the records for the checked type, or shows a snackbar or an
 * error dialog.
 */
package app.history

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FilterBindingBase
import app.contacts2.PermissionFragment
import app.util.DateRangeCalculator
import app.dialog2.AppUtils
import app.dialog2.PolicyUrls
import app.dialog2.SnackbarUtils
import app.dialog2.SpacingItemDecoration
import app.dialog2.DateUtils.convertDateFormat
import app.dialog2.DialogLauncher.showErrorDialog
import app.dialog2.DialogLauncher.showMessageDialog
import app.bundle.dialog.DialogCallback
import app.downloads.DownloadPagePresenter
import app.downloads.DownloadPageView
import app.logging3.PermissionRequester
import app.otp.model.ViewState
import app.transactions.TransactionAdapter
import com.smile.common.models.TransactionRecordDto
import com.smile.common.preferences.PreferenceUtils
import com.smile.ui.drawer.DrawerWebActivity
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Observable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class TransactionHistoryFragment2: PermissionFragment(),
    DownloadPageView {
    private lateinit var binding: FilterBindingBase
    private lateinit var toDatePicker: DatePickerDialog
    private lateinit var fromDatePicker: DatePickerDialog
    private lateinit var fromDateListener: DatePickerDialog.OnDateSetListener
    private lateinit var toDateListener: DatePickerDialog.OnDateSetListener
    private var adapter: TransactionAdapter? = null
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Sent as the last element of each search request and used as the Int in every load-more pair;
     * the shown code never changes it from 0.
     */
    private var selectedType = 0
    /**
     * Both calendars start at the current time of day. The date listeners overwrite only year,
     * month and day, so the time part stays from creation, and the order check in
     * onSearchButtonClick compares these full timestamps.
     */
    private val fromCalendar = Calendar.getInstance()
    private val toCalendar = Calendar.getInstance()
    /**
     * Fed by the download button through onPermissionCheckClick and read by observeExportRequests.
     */
    private val searchClicks: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Fed only when onSearchButtonClick passes both date checks, and read by observeSearchResults.
     */
    private val validatedRequests: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Lazy, so requireContext runs on first use. One presenter serves the whole fragment: it is
     * attached for each new view, detached in onDestroyView and destroyed once in onDestroy.
     */
    private val progressDialogLazy = lazy { DownloadPagePresenter(requireContext()) }
    private val _progressPresenter get() = progressDialogLazy.value
    /**
     * Source for observeLoadMore; only pairs whose first value is true get through.
     */
    private val pageTrigger: PublishSubject<Pair<Boolean, Int>> = PublishSubject.create()

    override
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.history_purchase_fragment, container, false)
        return binding.root
    }

    override
    fun onDestroy() {
        super.onDestroy()
        _progressPresenter.destroy()
    }

    override
    fun onDestroyView() {
        // Dropping the adapter makes the next non-empty result build a new layout manager,
        // decoration and adapter for the new RecyclerView. Otherwise the old adapter would be
        // reused and a second spacing decoration would never be added.
        adapter = null
        _progressPresenter.detach()
        super.onDestroyView()
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _progressPresenter.attach(this)
        initDatePickers()
        // Must run after initDatePickers. It ends by checking a radio button, which fires
        // onTransactionTypeChanged and sets the initial title.
        initTransactionTypeRadios()
    }

    private fun initDatePickers() {
        // The labels start at today in zero-padded dd/MM/yyyy. Requests read these labels, not the
        // calendars.
        updateDateLabels()
        fromDateListener = DatePickerDialog.OnDateSetListener { p0, p1, p2, p3 -> onFromDateSet(p0, p1, p2, p3) }
        toDateListener = DatePickerDialog.OnDateSetListener { p0, p1, p2, p3 -> onToDateSet(p0, p1, p2, p3) }

        // The pickers open on the calendars' dates, which are today at this point.
        toDatePicker = DatePickerDialog(requireContext(), toDateListener,
            toCalendar[Calendar.YEAR], toCalendar[Calendar.MONTH], toCalendar[Calendar.DAY_OF_MONTH])
        fromDatePicker = DatePickerDialog(requireContext(), fromDateListener,
            fromCalendar[Calendar.YEAR], fromCalendar[Calendar.MONTH], fromCalendar[Calendar.DAY_OF_MONTH])
        // Blocks future dates. The limit is the time the view was created and is not moved later.
        fromDatePicker.datePicker.maxDate = System.currentTimeMillis()
        toDatePicker.datePicker.maxDate = System.currentTimeMillis()
        binding.fromDateLayout.setOnClickListener { showFromDatePicker(it) }
        binding.toDateLayout.setOnClickListener { showToDatePicker(it) }

    }

    /**
     * DatePicker months are zero-based, hence the +1. Day 5 with month 2 gives the label 5/3/ and
     * the year, without the zero padding updateDateLabels uses; both forms are later converted
     * with the dd/MM/yyyy pattern.
     */
    private fun onFromDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        fromCalendar[Calendar.YEAR] = year
        fromCalendar[Calendar.MONTH] = month
        fromCalendar[Calendar.DAY_OF_MONTH] = day
        val _month = month + 1
        val date = "" + day + "/" + _month + "/" + year
        binding.fromDateText.text = date
    }

    /**
     * Same as onFromDateSet, but for the to side.
     */
    private fun onToDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        toCalendar[Calendar.YEAR] = year
        toCalendar[Calendar.MONTH] = month
        toCalendar[Calendar.DAY_OF_MONTH] = day
        val _month = month + 1
        val date = "" + day + "/" + _month + "/" + year
        binding.toDateText.text = date
    }

    private fun showFromDatePicker(view: View) {
        fromDatePicker.show()
    }

    private fun showToDatePicker(view: View) {
        toDatePicker.show()
    }

    private fun initTransactionTypeRadios() {
        // When the stored country equals 3, the airtime option gets a different label; null or any
        // other value keeps the layout's text.
        val selectedCountry = PreferenceUtils.getSelectedCountry()

        if (selectedCountry != null) {
            if (selectedCountry == 3) {
                binding.typeSelector.airtimeOption.text = getString(R.string.airtime)
            }
        }

        // The listener is set before check, so checking Send_Transfers calls it at once.
        binding.typeSelector.typeGroup.setOnCheckedChangeListener { group, id -> onTransactionTypeChanged(group, id) }
        binding.typeSelector.typeGroup.check(R.id.Send_Transfers)
    }

    private fun onTransactionTypeChanged(group: RadioGroup, id: Int) {
        // Each type switch hides the results and clears the current adapter's items, so the
        // previous type's records never show under the new title; the user has to search again.
        // The cast holds because displayRecords sets only a TransactionAdapter.
        binding.resultsLayout.visibility = View.GONE

        when (id) {
            R.id.voice -> {
                binding.titleText.text = getString(R.string.voice_transactions_label)
                if (binding.recyclerView != null && binding.recyclerView.adapter != null) {
                    (binding.recyclerView.adapter as TransactionAdapter).clearItems()
                }
            }
            R.id.Send_Transfers -> {
                binding.titleText.text = getString(R.string.data_2)
                if (binding.recyclerView != null && binding.recyclerView.adapter != null) {
                    (binding.recyclerView.adapter as TransactionAdapter).clearItems()
                }
            }
            R.id.send -> {
                binding.titleText.text = getString(R.string.sms_vat_transactions)
                if (binding.recyclerView != null && binding.recyclerView.adapter != null) {
                    (binding.recyclerView.adapter as TransactionAdapter).clearItems()
                }
            }
            R.id.airtime -> {
                // Same country test as in initTransactionTypeRadios: value 3 selects the airtime
                // title, null or anything else the voice service title.
                val country = PreferenceUtils.getSelectedCountry()
                if (country == null || country != 3) {
                    binding.titleText.text = getString(R.string.text_voice_service_head)
                } else {
                    binding.titleText.text = getString(R.string.airtime_text)
                }
                if (binding.recyclerView != null && binding.recyclerView.adapter != null) {
                    (binding.recyclerView.adapter as TransactionAdapter).clearItems()
                }
            }
        }
    }

    private fun updateDateLabels() {
        // Uses the default locale and time zone; both labels get the same day.
        val today = SimpleDateFormat("dd/MM/yyyy").format(System.currentTimeMillis())
        binding.fromDateText.text = today
        binding.toDateText.text = SimpleDateFormat("dd/MM/yyyy").format(System.currentTimeMillis())
    }

    /**
     * Keeps the records that fit the checked type. Send_Transfers keeps info equal to Data_VAT,
     * send keeps SMS_VAT, and airtime keeps Voice_VAT, or the literal text null when the country
     * is 3; all of these ignore case. Any other button keeps records whose transactionType is not
     * m2u. Each record's info or transactionType must be non-null here. Example: infos Data_VAT,
     * data_vat and SMS_VAT under Send_Transfers keep the first two.
     */
    private fun displayRecords(list: ArrayList<TransactionRecordDto>) {
        var list = list
        var filter = ""
        emptyList<TransactionRecordDto>()
        when(binding.typeSelector.typeGroup.checkedRadioButtonId) {
            R.id.Send_Transfers -> {
                filter = "Data_VAT"
                val temp = ArrayList<TransactionRecordDto>()
                for (dto in list) {
                    if (dto.info!!.equals(filter, ignoreCase = true)) {
                        temp.add(dto)
                    }
                }
                list = temp
            }
            R.id.send -> {
                filter = "SMS_VAT"
                val temp = ArrayList<TransactionRecordDto>()
                for (dto in list) {
                    if (dto.info!!.equals(filter, ignoreCase = true)) {
                        temp.add(dto)
                    }
                }
                list = temp
            }
            R.id.airtime -> {
                val country = PreferenceUtils.getSelectedCountry()
                filter = if (country == null || country != 3) {
                    "Voice_VAT"
                } else {
                    "null"
                }
                val temp = ArrayList<TransactionRecordDto>()
                for (dto in list) {
                    if (dto.info!!.equals(filter, ignoreCase = true)) {
                        temp.add(dto)
                    }
                }
                list = temp
            }
            else -> {
                // In this branch the filter text is only passed to setSelectionType; the records
                // are chosen by transactionType instead.
                filter = "AIRTIME"
                val temp = ArrayList<TransactionRecordDto>()
                for (dto in list) {
                    if (!dto.transactionType!!.equals("m2u", ignoreCase = true)) {
                        temp.add(dto)
                    }
                }
                list = temp
            }
        }

        if (list.isNotEmpty()) {
            binding.emptyView.visibility = View.GONE
            binding.resultsLayout.visibility = View.VISIBLE

            // Only the first non-empty result after a view is created sets up the layout manager
            // and decoration. Later results reuse the adapter through setItems.
            if (adapter == null) {
                layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                binding.recyclerView.addItemDecoration(SpacingItemDecoration(10))
                binding.recyclerView.layoutManager = layoutManager
                adapter = TransactionAdapter(list as ArrayList<Any>, requireActivity())
                binding.recyclerView.adapter = adapter
            } else {
                adapter!!.setItems(list as ArrayList<Any>)
                binding.recyclerView.adapter = adapter
            }

            // The adapter's selection type is reset on every non-empty result to the filter text
            // of the checked type.
            adapter!!.setSelectionType(filter)
        } else { //no records found
            // With nothing left after filtering, old items are cleared and the empty view replaces
            // the results.
            if (adapter != null) {
                adapter!!.clearItems()
            }

            binding.emptyView.visibility = View.VISIBLE
            binding.resultsLayout.visibility = View.GONE
        }
    }

    private fun showLongRangeDialog(d1: Calendar) {
        showMessageDialog(requireContext(),
            AppUtils.localizeSupportNumber(requireContext().getString(R.string.scp_support_telephone)),
            requireContext().getString(R.string.service_login_dialog_login),
            requireContext().getString(R.string.cancel_uppercase), object : DialogCallback {
                // Opens the web activity with the URL from PolicyUrls. The dates are left
                // unchanged, so the next search click with the same range shows this dialog again.
                override fun onPositiveClick() {
                    val url = PolicyUrls.scpUrl
                    startActivity(
                        Intent(requireActivity(), DrawerWebActivity::class.java)
                            .putExtra("PaymentGateWayURL", url)
                            .putExtra("title",  "Acme Voice & SelfCare Portal")
                    )
                }

                // Resets both labels, both pickers and both calendars to the given date.
                override fun onNegativeClick() {
                    // Writes today's date to both labels, which matches d1 when the caller passes
                    // the current date.
                    updateDateLabels()
                    fromDatePicker.datePicker.updateDate(
                        d1[Calendar.YEAR],
                        d1[Calendar.MONTH],
                        d1[Calendar.DAY_OF_MONTH]
                    )
                    toDatePicker.datePicker.updateDate(
                        d1[Calendar.YEAR],
                        d1[Calendar.MONTH],
                        d1[Calendar.DAY_OF_MONTH]
                    )
                    // Only the date fields are copied, so each calendar keeps its own time of day.
                    fromCalendar[Calendar.YEAR] = d1[Calendar.YEAR]
                    fromCalendar[Calendar.MONTH] = d1[Calendar.MONTH]
                    fromCalendar[Calendar.DAY_OF_MONTH] = d1[Calendar.DAY_OF_MONTH]
                    toCalendar[Calendar.YEAR] = d1[Calendar.YEAR]
                    toCalendar[Calendar.MONTH] = d1[Calendar.MONTH]
                    toCalendar[Calendar.DAY_OF_MONTH] = d1[Calendar.DAY_OF_MONTH]
                }
            })
    }

    /**
     * Has three outcomes. If from is later than to, a snackbar is shown. If DateRangeCalculator
     * reports more than 3 days between them, the long-range dialog is shown. Otherwise a request
     * is emitted. Equal timestamps pass the first check, because only a strictly greater from date
     * is rejected.
     */
    private fun onSearchButtonClick(view: View?) {
        val threeMonthsAgo = Calendar.getInstance()
        val today = Calendar.getInstance()
        threeMonthsAgo.add(Calendar.MONTH, -3)
        if (fromCalendar.timeInMillis > toCalendar.timeInMillis) {
            SnackbarUtils.showSnackbar(activity, getString(R.string.transaction_next_date), true)
        } else if (DateRangeCalculator.daysBetween(Date(fromCalendar.timeInMillis),
                Date(toCalendar.timeInMillis)) > 3
        ) {
            // Passes the current date so that cancelling the dialog resets the pickers, the
            // calendars and the labels to today.
            showLongRangeDialog(today)
        } else {
            // Only this emission reaches observeSearchResults. The request is built from the
            // labels as they are at this moment.
            validatedRequests.onNext(true)
        }
    }

    override fun observeLoadMore(): Observable<Pair<Boolean, Int>> {
        // Each passing pair is replaced by true and selectedType, so the incoming Int is
        // discarded.
        return pageTrigger.filter(ResultValueBooleanMapper::extractValue).map{ Pair(true, selectedType) }
    }

    override fun observeSearchResults(): Observable<List<String>> {
        // Every call sets the listener again, replacing the previous one, and returns a new chain
        // on the same subject.
        binding.searchButton.setOnClickListener(this::onSearchButtonClick)

        // Turns each emission into from, to, type code and selectedType. A label 05/03/ plus the
        // year becomes the year followed by 0305. Send_Transfers, send and airtime all map to the
        // purchase code; any other checked button maps to the transfer code.
        return validatedRequests.filter(IdentityBooleanFilter::identity).map{
            val from = binding.fromDateText.text.toString()
            val to = binding.toDateText.text.toString()
            val fromFinal = convertDateFormat(from, "dd/MM/yyyy", "yyyyMMdd")
            val toFinal = convertDateFormat(to, "dd/MM/yyyy", "yyyyMMdd")
            val transactionType: String = when(binding.typeSelector.typeGroup.checkedRadioButtonId) {
                R.id.Send_Transfers ->{
                    "txtype.uc.purchase"
                }
                R.id.send ->{
                    "txtype.uc.purchase"
                }
                R.id.airtime ->{
                    "txtype.uc.purchase"
                }
                else -> "txtype.tfr"
            }
            listOf(fromFinal, toFinal, transactionType, selectedType.toString())
        }
    }

    /**
     * Export requests skip the date order and range checks used by search.
     */
    override fun observeExportRequests(): Observable<Triple<String, String, String>> {
        binding.downloadButton.setOnClickListener(this::onPermissionCheckClick)
        return searchClicks.filter(IdentityBooleanFilter::identity).map{
            val from = binding.fromDateText.text.toString()
            val to = binding.toDateText.text.toString()
            val fromFinal = convertDateFormat(from, "dd/MM/yyyy", "yyyyMMdd")
            val toFinal = convertDateFormat(to, "dd/MM/yyyy", "yyyyMMdd")
            // This test is the reverse of the search mapping: voice maps to the transfer code and
            // every other button to the purchase code.
            val transactionType: String = if (binding.typeSelector.typeGroup.checkedRadioButtonId == R.id.voice) {
                "txtype.tfr"
            } else {
                "txtype.uc.purchase"
            }
            // Disabled for each export emission. renderViewState turns it back on for code 406 or
            // in the success-flag branch.
            binding.downloadButton.isEnabled = false
            Triple(fromFinal, toFinal, transactionType)
        }
    }

    private fun onPermissionCheckClick(view: View) {
        val threeMonthsAgo = Calendar.getInstance()
        val today = Calendar.getInstance()
        threeMonthsAgo.add(Calendar.MONTH, -3)

        val perm = PermissionRequester
        // The permission request is not waited on; the export emission below follows right away,
        // whether or not permission is granted.
        if (!perm.hasStoragePermissions(requireContext())) {
            perm.requestStoragePermissions(requireContext())
        }
        searchClicks.onNext(true)
    }

    override
    fun renderViewState(viewState: ViewState) {
        // The cast requires a FilterHistoryModel; any other ViewState throws ClassCastException.
        binding.setViewModel(viewState as FilterHistoryModel)

        // Branch order matters: code 0 always shows records, even when success is set. Then code
        // 406 is checked, and only after that the success flag. A state that matches none of these
        // is only bound.
        when {
            // For code 0, response must be non-null.
            viewState.code == 0 -> displayRecords(viewState.response!!.transactionRecords)
            viewState.code == 406 -> {
                SnackbarUtils.showSnackbar(
                    requireActivity(),
                    getString(R.string.download_limit_exceeded),
                    true
                )
                binding.downloadButton.isEnabled = true
            }
            viewState.success -> {
                // Clearing the flag keeps a re-render of the same state from showing the dialog
                // again.
                viewState.success = false
                binding.downloadButton.isEnabled = true

                // Code 9 shows a fixed string resource; any other code shows the state's own
                // errorMessage.
                if (viewState.code == 9) {
                    showErrorDialog(
                        requireContext(),
                        requireContext().resources.getString(R.string.SessionExpired_1)
                    )
                } else {
                    showErrorDialog(
                        requireContext(),
                        viewState.errorMessage
                    )
                }
            }
        }
    }

    /**
     * Used as a method reference in observeLoadMore's filter.
     */
    private object ResultValueBooleanMapper {
        fun extractValue(r: Pair<Boolean, Int>): Boolean {
            return r.first
        }
    }

    /**
     * Used as a method reference in the filters of observeSearchResults and observeExportRequests.
     */
    private object IdentityBooleanFilter {
        fun identity(b: Boolean): Boolean {
            return b
        }
    }
}
