/*
 * Hosts a three-page tab screen (favorites, recents, contacts) whose pages all receive one shared
 * search stream, which is fed by each edit of the search box. On view creation it requests
 * contacts permissions, then sets up the menu, pager, click listeners and tab listener in that
 * order. The recents tab carries a badge showing CallManager's missed-call count, and selecting
 * that tab clears the count and hides the badge. Every tab switch empties the search box, which
 * pushes an empty query to the pages. Menu and click handlers swap the content container to dialer
 * or settings screens through FragmentUtil, or pop one entry.
 */
package app.contact.detail

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ActionMenuView
import androidx.viewpager.widget.ViewPager
import app.locale.CallManager
import contacts.ContactsFragment
import app.contacts2.PermissionFragment
import app.binding.MainBinding
import app.contacts.ContactsFragment as FavoritesFragment
import app.logging3.PermissionRequester
import app.ui.binding.TitledFragmentPagerAdapter
import app.ui.navigation.FragmentUtil
import com.google.android.material.tabs.TabLayout
import dialer.DialerFragment
import settings.SettingsTabsFragment
import io.reactivex.rxjava3.subjects.PublishSubject

internal class SearchTabsFragment : PermissionFragment(),
        View.OnClickListener,
        ActionMenuView.OnMenuItemClickListener {

    lateinit var binding: MainBinding
    /**
     * Stays 0 unless the arguments carry "tab_position", read in onCreate.
     */
    private var tabPosition: Int = 0
    lateinit var currentVPager: ViewPager
    lateinit var pagerAdapter: TitledFragmentPagerAdapter
    lateinit var menuInflater: MenuInflater

    /**
     * A PublishSubject only delivers values emitted after subscription, so a page that subscribes
     * late misses earlier queries.
     */
    private val searchSubject = PublishSubject.create<String>()

    companion object Factory {

        // Storing the position in arguments rather than a field lets the framework restore it when
        // the fragment is recreated.
        fun newInstance(tabPosition: Int): SearchTabsFragment {
            val fragment = SearchTabsFragment()
            val args = Bundle()
            args.putInt("tab_position", tabPosition)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { tabPosition = it.getInt("tab_position") }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses the fragment's own layoutInflater and does not attach the view to the container;
        // the framework adds the returned root.
        binding = MainBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PermissionRequester.requestContactsPermissions(requireActivity())
        setupViews()
    }

    private fun inflateMenu() {
        menuInflater = requireActivity().menuInflater
        menuInflater.inflate(R.menu.menu_dialer, binding.actionMenuView.menu)
    }

    /**
     * The order of addFragment calls fixes the page indices: 0 favorites, 1 recents, 2 contacts.
     * The badge code and the tab listener both hard-code index 1 as recents.
     */
    private fun setupViewPager() {
        currentVPager = binding.container

        pagerAdapter = TitledFragmentPagerAdapter(childFragmentManager)

        pagerAdapter.addFragment(
                FavoritesFragment.newInstance(searchSubject),
                getString(R.string.title_favorites))
        pagerAdapter.addFragment(
                RecentContactsFragment.newInstance(false, searchSubject),
                getString(R.string.title_recents))
        pagerAdapter.addFragment(
                ContactsFragment.newInstance(searchSubject),
                getString(R.string.title_contacts))

        binding.container.adapter = pagerAdapter
        // The current item is set before the tabs are linked, so the linked TabLayout starts on
        // the requested page.
        binding.container.setCurrentItem(tabPosition, true)
        // Keeps one page alive on each side of the current one. With three pages and the middle
        // one shown, all three stay alive.
        binding.container.offscreenPageLimit = 1
        binding.tabs.setupWithViewPager(binding.container)

        val unreadCount = CallManager.getInstance().getMissedCallsCount()

        // badge on the recents tab shows the missed call count
        binding.tabs.getTabAt(1)?.apply {
            // Called only to create the badge, so the badge lookups below are non-null.
            orCreateBadge

            badge?.apply {
                // A count of 3 shows a visible badge reading 3. A count of 0 hides it.
                setVisible(unreadCount > 0)
            }

            badge?.apply {
                setNumber(unreadCount)
            }
        }
    }

    private fun setupTabListener() {
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Clearing the text fires the watcher, so every page gets an empty query after any
                // tab switch.
                binding.searchEdit.text = null


                if (tab.position == 1) {
                    CallManager.getInstance().clearMissedCalls()

                    binding.tabs.getTabAt(1)?.apply {
                        badge?.apply {
                            setVisible(false)
                        }
                    }
                }
            }
        })
    }

    private fun setupViews() {
        binding.searchEdit.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        inflateMenu()
        setupViewPager()
        setupListeners()
        setupTabListener()
    }

    private fun setupListeners() {

        binding.actionMenuView.setOnMenuItemClickListener(this)
        // crossButton opens the dialog and menuButton clears the search text.
        binding.crossButton.setOnClickListener(this::onFilterClick)
        binding.menuButton.setOnClickListener(this::onClearClick)
        // The back button goes to onClick, which acts only on ids it matches.
        binding.backButton.setOnClickListener(this)
        binding.searchEdit.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                // Each edit emits the whole current text, not just the changed part.
                searchSubject.onNext(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // do nothing
            }
        })
    }

    private fun onFilterClick(view: View) {
        showDialog()
    }

    private fun onClearClick(view: View) {
        binding.searchEdit.text = null
    }

    fun getPager(): ViewPager {
        return currentVPager
    }

    /**
     * There is no else branch, so clicks from any other view are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.fab -> {
                val fragmentUtil = FragmentUtil(activity as AppCompatActivity)
                fragmentUtil.replaceFragment(DialerFragment.newInstance(false, ""), R.id.contentFragment)
            }
            R.id.view_0167 -> FragmentUtil(activity as AppCompatActivity)
                    .popOne()
        }
    }

    /**
     * Returns true only for the settings item, which marks it handled; every other item returns
     * false.
     */
    override fun onMenuItemClick(item: MenuItem?) =
            if (item?.itemId == R.id.settings) {
                val fragmentUtil = FragmentUtil(requireActivity() as AppCompatActivity)

                fragmentUtil.replaceFragment(SettingsTabsFragment.create(),
                        R.id.contentFragment)
                true
            } else {
                false
            }
}
