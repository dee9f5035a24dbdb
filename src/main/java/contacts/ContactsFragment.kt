/*
 * Shows the device contacts in a RecyclerView and acts as the view for two ContactSearchPresenter
 * instances, one built with false and one with true. onViewCreated runs setupRecycler, which
 * attaches the adapter and both presenters, registers the click and fragment-result listeners,
 * asks for READ_CONTACTS if it is missing and subscribes to the search subject. onResume emits
 * refresh and load requests through PublishSubjects, and states come back through render, which
 * switches on the state code. The search subject is normally replaced by the caller's subject in
 * newInstance, so it must be set before the view is created.
 */
package contacts

import io.reactivex.rxjava3.core.Observable
import cache.ContactCacheProvider
import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListBinding
import app.binding.ProfileHeaderBinding
import app.bundle.dialog.DialogCallback
import app.contact.detail.ContactDetailsFragment
import app.contact.detail.ContactEditFragment
import app.contact3.ContactSearchPresenter
import app.contact3.ContactSearchView
import app.dialog2.DialogLauncher
import app.otp.model.ViewState
import app.permission.PermissionHelper
import app.ui.binding.ChatAdapter
import app.ui.binding.ItemBindingCallback
import app.ui.navigation.FragmentUtil
import contact.ContactDetail
import contact.ContactsViewState
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.disposables.Disposable

