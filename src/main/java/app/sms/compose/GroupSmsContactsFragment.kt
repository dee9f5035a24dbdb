/*
 * Lets the user pick up to ten contacts for a group SMS and then opens SmsComposeFragment with
 * them. The fragment acts as the ContactsView for two FavouriteSearchViewModel instances built
 * with opposite boolean flags. It sends them search text, row clicks, a reload request and
 * search-menu presses through PublishSubjects. They answer through onViewStateChanged with coded
 * states: 124 fills the main list, 206 shows a blocked notice and 207 adds the last clicked
 * contact to the horizontal selection strip.
 */
package app.sms.compose

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ActionMenuView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AccountHeaderBinding
import app.binding.RecyclerListBinding
import cache.ContactCacheProvider
import app.contacts2.PermissionFragment
import app.dialog2.SnackbarUtils
import app.otp.model.ViewState
import app.repository.SmsRepositoryImpl
import app.sms.viewmodel.FavouriteSearchViewModel
import app.ui.binding.ChatAdapter
import app.ui.binding.ItemBindingCallback
import app.ui.navigation.FragmentUtil
import com.obderen.arch.model.sms.FavouriteContactsLoader
import com.obderen.arch.model.sms.SmsNumberCheckUseCase
import com.obderen.arch.model.sms.SmsThreadUseCase
import com.obderen.common.data.database.main.ImsDatabase
import contact.ContactDetail
import contact.ContactsViewState
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.subjects.PublishSubject as b_2
import java.util.concurrent.TimeUnit
import contactsearch.ContactsView

/**
 * Instances are normally created through newInstance; the system may also recreate the fragment.
 */
