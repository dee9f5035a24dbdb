/*
 * Shows a list of bundles with a horizontal row of radio-button filters above it. newInstance puts
 * the list and the filter key into the arguments, and onViewCreated reads them back. It then sets
 * which subfilter sections are visible from the selected-country preference, and builds the
 * RecyclerView adapter in showBundles. restoreFilterSelection then checks a button, which runs
 * filterBundles to push a filtered list into that adapter. A one-shot global layout listener
 * scrolls the filter strip so that the checked button is in view. The last filter key lives in a
 * companion field that every instance shares.
 */
package app.contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SubfilterListBinding
import app.contacts2.PermissionFragment
import app.dialog2.SpacingItemDecoration
import com.smile.common.models.BundleDetail
import com.smile.common.preferences.PreferenceUtils
import app.ui.promo.PromoBundleAdapter as BundleAdapter

@Suppress("unused")
class BundleListFragment : PermissionFragment() {
  /**
   * Set in onCreateView and also read by GlobalLayoutScroller through its fragment reference.
   */
  private lateinit var binding: SubfilterListBinding
  /**
   * The full, unfiltered list. Every filter builds a new list from it and never changes it.
   */
  private lateinit var dataBundleList: ArrayList<BundleDetail>

  companion object {
    // One field for all instances, so the latest write from newInstance or onViewCreated wins.
    // Null, or any key that restoreFilterSelection does not know, leads to its default choice.
    private var selectedFilter: String? = null
    // Putting both values in the arguments lets the framework hand them back when it recreates the
    // fragment.
    fun newInstance(dataBundleList: ArrayList<BundleDetail>, filter: String?): BundleListFragment {
      val fragment = BundleListFragment()
      val args = Bundle(2)
      // The filter is also stored in the arguments, and each instance reads it back into the
      // companion when its view is created.
      selectedFilter = filter
      args.putString("selectedFilter", filter)
      args.putSerializable("dataBundleList", dataBundleList)
      fragment.arguments = args
      return fragment
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Uses attachToRoot false because the fragment manager adds the returned root to the container
    // itself.
    binding = DataBindingUtil.inflate(inflater, R.layout.data_bundle_fragment, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // An unchecked cast that relies on newInstance having stored an ArrayList of BundleDetail.
    // requireArguments throws if there are no arguments.
    dataBundleList =
      requireArguments().getSerializable("dataBundleList") as ArrayList<BundleDetail>
    selectedFilter = requireArguments().getString("selectedFilter")
    // Only the values 1, 2 and 3 change the layout. Any other value leaves every section as the
    // layout declares it.
    val countryType = PreferenceUtils.getSelectedCountry()

    when (countryType) {
      2 -> {
        binding.subfilterBinding.titleSection.visibility = View.GONE
        binding.subfilterBinding.extraSection.visibility = View.GONE
        binding.subfilterBinding.bundleSection.visibility = View.GONE
        binding.subfilterBinding.filterSection.visibility = View.VISIBLE
        binding.subfilterBinding.sectionX.visibility = View.GONE
        binding.subfilterBinding.notesSection.visibility = View.GONE
      }
      // Hides four sections and sets the message text, but leaves sectionX and notesSection as
      // they were.
      3 -> {
        binding.subfilterBinding.titleSection.visibility = View.GONE
        binding.subfilterBinding.extraSection.visibility = View.GONE
        binding.subfilterBinding.filterSection.visibility = View.GONE
        binding.subfilterBinding.bundleSection.visibility = View.GONE
        binding.subfilterBinding.message.text = getString(R.string.no_matching_contacts_found)
      }
      1 -> {
        binding.subfilterBinding.filterSection.visibility = View.GONE
        binding.subfilterBinding.bundleSection.visibility = View.VISIBLE
        binding.subfilterBinding.sectionX.visibility = View.GONE
        binding.subfilterBinding.notesSection.visibility = View.GONE
      }
    }

    // Must run before restoreFilterSelection. Checking a button calls filterBundles, which reaches
    // the adapter through a safe cast and does nothing with the list if no adapter is set yet.
    showBundles(dataBundleList)
    restoreFilterSelection()
  }

  private fun scrollToCheckedButton() {
    // Finds the checked button by going from its id to the view, then to its index, then back to
    // the child at that index.
    val checkedButton = binding.subfilterBinding.rgBundleFilters.getChildAt(
      binding.subfilterBinding.rgBundleFilters.indexOfChild(
        binding.subfilterBinding.rgBundleFilters.findViewById(
          binding.subfilterBinding.rgBundleFilters.checkedRadioButtonId
        )
      )
    ) as RadioButton
    // Waits for a layout pass, because the button's left position is only meaningful once the
    // strip has been laid out.
    checkedButton.viewTreeObserver?.addOnGlobalLayoutListener(
      GlobalLayoutScroller(checkedButton, this)
    )
  }

  // restore saved filter selection
  private fun restoreFilterSelection() {
    // The listener is installed before any check() call, so the check below filters the list at
    // once.
    binding.subfilterBinding.rgBundleFilters.setOnCheckedChangeListener { group, checkedId ->
      filterBundles(group, checkedId)
    }
    // Each known key checks its button, scrolls to it and returns, which skips the default logic
    // below.
    when (selectedFilter) {
      "data_filter_forever" -> {
        binding.subfilterBinding.rgBundleFilters.check(R.id.data_filter_forever)
        scrollToCheckedButton()
        return
      }
      "data_filter_all" -> {
        binding.subfilterBinding.rgBundleFilters.check(R.id.data_filter_all)
        scrollToCheckedButton()
        return
      }
      "data_filter_unlimited" -> {
        binding.subfilterBinding.rgBundleFilters.check(R.id.data_filter_unlimited)
        scrollToCheckedButton()
        return
      }
      "data_filter_monthly" -> {
        binding.subfilterBinding.rgBundleFilters.check(R.id.data_filter_monthly)
        scrollToCheckedButton()
        return
      }
      "data_filter_weekly" -> {
        binding.subfilterBinding.rgBundleFilters.check(R.id.data_filter_weekly)
        scrollToCheckedButton()
        return
      }
      "data_filter_yearly" -> {
        binding.subfilterBinding.rgBundleFilters.check(R.id.data_filter_yearly)
        scrollToCheckedButton()
        return
      }
      "data_filter_daily" -> {
        binding.subfilterBinding.rgBundleFilters.check(R.id.data_filter_daily)
        scrollToCheckedButton()
        return
      }
      "data_filter_deals" -> {
        binding.subfilterBinding.rgBundleFilters.check(R.id.data_filter_deals)
        scrollToCheckedButton()
        return
      }
      "data_filter_other" -> {
        binding.subfilterBinding.rgBundleFilters.check(R.id.data_filter_other)
        scrollToCheckedButton()
        return
      }
    }

    // Selects bundles with an empty unitType that are not DustUnitCredit. A null wrapperClass
    // throws here.
    val bundleListMsg = dataBundleList.filter {
      it.unitType == "" && it.wrapperClass!! != "DustUnitCredit"
    }

    // If no such bundle exists, the default button depends on the country and the bundle section
    // is hidden. Otherwise the deals filter is chosen.
    if (bundleListMsg.isEmpty()) {
      val countryType = PreferenceUtils.getSelectedCountry()
      when (countryType) {
        1, 2 -> binding.subfilterBinding.rgBundleFilters.check(R.id.data_filter_unlimited)
        3 -> binding.subfilterBinding.rgBundleFilters.check(R.id.data_filter_annual)
      }
      binding.subfilterBinding.bundleSection.visibility = View.GONE
    } else {
      binding.subfilterBinding.rgBundleFilters.check(R.id.data_filter_deals)
    }
    scrollToCheckedButton()
  }

  private fun filterBundles(it: RadioGroup, checkedId: Int) {
    // A checked id that matches no branch leaves the list empty, so the empty text is shown.
    var filteredList: List<BundleDetail> = emptyList()
    when (checkedId) {
      R.id.data_filter_all ->
        filteredList =  dataBundleList
      // Annual keeps bundles of exactly 365 days that are neither DustUnitCredit nor student
      // bundles. Yearly and forever use the same test, so a 365-day bundle appears under all three
      // filters.
      R.id.data_filter_annual ->
        filteredList = dataBundleList.filter { it.usableDays!! == 365 && it.wrapperClass!! != "DustUnitCredit" && !it.configuration!!.contains("SmileAppSection=student")}
      R.id.data_filter_deals ->
        filteredList = dataBundleList.filter { it.configuration!!.contains("SmileAppSection=specialOffers") }
      // The day ranges are: daily up to 6, weekly 7 to 29, monthly exactly 30, other 31 to 364.
      // For example, a 14-day bundle is weekly, a 45-day bundle is other, and a 0-day bundle is
      // daily.
      R.id.data_filter_daily ->
        filteredList = dataBundleList.filter { it.usableDays!! <= 6 && it.wrapperClass!! != "DustUnitCredit" && !it.configuration!!.contains("SmileAppSection=student")}
      R.id.data_filter_weekly ->
        filteredList = dataBundleList.filter { it.usableDays!! in 7..29 && it.wrapperClass!! != "DustUnitCredit" && !it.configuration!!.contains("SmileAppSection=student")}
      R.id.data_filter_monthly ->
        filteredList = dataBundleList.filter { it.usableDays!! == 30 && it.wrapperClass!! != "DustUnitCredit" && !it.configuration!!.contains("SmileAppSection=student")}
      R.id.data_filter_yearly ->
        filteredList =  dataBundleList.filter { it.usableDays!! == 365 && it.wrapperClass!! != "DustUnitCredit" && !it.configuration!!.contains("SmileAppSection=student")}
      // Unlimited keeps every non-student DustUnitCredit bundle, whatever its usableDays.
      R.id.data_filter_unlimited ->
        filteredList = dataBundleList.filter { it.wrapperClass!! == "DustUnitCredit" && !it.configuration!!.contains("SmileAppSection=student")}
      R.id.data_filter_forever ->
        filteredList = dataBundleList.filter { it.usableDays!! == 365 && it.wrapperClass!! != "DustUnitCredit" && !it.configuration!!.contains("SmileAppSection=student")}
      R.id.data_filter_other ->
        filteredList = dataBundleList.filter { it.wrapperClass!! != "DustUnitCredit" && it.usableDays!! in 31..364 && !it.configuration!!.contains("SmileAppSection=student")}
      // Student bundles are the only filtered list that is sorted, in ascending order of
      // usableDays.
      R.id.data_filter_student -> {
        val studentBundles =  dataBundleList.filter { it.configuration!!.contains("SmileAppSection=student") && it.wrapperClass!! != "DustUnitCredit" }
        filteredList = studentBundles.sortedWith(DurationComparator())
      }
    }
    // If the adapter is missing or of another type, the list stays as it was, but the empty text
    // is still toggled.
    if (filteredList.isNotEmpty()) {
      binding.emptyText.visibility = View.GONE
      (binding.bundleList.adapter as? BundleAdapter)?.setItems(filteredList)
    } else {
      (binding.bundleList.adapter as? BundleAdapter)?.clear()
      binding.emptyText.visibility = View.VISIBLE
    }
  }

  /**
   * Shows the bundle list, or the empty text when there are no bundles.
   */
  private fun showBundles(dataBundles: ArrayList<BundleDetail>?) {
    // When there are no bundles, the filter strip is hidden and no adapter is created.
    if (dataBundles.isNullOrEmpty()) {
      binding.subfilterBinding.filterScroll.visibility = View.GONE
      binding.emptyText.visibility = View.VISIBLE
    } else {
      binding.subfilterBinding.filterScroll.visibility = View.VISIBLE
      binding.emptyText.visibility = View.GONE
      val rv = binding.bundleList
      rv.layoutManager =
        LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
      // Adds another decoration on each call. It is called once from each onViewCreated.
      rv.addItemDecoration(SpacingItemDecoration(10))
      // An adapter is created only while the fragment has an activity. Otherwise the adapter is
      // left null.
      rv.adapter = activity?.let { BundleAdapter(dataBundles, it) }
    }
  }

  /**
   * Holds the button and the fragment so that it can scroll the fragment's filter strip once the
   * layout has settled.
   */
  class GlobalLayoutScroller(
    private val button: RadioButton,
    private val fragment: BundleListFragment
  ) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
      // Scrolls so that the button starts 100 pixels from the strip's left edge. For example, a
      // button at left 340 scrolls the strip to 240. A negative target such as -60 comes from a
      // button near the start.
      val scrollPos: Int = button.left - 100
      fragment.binding.subfilterBinding.filterScroll.smoothScrollTo(scrollPos, 0)
      // Removing the listener right away makes the scroll happen only once and not on every later
      // layout pass.
      button.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
  }

  @Suppress("ComparatorReversedLeftNull")
  class DurationComparator : Comparator<BundleDetail> {
    /**
     * compareValues puts a null usableDays before any number. For example, 30, null and 7 sort to
     * null, 7, 30.
     */
    override fun compare(a: BundleDetail, b: BundleDetail): Int = compareValues(a.usableDays, b.usableDays)
  }
}