/**
 * A simple [Fragment] subclass.
 * Use the [ContactsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ContactsFragment : Fragment(), ItemBindingCallback, ContactSearchView, View.OnClickListener {

    /**
     * Assigned in onCreateView, so reading it before then throws.
     */
    private lateinit var binding: ListBinding
    /**
     * Set from searchSubject. onResume refreshes only while it is empty, so an active search is
     * not overwritten by the full list.
     */
    private var searchQuery = ""
    /**
     * While false, the next LOADING state also stores its list in allContacts. onResume clears it,
     * so each resume without a query takes a fresh snapshot.
     */
    private var initialLoadDone = false
    /**
     * Holds the same list reference as contacts, not a copy. It is paired with every search query
     * in searchResultsStream.
     */
    private var allContacts: MutableList<ContactDetail> = mutableListOf()
    private var contacts: MutableList<ContactDetail> = mutableListOf()
    private val refreshSubject = PublishSubject.create<Any>()
    private val loadSubject = PublishSubject.create<Any>()
    private val filterSubject = PublishSubject.create<Any>()
    private val reloadSubject = PublishSubject.create<Any>()
    /**
     * A var because newInstance replaces it before the view exists. Both the subscription in
     * setupRecycler and searchResultsStream read this field.
     */
    private var searchSubject = PublishSubject.create<String>()
    private var searchResults: List<ContactDetail> = mutableListOf()
    /**
     * Disposed in onDestroyView so the query subscription does not outlive the view.
     */
    private var searchDisposable: Disposable? = null

    /**
     * Lazy because requireContext only works once the fragment is attached. It is first touched in
     * setupRecycler.
     */
    private val adapter: ChatAdapter by lazy {
        ChatAdapter(requireContext(), this@ContactsFragment)
    }

    /**
     * Makes onResume emit loadSubject at most once. A LOADING state also clears it.
     */
    private var pendingInitialLoad = true
    /**
     * Lets the very first state render even when the fragment is not resumed. Later states that
     * arrive while not resumed are dropped.
     */
    private var awaitingFirstState = true

    private val plainConfig by lazy {
        ContactSearchPresenter(false)
    }

    private val selectableConfig by lazy {
        ContactSearchPresenter(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = (DataBindingUtil.inflate(inflater, R.layout.fragment_contact_list, container, false) as ListBinding)
        return binding.root
    }

    /**
     * setupRecycler runs here because it needs both the binding and viewLifecycleOwner.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
    }

    /**
     * Only a LOADING state hides the progress bar again. Until then, FILTERED does not show its
     * empty-result text.
     */
    private fun showProgressAndRefresh() {
        binding.progressBar.visibility = View.VISIBLE
        refreshSubject.onNext(true)
    }

    /**
     * Uses the activity's fragment manager with viewLifecycleOwner, so the listener is removed
     * when this view is destroyed. A NewContact result is added to the cache before the refresh,
     * while a non-null ContactEdited result only refreshes.
     */
    private fun registerResultListener() {
        requireActivity().supportFragmentManager.setFragmentResultListener("Added_Contact", viewLifecycleOwner) { _, bundle ->
            if (bundle.containsKey("NewContact")) {
                bundle.getSerializable("NewContact")?.let {
                    ContactCacheProvider.getInstance().addContact(it as ContactDetail)
                    showProgressAndRefresh()
                }

            } else if (bundle.containsKey("ContactEdited")) {
                (bundle.getSerializable("ContactEdited") as ContactDetail?)?.let {
                    showProgressAndRefresh()
                }
            }
        }
    }

    private fun setupRecycler() {
        val layoutMgr = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false).apply {
            setInitialPrefetchItemCount(10)
        }

        adapter.attachTo(binding.rcContactList, layoutMgr)
        plainConfig.attach(this)
        selectableConfig.attach(this)
        bindClickListeners()
        registerResultListener()
        val permissionHelper = PermissionHelper.getInstance(requireContext())
        // request for permission
        if (!permissionHelper.hasContactsPermission()) {
            // The answer arrives in onRequestPermissionsResult.
            this.requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), REQ_CODE_PERMISSIONS)
        }
        searchDisposable = searchSubject.subscribe { s -> setSearchQuery(s) }
    }

    override fun onDestroyView() {
        searchDisposable?.dispose()
        searchDisposable = null
        super.onDestroyView()
    }

    private fun bindClickListeners() {
        binding.container.setOnClickListener(this)
    }

    /**
     * Only the first result is checked. A denial for any request code shows the settings dialog,
     * and a grant refreshes only for REQ_CODE_PERMISSIONS.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == REQ_CODE_PERMISSIONS) {
                refreshSubject.onNext(true)
            }
        } else {
            showPermissionDialog()
        }
    }

    private fun showPermissionDialog() {
        val content = requireContext().getString(R.string.txt_permission_denied_contacts)
        val title = "Permission Required!"
        val dialogCallback = object : DialogCallback {
            override fun onPositive() {
                PermissionHelper.getInstance(requireContext()).openAppSettings()
            }
            override fun onNegative() {
                //no-op
            }
        }
        // The positive button opens the app settings, and the negative button only closes the
        // dialog.
        DialogLauncher.showConfirmDialog(requireContext(), title, content, "GOTO SETTINGS", "DISMISS", dialogCallback)
    }

    override fun refreshIntent(): Observable<Any> {
        return refreshSubject
    }

    override fun filterIntent(): Observable<Any> {
        return filterSubject
    }

    override fun loadIntent(): Observable<Any> {
        return loadSubject
    }

    /**
     * Ignores viewType and returns the same row layout resource every time.
     */
    override fun getItemWidth(viewType: Int): Int {
        return R.layout.layout_contact_row_2
    }

    /**
     * Lowercases each query and pairs it with allContacts as it stands at emission time, because
     * the field is read inside the lambda.
     */
    override fun searchResultsStream(): Observable<Pair<String, MutableList<ContactDetail>>> {
        return searchSubject
            .map { it.toString().lowercase() }
            .map {
                 Pair(it, allContacts)
            }
    }

    override fun render(viewState: ViewState) {
        // For example, a state that arrives while the fragment is paused after the first render is
        // skipped. The refresh in onResume then produces a new one.
        if (!isResumed && !awaitingFirstState)
            return
        awaitingFirstState = false

        when (viewState.code) {
            LOADING -> {
                pendingInitialLoad = false
                // A null or non-mutable contactsList makes this cast throw.
                contacts = (viewState as ContactsViewState).contactsList as MutableList<ContactDetail>
                if (!initialLoadDone) {
                    allContacts = contacts
                    initialLoadDone = true
                }
                // Copied so the adapter keeps its own list, apart from contacts and allContacts.
                adapter.setItems(ArrayList(contacts))
                binding.progressBar.visibility = View.GONE
                // With 0 contacts, the title shows txt_no_contacts. With any contacts, it is
                // hidden.
                binding.titleView.visibility = if (contacts.size > 0) View.GONE else View.VISIBLE
                if (contacts.size == 0) {
                    binding.titleView.text = getString(R.string.txt_no_contacts)
                }
            }
            FILTERED -> {
                // The !! throws if the filtered list is null.
                searchResults = (viewState as ContactsViewState).contactsList!!
                adapter.setItems(ArrayList(searchResults))
                if (binding.progressBar.visibility != View.VISIBLE) {
                    binding.titleView.visibility = if (searchResults.size > 0) View.GONE else View.VISIBLE
                    if (searchResults.size == 0) {
                        binding.titleView.text = getString(R.string.no_results_found)
                    }
                }
            }
            // Sets the no_results_found text every time, even when the title is hidden.
            SELECTED -> {
                adapter.setItems(ArrayList((viewState as ContactsViewState).contactsList as MutableList<ContactDetail>))
                binding.titleView.visibility = if (viewState.contactsList!!.size > 0) View.GONE else View.VISIBLE
                binding.titleView.text = getString(R.string.no_results_found)
            }
        }
    }

    /**
     * Rows without a ProfileHeaderBinding are skipped. The position is read at click time, so a
     * recycled row opens the contact it shows now.
     */
    override fun bindView(viewRef: View, getAdapterPosition: () -> Int) {
        val itemBinding = DataBindingUtil.getBinding<ProfileHeaderBinding>(viewRef) ?: return

        itemBinding.infoContainer.setOnClickListener { clicked ->
            clicked.isEnabled = false
            val act = requireActivity()
            FragmentUtil(act as AppCompatActivity).replaceFragment(ContactDetailsFragment.newInstance(adapter.getItem(getAdapterPosition.invoke()) as ContactDetail, getAdapterPosition.invoke()), R.id.contentFragment)

            // The row stays disabled for 700 ms, so repeated taps in that window do not push a
            // second details screen.
            android.os.Handler().postDelayed({
                clicked.isEnabled = true
            }, 700)
        }
    }

    override fun onResume() {
        super.onResume()
        if (searchQuery.isEmpty()) {
            val permissionHelper = PermissionHelper.getInstance(requireContext())
            if (permissionHelper.hasContactsPermission())
                showProgressAndRefresh()
            // Cleared on every resume with an empty query, so the next LOADING state replaces the
            // allContacts snapshot.
            initialLoadDone = false
            if (pendingInitialLoad) {
                loadSubject.onNext(true)
                pendingInitialLoad = false
            }
        }
    }

    private fun setSearchQuery(stream: String) {
        searchQuery = stream
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult.
         */
        private const val REQ_CODE_PERMISSIONS = 400

        // view state codes handled by render()
        private const val LOADING = 0
        private const val SELECTED = 123
        private const val FILTERED = 130

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment [ContactsFragment].
         */
        fun newInstance(searchSubject: PublishSubject<String>) =
            ContactsFragment().apply {
                // Must replace the default subject before onViewCreated subscribes to it.
                this.searchSubject = searchSubject
            }
    }

    /**
     * Only a view with id add_contact does anything: it opens ContactEditFragment in "create" mode
     * with no contact. Every other id is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.add_contact -> {
                val mAct = requireActivity()
                FragmentUtil(mAct as AppCompatActivity).replaceFragment(ContactEditFragment.newInstance(null, "create", 0), R.id.contentFragment)
            }
        }
    }

}
