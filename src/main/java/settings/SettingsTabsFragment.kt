/*
 * Hosts the settings tabs: after the view is created it attaches itself to a lazily built
 * CacheImpl presenter, fills a ViewPager under the child fragment manager and links the tab bar to
 * it, detaching in onDestroy. A click on a view with id avatarImage calls FragmentUtil.popOne on
 * the host activity.
 */
package settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.BaseTabsBinding
import app.contacts2.PresenterFragment
import app.otp.model.ViewState
import app.ui.navigation.FragmentUtil
import app.ui.tabs.TabPagerAdapter
import androidx.appcompat.app.AppCompatActivity
import state.cache.CacheImpl
import state.reducer.CacheAware
import state.reducer.PartialStateReducer

/**
 * Built through Factory.create.
 */
class SettingsTabsFragment : PresenterFragment(), CacheAware, View.OnClickListener {

    /**
     * Held as CacheImpl but reached only through the PartialStateReducer returned by getPresenter.
     */
    private val presenter by lazy {
       CacheImpl()
    }
    private lateinit var binding: BaseTabsBinding


    companion object Factory {
        fun create(): SettingsTabsFragment {
            return SettingsTabsFragment()
        }
    }

    private fun getPresenter(): PartialStateReducer {
    return presenter
}

    override fun render(state: ViewState) {

    }

    override fun getScreenName(): String {
        return getString(R.string.call_contacts)
    }

    override fun onClick(v: View?) {
        if(v?.id == R.id.avatarImage) {
            // Throws ClassCastException if the host activity is not an AppCompatActivity.
            val that = requireActivity() as AppCompatActivity
            FragmentUtil(that).popOne()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View {
        binding = DataBindingUtil.inflate(inflater, R.layout.call_settings_fragment, container, false)

        return binding.getRoot()
    }

    override fun onDestroy() {
        getPresenter().detachView()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getPresenter().attachView(this)
        setupTabs()
        bindSettingsButton()
    }

    // Clicks on the logo are handled in onClick
    private fun bindSettingsButton() {
        binding.logo.setOnClickListener(this)
    }

    private fun setupTabs() {
        // childFragmentManager throws when the fragment has no host, so setup stops here if it is
        // not added.
        if (!isAdded) return
        // Using childFragmentManager ties the page fragments' lifecycle to this fragment rather
        // than the activity.
        val adapter = TabPagerAdapter(childFragmentManager)

        val audioSettingsFragment = AudioSettingsFragment.Factory.create()
        val videoSettingsFragment = VideoSettingsFragment.Factory.create()

        adapter.addFragment(audioSettingsFragment, "Audio")
        binding.pager.adapter = adapter
        // Runs after the adapter is set so the tab bar builds its tabs from the pager's current
        // pages.
        binding.tabs.setupWithViewPager(binding.pager)
    }

    /**
     * Needs binding from onCreateView; performClick runs the listener set in bindSettingsButton,
     * which is this fragment's onClick.
     */
    fun clickSettingsButton () {
        binding.logo.performClick()
    }

}
