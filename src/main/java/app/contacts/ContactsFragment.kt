/*
 * Shows a horizontal row of favourite contacts and a vertical list of frequent contacts, and acts
 * as the view for a ContactsPresenter, which is attached when the view is created and detached
 * when it is destroyed. The presenter pushes ViewState objects into render, which acts only while
 * the fragment is resumed and picks the list to refill by the state's code. Search text arrives
 * through the PublishSubject handed to newInstance; it is debounced, normalised and paired with
 * the cached full list for the presenter. Tapping a favourite opens its details, and tapping a
 * frequent contact's icon starts a call once the permission and in-progress checks pass.
 */
package app.contacts

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ConstraintCardBinding
import app.binding.FavouriteContactsBinding
import app.binding.ItemImageBinding
import app.contact3.ContactsPresenter
import app.contact3.ContactsView
import app.contact3.FrequentContactsPresenter
import app.contact.detail.ContactDetailsFragment
import app.contact.detail.FavouritesFragment
import app.contacts2.PermissionFragment
import app.bundle.dialog.DialogCallback
import app.dialog2.CallAction
import app.dialog2.DialogLauncher
import app.locale.CallManager
import app.otp.model.ViewState
import app.permission.PermissionHelper
import app.repository.ContactRepositoryImpl
import app.ui.binding.ChatAdapter
import app.ui.binding.ItemBindingCallback
import app.ui.navigation.FragmentUtil
import com.obderen.common.data.database.main.ImsDatabase
import com.obderen.ui.callService.CallActivity
import contact.ContactDetail
import contact.FrequentContactsUseCase
import contact.RecentContactsUseCase
import favourites2.FavouriteContactViewState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.Serializable
import java.util.Locale
import java.util.concurrent.TimeUnit

class ContactsFragment : PermissionFragment(), ContactsView, View.OnClickListener {

    private lateinit var binding: FavouriteContactsBinding

    /**
     * Copy of the last list delivered with code 111.
     */
    private var frequentContacts: ArrayList<ContactDetail>? = null
    /**
     * Base list that search queries are paired with; null until the first code-111 state, and
     * observeSearchQuery passes that null on as is.
     */
    private var allContacts: List<ContactDetail>? = null
    /**
     * Reset to false in onResume, so the next code-111 state refreshes allContacts exactly once.
     */
    private var listLoaded = false
    private var favouriteContacts: ArrayList<ContactDetail>? = null
    /**
     * True only if the hint said visible while the fragment was already resumed.
     */
    private var userVisible = false
    /**
     * A var so newInstance can swap in a subject shared with the caller; a fragment built without
     * newInstance keeps its own subject, which nothing else emits to.
     */
    private var searchSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * This subject and visibleSubject each emit true on every onResume and are handed to the
     * presenter through getResumeSubject and getVisibleSubject.
     */
    private val resumeSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val visibleSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Built on first access, which happens in setupRecyclerViews, so the fragment must be attached
     * for requireContext to succeed; each use case gets its own ContactRepositoryImpl over the
     * same DAO.
     */
    private val presenter: ContactsPresenter by lazy {
        ImsDatabase.getDatabase(requireContext())
        val imsDao = ImsDatabase.getDatabase(requireContext()).getImsDao()

        FrequentContactsPresenter(
                RecentContactsUseCase(ContactRepositoryImpl(imsDao)),
                FrequentContactsUseCase(ContactRepositoryImpl(imsDao))
                                 )
    }

