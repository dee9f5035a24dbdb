/*
 * Shows the user's bundles in two tabs. render binds the BundleViewState; on code 0 it splits the
 * bundle list by unit type into a data tab and a second tab, and that second tab's content and
 * title depend on the selected country value. The filter and the initial tab come from the
 * arguments read in onViewCreated, so those arguments take effect only if they are read before
 * render fills the tabs. The cache is registered when the view is created and disposed in
 * onDestroy.
 */
package app.bundle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.TabsBinding2
import app.contacts.BundleListFragment
import app.contacts.VoiceBundlesFragment
import app.contacts2.PresenterFragment
import app.dialog2.DialogLauncher
import app.otp.model.ViewState
import app.ui.promo.TitledFragmentStatePagerAdapter
import com.smile.arch.model.bundle.BundleViewState
import com.smile.common.models.BundleDetail
import com.smile.common.preferences.PreferenceUtils
import state.cache.CacheImpl
import state.reducer.CacheAware
import state.reducer.PartialStateReducer

class BundleTabsFragment : PresenterFragment(), CacheAware {
    private lateinit var binding: TabsBinding2
    private var filter: String? = null
    private var fragmentName: String? = null
    /**
     * The CacheImpl is created on first use, which is the register call in onViewCreated.
     */
    private val cacheLazy = lazy {
        CacheImpl()
    }
    private val cache: CacheImpl by cacheLazy

    private fun populateTabs(list: List<BundleDetail>) {
        // Returns early when the fragment is detached, because getString and childFragmentManager
        // need an attached fragment.
        if (!isAdded) {
            return
        }
        val userType = PreferenceUtils.getSelectedCountry()
        val childFragmentManager = childFragmentManager
        val adapter = TitledFragmentStatePagerAdapter(childFragmentManager)
        // First tab: byte-based, "NA" and untyped bundles
        val dataMbVolumeList = ArrayList<BundleDetail>()
        // Bundles with an empty unitType go to the data tab along with "Byte" and "NA" ones.
        for (bundle in list) {
            if (bundle.unitType == "Byte" || bundle.unitType == "NA" || bundle.unitType == "") {
                dataMbVolumeList.add(bundle)
            }
        }
        val dataFragment = BundleListFragment.newInstance(dataMbVolumeList, filter)
        val thirdTab: VoiceBundlesFragment
        val thirdTabTitle: String?
        if (userType != null && userType == 3) {
            thirdTabTitle = getString(R.string.title_zero_rate)
            val studentBundles = ArrayList<BundleDetail>()
            // For country value 3, "NA" bundles appear in both tabs, because the data tab above
            // already includes them.
            for (bundle in list) {
                if (bundle.unitType == "NA") {
                    // The !! throws if an "NA" bundle has a null configuration.
                    val configure: String = bundle.configuration!!
                    // Keeps only the bundles whose configuration lacks this marker text.
                    if (!configure.contains("SmileAppSection=student")) {
                        studentBundles.add(bundle)
                    }
                }
            }
            thirdTab = VoiceBundlesFragment.newInstance(studentBundles)
        } else {
            thirdTabTitle = activity?.getString(R.string.title_voice_bundles)
            val voiceBundles = ArrayList<BundleDetail>()
            for (bundle in list) {
                if (bundle.unitType == "Second") {
                    voiceBundles.add(bundle)
                }
            }
            thirdTab = VoiceBundlesFragment.newInstance(voiceBundles)
        }
        adapter.addFragment(dataFragment, activity?.getString(R.string.title_data_bundles))
        adapter.addFragment(thirdTab, thirdTabTitle)
        binding.viewPager.adapter = adapter
        // Index 1 selects the second tab added to the adapter, so "voice_fragment" opens on it.
        if (fragmentName == "voice_fragment") {
            binding.viewPager.currentItem = 1
        } else {
            binding.viewPager.currentItem = 0
        }
        // setupWithViewPager takes the tab titles from the adapter; tabLayout may be null, and
        // then no tabs are linked.
        binding.tabLayout?.setupWithViewPager(binding.viewPager)
    }

    override fun render(viewState: ViewState) {
        val state = viewState as BundleViewState
        binding.setBundle(state)
        // Code 0 means the data is ready. Any other code shows a dialog only when success is true;
        // if success is false, only the binding update is shown.
        if (viewState.code == 0) {
            populateTabs(state.data)
        } else {
            if (viewState.success) {
                if (viewState.code == 9) {
                    DialogLauncher.showTextDialog(requireContext(), requireContext().resources.getString(R.string.message_no_bundles), null)
                } else {
                    DialogLauncher.showTextDialog(requireContext(), viewState.errorMessage, null)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.bundles_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cache.register(this)
        // The argument is "" when the key is missing, and null when there are no arguments at all.
        filter = arguments?.getString("data_filter", "")
        fragmentName = arguments?.getString("fragment_name", "")
    }

    override fun getScreenName(): String {
        val userType: Int? = PreferenceUtils.getSelectedCountry()
        // Country values 2 and 3 get the buy title; any other value, including null, gets the
        // postpaid title.
        return if ((userType != null && userType == 2) || (userType != null && userType == 3)) requireActivity().getString(R.string.title_buy_bundles) else requireActivity().getString(R.string.title_my_bundles_postpaid)
    }

    override fun onDestroy() {
        cache.dispose()
        super.onDestroy()
    }
}