class GroupSmsContactsFragment : PermissionFragment(), View.OnClickListener, ContactsView,
    ActionMenuView.OnMenuItemClickListener {

    /**
     * Fed on every text change; loadContacts debounces, lowercases and pairs each query with the
     * cached full list.
     */
    private val searchQueries = b_2.create<String>()
    /**
     * Holds the chosen recipients in order, without duplicates (by ContactDetail equality) and at
     * most 10, as enforced by addSelectedContact.
     */
    private val selectedContacts = mutableListOf<ContactDetail>()
    private lateinit var binding: RecyclerListBinding
    /**
     * Fired once in initViews after both controllers attach, because a PublishSubject delivers
     * only to observers already subscribed.
     */
    private val reloadSignal = b_2.create<Boolean>()
    private val searchVisibilitySubject = b_2.create<Boolean>()
    private var selectionChanged = false
    /**
     * Stays -1 until a row is clicked; a 207 state then reads it to know which contact to add.
     */
    private var selectedPosition = -1
    private val favouriteClickSubject = b_2.create<String>()
    /**
     * Lazy because requireContext throws before the fragment is attached; both adapters are first
     * touched in initViews.
     */
    private val contactsAdapter: ChatAdapter by lazy {
        ChatAdapter(requireContext(), favouriteBinder)
    }
    private val favouritesAdapter: ChatAdapter by lazy {
        ChatAdapter(requireContext(), removableBinder)
    }
    /**
     * The first contact list received, kept as the source that search queries are paired with;
     * null until the first 124 state.
     */
    private var contacts: List<ContactDetail>? = null
    /**
     * Ensures only the first 124 list is cached, so later result lists do not replace the full
     * list in contacts.
     */
    private var contactsLoaded = false

    /**
     * Builds its own repository and loader with flag false; kept lazily so the same view model
     * survives view recreation and is reattached in onViewCreated.
     */
    private val contactsController by lazy {
        val repository = SmsRepositoryImpl(
            ImsDatabase.getDatabase(requireContext()).getSmsDao()
        )
        val contactsLoader = FavouriteContactsLoader(
            false,
            ContactCacheProvider.get()
        )
        val numberCheckUseCase = SmsNumberCheckUseCase(repository)
        // Created but not handed to the view model
        SmsThreadUseCase(repository)
        FavouriteSearchViewModel(
            false,
            loadAddFavouriteContactInteractor = contactsLoader,
            isBlockContactInteractor = numberCheckUseCase
        )
    }

    /**
     * Same wiring as contactsController but with flag true for both the loader and the view model.
     */
    private val groupsController by lazy {
        val repository = SmsRepositoryImpl(
            ImsDatabase.getDatabase(requireContext()).getSmsDao()
        )
        val contactsLoader = FavouriteContactsLoader(
            true,
            ContactCacheProvider.get()
        )
        val numberCheckUseCase = SmsNumberCheckUseCase(repository)
        // Created but not handed to the view model
        SmsThreadUseCase(repository)
        FavouriteSearchViewModel(
            true,
            loadAddFavouriteContactInteractor = contactsLoader,
            isBlockContactInteractor = numberCheckUseCase
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Uses the fragment's own inflater and does not attach to container; the fragment manager
        // adds the root view.
        binding = RecyclerListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {

        super.onDestroyView()
        // Balances the attach calls in initViews so the controllers stop addressing a destroyed
        // binding.
        contactsController.detach()
        groupsController.detach()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private val favouriteBinder = object : ItemBindingCallback {

        override fun getItemWidth(position: Int) = R.layout.layout_contact_row_2

        override fun bindView(view: View, getAdapterPosition: () -> Int) {

            super.bindView(view, getAdapterPosition)

            view.setOnClickListener {

                // The adapter position is captured at click time, so the value stays correct after
                // list updates.
                selectedPosition = getAdapterPosition()

                val selectedItem = (contactsAdapter.getItem(selectedPosition) as ContactDetail)

                // Only the phone number is emitted; the contact itself is looked up later from
                // selectedPosition when a 207 state arrives.
                favouriteClickSubject.onNext(selectedItem.primaryPhoneNumber)
            }
        }
    }

    private val removableBinder = object : ItemBindingCallback {

        override fun getItemWidth(position: Int) = R.layout.layout_selected_favourite_item

        override fun bindView(view: View, getAdapterPosition: () -> Int) {

            super.bindView(view, getAdapterPosition)

            (DataBindingUtil.getBinding<AccountHeaderBinding>(view) as AccountHeaderBinding?)?.
                badgeView?.setOnClickListener {

                // Removes by adapter position, which matches selectedContacts because the strip
                // always shows a copy of that list in the same order.
                selectedContacts.removeAt(getAdapterPosition())
                // A fresh copy is passed so the adapter never shares the mutable list.
                favouritesAdapter.setItems(ArrayList(selectedContacts))
            }
        }
    }

    private fun initViews() {

        val manager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        favouritesAdapter.attachTo(binding.secondaryList, manager)
        contactsAdapter.attachTo(binding.primaryList)

        // Attach must precede reloadSignal.onNext below, or the initial load request is lost.
        contactsController.attach(this)
        groupsController.attach(this)

        reloadSignal.onNext(true)

        inflateMenu()
        configureSearchInput()
        setupListeners()
    }

    private fun setupListeners() {

        binding.iconView.setOnClickListener(this)
        binding.clearIcon.setOnClickListener(this)

        binding.toolbar.setOnMenuItemClickListener(this)

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                searchQueries.onNext(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        })
    }

    private fun configureSearchInput() {

        binding.searchInput.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
    }

    private fun addSelectedContact() {

        // Fetched before the checks so contains can reject a contact already chosen.
        val selectedItem = (contactsAdapter.getItem(selectedPosition) as ContactDetail)

        // Example: with 9 chosen, a new contact becomes the 10th; with 10 chosen, the next new one
        // gets the snackbar instead; a duplicate is silently ignored either way.
        if (!selectedContacts.contains(selectedItem) && selectedContacts.size < 10) {

            selectedContacts.add(contactsAdapter.getItem(selectedPosition) as ContactDetail)

        } else if (!selectedContacts.contains(selectedItem) && selectedContacts.size == 10) {

            SnackbarUtils.showSnackbar(activity, getString(R.string.em_max_group_members), false)
        }

        // Runs even when nothing was added, so the strip is refreshed and scrolled in every case.
        favouritesAdapter.setItems(ArrayList(selectedContacts))

        // Scrolls to the newest chip, the last index; with an empty list this is -1.
        binding.secondaryList.scrollToPosition(this.favouritesAdapter.itemCount - 1)

        selectionChanged = true
    }

    private fun inflateMenu() {

        requireActivity().menuInflater.inflate(R.menu.menu_contacts, binding.toolbar.menu)
    }

    override fun onViewStateChanged(viewState: ViewState) {

        // 124 carries a contact list and 207 confirms the clicked number may be added, via
        // addSelectedContact.
        if (viewState.code == 124) {

            if (!contactsLoaded) {

                contacts = (viewState as ContactsViewState).contactsList
                contactsLoaded = true
            }

            // Every 124 state, including search results, replaces the main list; the cast to
            // MutableList assumes the delivered list allows it.
            val deviceContacts = (viewState as ContactsViewState).contactsList as MutableList<ContactDetail>

            contactsAdapter.setItems(ArrayList(deviceContacts))

            binding.loadingBar.visibility = View.GONE

        } else if (viewState.code == 206) {

            SnackbarUtils.showSnackbar(requireActivity(), "Blocked contact", true)
        } else if (viewState.code == 207) {

            // Depends on selectedPosition from the latest row click still pointing at the same
            // adapter item.
            addSelectedContact()
        }

    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {

        return if (item?.itemId == R.id.menu_search) {

            // The loading bar is hidden again when the next 124 state arrives.
            binding.loadingBar.visibility = View.VISIBLE
            searchVisibilitySubject.onNext(true)
            true
        } else false
    }

    // ************************************* Interface methods ***************************************

    override fun favouriteClicks(): o_2<String> = favouriteClickSubject

    override fun reloadRequests(): o_2<Boolean> = reloadSignal

    override fun searchVisibility(): o_2<Boolean> = searchVisibilitySubject

    override fun loadContacts(): o_2<Pair<String, List<ContactDetail>?>> {

        // Example: typing "Ann" quickly yields one emission, ("ann", contacts), 100 ms after the
        // last keystroke; contacts may still be null before the first list.
        return searchQueries
            .debounce(100, TimeUnit.MILLISECONDS)
            .map { it.lowercase() }
            .map { Pair(it, contacts) }
    }

    // ************************************ Click listener *******************************************

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.leftPanel -> FragmentUtil(activity as AppCompatActivity).popOne()
            R.id.options -> {

                // An empty selection is refused with a snackbar rather than opening the compose
                // screen.
                if (selectedContacts.size > 0) {

                    // Passes a copy so later edits here do not affect the compose screen's list.
                    FragmentUtil(activity as AppCompatActivity).replaceFragment(SmsComposeFragment.newInstance(ArrayList(selectedContacts)),
                        R.id.contentFragment)
                } else {

                    SnackbarUtils.showSnackbar(activity, getString(R.string.em_no_destination), true)
                }
            }
            else -> {}
        }
    }

    companion object {

        /**
         * Takes no arguments and sets none, so a fragment recreated by the system starts with an
         * empty selection.
         */
        fun newInstance(): GroupSmsContactsFragment {
            return GroupSmsContactsFragment()
        }
    }
}
