/*
 * Shows a searchable contact list from which the user builds a horizontal strip of selected
 * contacts and submits them. Typed text goes through searchSubject, is debounced and lowercased in
 * observeSearchQueries, and is paired with the first loaded contact list for the presenter. The
 * presenter answers through renderState, which fills the results list. Tapping a result adds it to
 * selectedContacts and tapping a selected item's frame removes it; both rebuild the strip from a
 * copy of that list. The presenter is attached in setupViews once both adapters are on screen, and
 * detached in onDestroyView.
 */
package app.contact.detail

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import cache.ContactCacheProvider
import app.repository.ContactRepositoryImpl
import app.dialog2.SnackbarUtils
import app.ui.binding.ChatAdapter
import app.ui.binding.ItemBindingCallback
import app.ui.navigation.FragmentUtil
import app.contacts2.PermissionFragment
import app.binding.AccountHeaderBinding
import app.binding.AbstractCardBinding
import app.binding.MainActivityBinding3
import app.otp.model.ViewState
import contact.ContactDetail as Contact2
import contact.ContactsViewState
import com.obderen.common.data.database.main.ImsDatabase
import favourite.search.FavouritesPresenter
import favourite.search.FavouritesView
import favourite.search.FavouriteSearchPresenter
import favourites.LoadContacts
import favourites.SaveContacts
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class FavouritesFragment : PermissionFragment(), View.OnClickListener, FavouritesView {

    /**
     * Carries every full text value from the search field; the presenter receives it only through
     * observeSearchQueries.
     */
    private val searchSubject: PublishSubject<String> = PublishSubject.create<String>()
    private val submitSubject: PublishSubject<List<Contact2>> = PublishSubject.create<List<Contact2>>()
    /**
     * Emits true once per view setup, right after the presenter is attached.
     */
    private val selectionSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Built lazily so requireContext runs on first use in setupViews, when the fragment is
     * attached.
     */
    private val favouritesAdapter by lazy {
        ChatAdapter(requireContext(), addItemBinder)
    }
    private val selectedAdapter by lazy {
        ChatAdapter(requireContext(), removeItemBinder)
    }
    /**
     * Created on first access and kept for the fragment's lifetime, so later views reattach this
     * same instance.
     */
    private val presenter: FavouritesPresenter by lazy {
        val imsDao = ImsDatabase.getDatabase(requireContext()).getImsDao()
        val cache = ContactCacheProvider.getInstance()
        FavouriteSearchPresenter(
            loadAddFavouriteContactInteractor = LoadContacts(cache),
            saveAddFavouriteContactInteractor = SaveContacts(ContactRepositoryImpl(imsDao))
        )
    }
    /**
     * Stays null until the first state with code 124 arrives, so earlier queries are paired with
     * null.
     */
    private var contacts: List<Contact2>? = null
    private var contactsLoaded: Boolean = false
    /**
     * Holds the selection in display order; selectedAdapter is always reset from a copy of it, so
     * positions in both match.
     */
    private var selectedContacts: MutableList<Contact2> = mutableListOf()
    private var hasSelection = false

    private val addItemBinder: ItemBindingCallback = object : ItemBindingCallback {
        override fun getItemWidth(viewType: Int): Int {
            return R.layout.layout_selected_favourite_item
        }

        override fun bindView(view: View, getAdapterPosition: () -> Int) {
            super.bindView(view, getAdapterPosition)

            val contactBinding = DataBindingUtil.bind<AccountHeaderBinding>(view)

            view.setOnClickListener {
                // The contains check stops duplicates: tapping the same contact twice leaves a
                // single entry.
                if (!selectedContacts.contains(favouritesAdapter.getItem(getAdapterPosition()))) {
                    selectedContacts.add(favouritesAdapter.getItem(
                        getAdapterPosition()) as Contact2)
                }
                selectedAdapter.setItems(ArrayList(selectedContacts))
                hasSelection = true
            }
        }
    }

    private val removeItemBinder: ItemBindingCallback = object : ItemBindingCallback {
        override fun getItemWidth(viewType: Int): Int {
            return R.layout.layout_add_favourite_contact_item
        }

        override fun bindView(view: View, getAdapterPosition: () -> Int) {
            super.bindView(view, getAdapterPosition)

            val badgeBinding = DataBindingUtil.bind<AbstractCardBinding>(view)
            badgeBinding?.frame?.setOnClickListener {
                // Removing by adapter position works because the strip's items mirror
                // selectedContacts index for index.
                selectedContacts.removeAt(getAdapterPosition())
                selectedAdapter.setItems(ArrayList(selectedContacts))
            }
        }
    }

    /**
     * ==================================================================
     *  View Methods
     * ==================================================================
     */
    private lateinit var binding: MainActivityBinding3

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MainActivityBinding3.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching here stops rendering into a destroyed view; setupViews attaches the presenter
        // again when a new view is created.
        presenter.detach()
    }

    private fun setupViews() {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        selectedAdapter.attachTo(binding.recentList, LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false))
        favouritesAdapter.attachTo(binding.resultList)

        // PublishSubject drops values that have no subscriber, so attach must run before the
        // selectionSubject emission below.
        presenter.attach(this)
        selectionSubject.onNext(true)
        configureSearchInput()
        setupSearch()
    }

    private fun setupSearch() {
        binding.backButton.setOnClickListener(this)
        binding.clearButton.setOnClickListener(this)

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                searchSubject.onNext(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun configureSearchInput() {
        binding.searchInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
    }

    fun performAddClick() {
        binding.backButton.performClick()
    }

    /**
     * ==================================================================
     *  Events
     * ==================================================================
     */
    override fun observeSearchQueries(): Observable<Pair<String, List<Contact2>?>> {
        // Only text that stays unchanged for 100 ms goes through. For example, quickly typing
        // "Ann" gives one value, "ann", paired with the current base list.
        return searchSubject
            .debounce(100, TimeUnit.MILLISECONDS)
            .map { it.toString().lowercase() }
            .map { Pair(it.toString(), contacts) }
    }

    override fun observeSelection(): Observable<List<Contact2>> {
        return submitSubject
            .map { it }
            .doOnNext {
                // Pops the fragment as a side effect before each selection reaches the subscriber.
                FragmentUtil(activity as AppCompatActivity).popOne()
            }
    }

    override fun getSelectionObservable(): Observable<Boolean> {
        return selectionSubject
    }

    /**
     * ====================================
     *  Render
     * ====================================
     */

    override fun renderState(viewState: ViewState) {
        when (viewState.code) {
            // Only code 124 is handled; every other state leaves the lists unchanged.
            124 -> {
                // Keep the first loaded list as the base for search queries
                if (!contactsLoaded) {
                    // Later results, such as filtered search output, do not replace the base list,
                    // so each query filters the complete first list.
                    contacts = (viewState as ContactsViewState).contactsList
                    contactsLoaded = true
                }

                val contactsList = (viewState as ContactsViewState).contactsList as MutableList<Contact2>
                // Passes a copy so the adapter does not share the list instance held by the state.
                favouritesAdapter.setItems(ArrayList(contactsList))
            }
        }
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.backButton -> {
                FragmentUtil(activity as AppCompatActivity).popOne()
            }
            R.id.avatarImage -> {
                // An empty selection shows an error snackbar, and nothing is emitted on
                // submitSubject.
                if (selectedContacts.size > 0) {
                    submitSubject.onNext(selectedContacts)
                } else {
                    SnackbarUtils.showSnackbar(activity, getString(R.string.empty_favourite_selection_error_message),
                        true)
                }
            }
        }
    }

    companion object {
        fun newInstance() = FavouritesFragment()
    }

}