    /**
     * getItemWidth returns the item layout resource for every position.
     */
    private val favouriteItemCallback = object : ItemBindingCallback {

        override fun getItemWidth(pos: Int): Int {
            return R.layout.layout_favourite_contact
        }

        // When the view has no data binding, bind returns null and the item gets no click
        // listener.
        override fun bindView(view: View, getAdapterPosition: () -> Int) {
            val binding = DataBindingUtil.bind<ItemImageBinding>(view)
            if (binding != null) {
                binding.container.setOnClickListener {
                    openDetails(getAdapterPosition, it)
                }
            }
        }

        // The position lambda runs at click time, not bind time, so a recycled view opens the
        // contact now at that position; both the item (cast to ContactDetail) and its position go
        // to the details fragment.
        private fun openDetails(getAdapterPosition: () -> Int, view: View?) {

            FragmentUtil(activity as AppCompatActivity).replaceFragment(
                ContactDetailsFragment.newInstance(
                    (favouriteAdapter.getItem(getAdapterPosition())) as ContactDetail, getAdapterPosition()
                                                                     ), R.id.contentFragment
                           )
        }
    }

    private val frequentItemCallback = object : ItemBindingCallback {

        override fun getItemWidth(pos: Int): Int {
            return R.layout.constraint_card
        }

        override fun bindView(view: View, getAdapterPosition: () -> Int) {
            val binding = DataBindingUtil.bind<ConstraintCardBinding>(view)
            if (binding != null) {
                binding.icon.setOnClickListener {
                    callContact(getAdapterPosition, it)
                }
            }
        }

        // A failed permission check shows the settings dialog; an active call shows a toast and
        // stops; otherwise CallActivity starts with the tapped item as the "remote_contact" extra.
        private fun callContact(getAdapterPosition: () -> Int, view: View?) {


            if (PermissionHelper.getInstance(requireContext()).hasContactsPermission() && PermissionHelper.getInstance(requireContext())
                    .hasWriteContactsPermission() && PermissionHelper.getInstance(requireContext())
                    .hasContactsPermission()
            ) {

                if (CallManager.getInstance().isCallInProgress()) {
                    Toast.makeText(
                        requireContext(), requireContext().getString(R.string.info_call_in_progress), Toast.LENGTH_SHORT
                                  ).show()
                    return
                }
                val intent = Intent(requireContext(), CallActivity::class.java)

                intent.putExtra(
                    "remote_contact", frequentAdapter.getItem(getAdapterPosition()) as Serializable
                               )
                // CLEAR_TOP removes activities above an existing CallActivity in the task, and
                // NEW_TASK launches it in its own task when needed.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra(CallAction.key, CallAction.value)
                startActivity(intent)
            } else {
                showPermissionDialog()
            }

        }
    }

    /**
     * Both adapters are created on first access, which happens in setupRecyclerViews once a
     * context exists.
     */
    private val favouriteAdapter: ChatAdapter by lazy {
        ChatAdapter(requireContext(), favouriteItemCallback)
    }

    private val frequentAdapter: ChatAdapter by lazy {
        ChatAdapter(requireContext(), frequentItemCallback)
    }

    /**
     * Runs from onViewCreated, so each new view re-attaches the presenter that onDestroyView
     * detached.
     */
    private fun setupRecyclerViews() {
        presenter.attach(this)
        val horizontalLayoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        val verticalLayoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // The RecyclerView prefetch hint only takes effect when this list is nested inside another
        // scrolling RecyclerView.
        verticalLayoutManager.initialPrefetchItemCount = 10
        favouriteAdapter.attachTo(binding.rvFavouriteContacts, horizontalLayoutManager)
        frequentAdapter.attachTo(binding.rvFrequentContacts, verticalLayoutManager)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.addButton.setOnClickListener(this)
    }

    /**
     * The positive button opens the app's system settings page; the negative one only dismisses.
     */
    private fun showPermissionDialog() {
        val message = requireContext().getString(R.string.msg_contact_perm_needed)
        DialogLauncher.showConfirmDialog(
            requireContext(), "Permission Required!", message, "GOTO SETTINGS", "DISMISS", object :
                DialogCallback {
                override fun onNegativeClick() {}
                override fun onPositiveClick() {
                    PermissionHelper.getInstance(requireContext()).openAppSettings()
                }
            }
                                        )
    }


    /**
     * After 100 ms without new text, the latest query is trimmed and lowercased with Locale.ROOT,
     * so "  Ann " becomes "ann". It is then paired with allContacts as read at emission time.
     */
    override fun observeSearchQuery(): Observable<Pair<String, List<ContactDetail>?>> {
       return searchSubject
            .debounce(100, TimeUnit.MILLISECONDS)
            .map {
                it.trim().lowercase(Locale.ROOT)
            }
            .map {
                Pair(
                    it, allContacts
                    )
            }

    }

    /**
     * States that arrive while not resumed are dropped, not queued, and any ViewState that is not
     * a FavouriteContactViewState throws ClassCastException at the cast.
     */
    override fun render(viewState: ViewState) {
        if (isResumed){
            val contactViewState = (viewState as FavouriteContactViewState)
            when (contactViewState.code) {
                // favourite contacts loaded
                110 -> {

                    // A new ArrayList copy, so the adapter and this field do not share the state's
                    // list.
                    favouriteContacts = ArrayList((viewState as FavouriteContactViewState).contactsList)
                    favouriteAdapter.setItems(favouriteContacts!!)
                    binding.favouritesEmptyView.visibility =
                        if (favouriteContacts!!.size > 0) View.GONE else View.VISIBLE

                }

                // frequent contacts loaded
                111 -> {
                    val frequents = (viewState as FavouriteContactViewState)
                    frequentContacts = ArrayList(frequents.contactsList)
                    // Only the first code-111 state after a resume sets the search base; later
                    // updates leave it alone until the next onResume.
                    if (!listLoaded) {
                        allContacts = frequents.contactsList
                        listLoaded = true
                    }
                    frequentAdapter.setItems(frequentContacts!!)
                    binding.emptyView.visibility =
                        if (frequentContacts!!.size > 0) View.GONE else View.VISIBLE
                    if (frequentContacts!!.size == 0) {
                        binding.emptyView.text = getString(R.string.no_frequent_contacts)
                    }
                }
                // Replaces the frequent items without touching the empty view or the cached lists.
                123 -> {
                    val frequents = ArrayList((viewState as FavouriteContactViewState).contactsList)
                    frequentAdapter.setItems(frequents)
                }
                // search results loaded
                124 -> {
                    val frequents = ArrayList((viewState as FavouriteContactViewState).contactsList)
                    frequentAdapter.setItems(frequents)
                    binding.emptyView.visibility =
                        if (frequents.size > 0) View.GONE else View.VISIBLE
                    // The empty view text is only rewritten when a list is empty, so it keeps
                    // whichever message the last empty result set.
                    if (frequents.size == 0) {
                        binding.emptyView.text = getString(R.string.no_search_items)
                    }
                }
            }
        }


    }

    /**
     * Only clicks on R.id.view_history act; a null view or any other id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.view_history -> {
                FragmentUtil(activity as AppCompatActivity).replaceFragment(
                    FavouritesFragment.newInstance(), R.id.contentFragment
                                   )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater and no parent container.
        binding = FavouriteContactsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detach()
    }

    /**
     * listLoaded is cleared before the subjects emit, so any code-111 state caused by these
     * emissions refreshes allContacts.
     */
    override fun onResume() {
        super.onResume()
        listLoaded = false
        resumeSubject.onNext(true)
        visibleSubject.onNext(true)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerViews()

    }

      override fun getVisibleSubject(): Observable<Boolean> {
        return visibleSubject
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        userVisible = isVisibleToUser && isResumed

    }

    fun isUserVisible(): Boolean {
        return userVisible
    }
    override fun getResumeSubject(): Observable<Boolean> {
        return resumeSubject
    }
    companion object{
        /**
         * Use this factory so search queries flow from the caller's subject into
         * observeSearchQuery.
         */
        fun newInstance(searchSubject: PublishSubject<String>): ContactsFragment {
            return ContactsFragment().apply {
                this.searchSubject = searchSubject
            }
        }
    }
}
