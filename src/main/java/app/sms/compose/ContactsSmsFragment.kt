/*
 * Shows the contact list for starting or forwarding an SMS, filters it by what the user types, and
 * opens a chat screen for the chosen contact or for a typed number. Two view models are attached
 * to this fragment as their NewSmsSource, and this fragment supplies three streams:
 * permissionStream, resultStream (which emits on resume and on refresh) and searchQueries (the
 * typed text paired with the loaded contacts). Their results come back through renderViewState,
 * which fills the shared adapter and shows or hides the empty message. Contacts added or edited
 * elsewhere arrive as fragment results and trigger a permission check that can emit on
 * permissionStream again.
 */
package app.sms.compose

import CallConstants.MessageStatus
import CallConstants.SmsType
import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ActionMenuView
import androidx.databinding.DataBindingUtil
import app.binding.ChatDetailBindingBase
import app.binding.ProfileHeaderBinding
import app.bundle.dialog.DialogCallback
import app.contact.detail.ContactEditFragment
import app.contacts2.PresenterFragment
import app.dialog2.DialogLauncher
import app.otp.model.ViewState
import app.permission.PermissionHelper
import app.sms.viewmodel.BaseNewSmsViewModel
import app.sms.viewmodel.NewSmsSource
import app.sms.viewmodel.NewSmsViewModel
import app.ui.navigation.FragmentUtil
import com.obderen.arch.model.sms.ContactListLoader
import com.obderen.arch.model.sms.ContactListResult
import com.obderen.arch.model.sms.SmsAggregateModel
import com.obderen.arch.model.sms.SmsMessage
import contact.ContactDetail
import cache.ContactCacheProvider
import invite.InviteDialog
import io.reactivex.rxjava3.core.Observable
import contacts.ContactsAdapter
import recycler.ItemLayoutManager
import io.reactivex.rxjava3.subjects.PublishSubject
import com.jakewharton.rxbinding4.widget.textChanges

/**
 * Instances come from newInstance(); the public no-arg constructor lets the system recreate the
 * fragment.
 */
class ContactsSmsFragment : PresenterFragment(), View.OnClickListener, ItemLayoutManager, NewSmsSource,
    ActionMenuView.OnMenuItemClickListener {

    /**
     * Both view models are created on first use in setUpViews. They differ only in the flag given
     * to the model and to its ContactListLoader.
     */
    private val contactsViewModel: BaseNewSmsViewModel by lazy { NewSmsViewModel(false,
        ContactListLoader(false)) }

    private val smsViewModel: BaseNewSmsViewModel by lazy { NewSmsViewModel(true, ContactListLoader(true)) }
    /**
     * Backs permissionStream. It emits true once in setUpViews and again whenever
     * checkContactsPermission finds the permission already held.
     */
    private val permissionRelay: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Backs resultStream. It emits true on every onResume and when the refresh menu item is
     * chosen.
     */
    private val resultRelay: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Holds the last list delivered with state code 124. The adapter gets a copy of it, not this
     * list.
     */
    private var searchResults: List<ContactDetail> = ArrayList()
    /**
     * Becomes the body of the chat opened from a contact row. It stays empty when the fragment has
     * no "forward_sms_text" argument.
     */
    private var forwardText = String()
    /**
     * Holds the full list from the last code-0 state. searchQueries pairs each query with whatever
     * this field holds when the text changes.
     */
    private var contacts: List<ContactDetail> = ArrayList()
    private val contactsAdapter by lazy { ContactsAdapter(requireContext(), this) }

    companion object {
        /**
         * This flag lives in the companion, so every instance shares it. It is true from
         * onViewCreated or onResume until onPause.
         */
        private var isActive = false
        fun newInstance(): ContactsSmsFragment {
            return ContactsSmsFragment()
        }
    }

    override fun getScreenName(): String
        {
            return ""
        }

    /**
     * Assigned in onCreateView. Any member that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ChatDetailBindingBase

    override fun onResume() {
        super.onResume()
        isActive = true
        // This runs after onViewCreated has attached the view models, so each return to the screen
        // sends them a new result signal.
        resultRelay.onNext(true)
    }

    override fun onPause() {
        super.onPause()
        isActive = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with attach in setUpViews, so each view creation attaches both models once and
        // each view destruction detaches them once.
        contactsViewModel.detach()
        smsViewModel.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isActive = true
        requestContactsPermissions()
        if (arguments != null) {
            // getString with a default returns "" when the key is absent.
            forwardText = requireArguments().getString("forward_sms_text", "")
        }
        setUpViews()
    }

    private fun listenForAddedContact() {
        // The listener sits on the activity's fragment manager and is scoped to
        // viewLifecycleOwner, so it is active only while this view exists.
        requireActivity().supportFragmentManager.setFragmentResultListener("Added_Contact",
            viewLifecycleOwner) { requestKey, result ->
            onAddedContactResult(requestKey, result)
        }
    }

    private fun onAddedContactResult(key: String, result: Bundle) {
        // NewContact is checked first, so a bundle that holds both keys is handled as an added
        // contact.
        if (result.containsKey("NewContact")) {
            val contact = result.getSerializable("NewContact") as
                    ContactDetail?

            if (contact != null) {
                // The new contact goes into the shared cache. The permission check then either
                // emits on permissionRelay again or requests READ_CONTACTS with code 400.
                ContactCacheProvider.getInstance().addContact(contact)
                checkContactsPermission()
            }

        } else if (result.containsKey("ContactEdited")) {
            val contact = result.getSerializable("ContactEdited") as
                    ContactDetail?
            contact?.apply {
                // An edited contact is not written to the cache. Only the permission check runs,
                // and only when the bundle value is non-null.
                checkContactsPermission()
            }
        }
    }

    /**
     * Opens a chat addressed to the number typed in the search box, with an empty body. It is
     * reached through the send icon, which the text watcher shows only when the text passes
     * isGlobalPhoneNumber.
     */
    private fun sendTypedMessage() {
        val destination = binding.messageInput.text.toString()
        val provider = ContactCacheProvider.getInstance()

        val name = provider.getDisplayName(destination)
        val avatar = provider.getAvatar(destination)

        // The non-null assertion requires the cache to return an avatar for this number. A null
        // avatar throws NullPointerException here, before any navigation.
        val contact = ContactDetail(name, destination, avatar = avatar!!)

        val smsMessage = SmsMessage(
            "",
            SmsType.OUTGOING,
            "",
            messageStatus = MessageStatus.READ
        )

        val smsAggregate = SmsAggregateModel(
            contact,
            smsMessage
        )

        FragmentUtil(activity as AppCompatActivity).
        replaceFragment(SmsChatFragment.newInstance(smsAggregate), 2131297165)
    }


    private fun setUpViews() {
        // The progress bar stays visible until a code-0 state reaches renderViewState.
        binding.progressBar.visibility = View.VISIBLE
        contactsAdapter.attachTo(binding.messageList)
        // The models are attached before the first permission emission because a PublishSubject
        // delivers values only to observers subscribed at that moment.
        contactsViewModel.attach(this)
        smsViewModel.attach(this)
        permissionRelay.onNext(true)
        inflateMenu()
        setClickListeners()
        listenForAddedContact()
        setUpSearchWatcher()
    }

    private fun setClickListeners() {
        binding.rightPanel.setOnClickListener(this)
        binding.leftPanel.setOnClickListener(this)
        binding.avatarImage.setOnClickListener(this)
        binding.sendIcon.setOnClickListener(this)
        binding.actionMenu.setOnMenuItemClickListener(this)
    }

    /**
     * Shown when request 400 is denied or cancelled. The positive button opens the app settings,
     * and the negative button only closes the dialog.
     */
    private fun showPermissionDeniedDialog() {
        val message = requireContext().getString(R.string.permission_needed)
        val context = requireContext()

        DialogLauncher.showConfirmDialog(
            context, "Permission Required!", message, "GOTO SETTINGS",
            "DISMISS",
            object : DialogCallback {
                override fun onNegative() {
                }

                override fun onPositive() {
                    PermissionHelper.getInstance(requireContext()).openAppSettings()
                }
            })

    }

    private fun inflateMenu() {
        val inflater = requireActivity().menuInflater
        inflater.inflate(R.menu.new_contact_menu, binding.actionMenu.menu)
    }

    /**
     * Opens the invite dialog with the row's status text as its message, then reports the outcome
     * with a toast.
     */
    private fun sendInvite(status: String) {
        InviteDialog.show(requireContext(), message = status, object : DialogCallback {
            override fun onNegative() {
                Toast.makeText(requireContext(), "Invite Cancelled", Toast.LENGTH_SHORT).show()
            }

            override fun onPositive() {
                Toast.makeText(requireContext(), "Invite Sent", Toast.LENGTH_SHORT).show()
            }
        })
    }


    /**
     * Asks for READ_CONTACTS and WRITE_CONTACTS through the Activity Result API. This request is
     * separate from the code-400 request in checkContactsPermission, whose answer arrives in
     * onRequestPermissionsResult instead.
     */
    private fun requestContactsPermissions() {
        val permissions = arrayOf<String>(
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
        )

        // The registered ActivityResultCallback gets the results of this request.
        val requestParam = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result -> onPermissionResult(result) }
        requestParam.launch(permissions)
    }


    private fun onPermissionResult(result: Map<String, Boolean>) {
        result.entries.forEach {
            val permissionName = it.key
            val isGranted = it.value
        }
    }

    /**
     * Dispatches on viewState.code and casts to ContactListResult for each handled code. A state
     * with one of these codes but a different type throws ClassCastException, and any other code
     * is ignored. Each branch hands the adapter a copy of the list.
     */
    override fun renderViewState(viewState: ViewState) {
        when(viewState.code) {
            0 -> {
                // Code 0 is the only branch that replaces contacts, which later search queries are
                // paired with. It is also the only branch that hides the progress bar.
                contacts = (viewState as ContactListResult).contacts
                contactsAdapter.setItems(ArrayList(contacts))
                binding.progressBar.visibility = View.GONE
                if (contacts.isEmpty()) {
                    binding.titleText.text = getString(R.string.empty_contacts)
                    binding.titleText.visibility = View.VISIBLE
                } else {
                    binding.titleText.visibility = View.GONE
                }
            }

            123 -> {
                val result = (viewState as ContactListResult).contacts
                contactsAdapter.setItems(ArrayList(result))
                if (result.isEmpty()) {
                    // An empty result detaches the adapter, so the list area is blank and only the
                    // nothing_found text shows. The else branch reattaches the adapter.
                    binding.messageList.adapter = null
                    binding.titleText.text = getString(R.string.nothing_found)
                    binding.titleText.visibility = View.VISIBLE
                } else {
                    binding.titleText.visibility = View.GONE
                    binding.messageList.adapter = contactsAdapter
                }
            }

            124 -> {
                // Same as code 123, except that the list is also kept in searchResults.
                searchResults = (viewState as ContactListResult).contacts
                contactsAdapter.setItems(ArrayList(searchResults))

                if (searchResults.isEmpty()) {
                    binding.messageList.adapter = null
                    binding.titleText.text = getString(R.string.nothing_found)
                    binding.titleText.visibility = View.VISIBLE
                } else {
                    binding.titleText.visibility = View.GONE
                    binding.messageList.adapter = contactsAdapter
                }
            }
        }
    }

    private fun setUpSearchWatcher() {
        val searchText = binding.messageInput

        searchText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(c: Editable?) {
                // For example, "+15551234567" shows the send icon and "anna" hides it. A null
                // Editable becomes the string "null", which fails the check.
                val matches = PhoneNumberUtils.isGlobalPhoneNumber(c.toString())
                if (matches)
                    binding.sendIcon.visibility = View.VISIBLE
                else
                    binding.sendIcon.visibility = View.GONE
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    

    /**
     * Every access returns the same relay. A subscriber sees emissions from onResume and refresh
     * made after it subscribed, but none from before.
     */
    override val resultStream: Observable<Boolean>
        get() {
            return resultRelay
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater and no parent. The passed inflater and
        // container are not used.
        binding = ChatDetailBindingBase.inflate(layoutInflater)
        stopPresenter()
        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions:
        Array<String>, grantResults: IntArray
    ) {
        Toast.makeText(requireContext(), "On permission Result", Toast.LENGTH_SHORT).show()
        when (requestCode) {
            // 400 is the code used by checkContactsPermission, which asks only for READ_CONTACTS,
            // so the first grant result is the whole answer. Other request codes only get the
            // toast above.
            400 -> {
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.isNotEmpty() &&
                            grantResults              [0] ==
                            PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(requireContext(), "Permission Granted", Toast.LENGTH_SHORT).show()
                } else {
                    showPermissionDeniedDialog()
                }
            }
        }
    }

    /**
     * Called after a contact is added or edited. If the permission is held, it emits on
     * permissionRelay again. Otherwise it requests READ_CONTACTS and leaves the outcome to
     * onRequestPermissionsResult, which does not emit on the relay.
     */
    private fun checkContactsPermission() {
        if (!PermissionHelper.getInstance(requireContext()).hasContactsPermission()) {
            requestPermissions(
                arrayOf(Manifest.permission.READ_CONTACTS), 400)
        } else {
            permissionRelay.onNext(true)
        }
    }


    override val permissionStream: Observable<Boolean>
        get() {
            return permissionRelay
        }

    override fun getSpanSize(position: Int): Int {
        return R.layout.layout_contact_row_2
    }

    /**
     * Wires each bound row. If the view carries no ProfileHeaderBinding, nothing is attached.
     */
    override fun attachView(view: View, getAdapterPosition: () -> Int) {
        super.attachView(view, getAdapterPosition)

        val rowBinding = DataBindingUtil.getBinding<ProfileHeaderBinding>(view)

        rowBinding?.apply {
            nameText.setOnClickListener {
                // Tapping the name opens the invite dialog instead of a chat.
                sendInvite(statusText.text.toString())
            }
            root.setOnClickListener {
                // The chat opens with forwardText as its body, which is empty unless the fragment
                // was given text to forward.
                val smsMessage = SmsMessage(
                    forwardText,
                    SmsType.OUTGOING,
                    "",
                    messageStatus = MessageStatus.READ
                )

                // getAdapterPosition is read at click time, so the tap maps to the row's current
                // position. The cast requires the adapter item there to be a ContactDetail.
                val destination = contactsAdapter.getItem(getAdapterPosition()) as ContactDetail

                val smsAggregate = SmsAggregateModel(
                    destination,
                    smsMessage
                )
                FragmentUtil(activity as AppCompatActivity).
                replaceFragment(SmsChatFragment.newInstance(smsAggregate), 2131297165)
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view, or an id not listed here, falls through and does nothing.
        when(v?.id) {
            R.id.leftLayout -> {
                FragmentUtil(activity as AppCompatActivity).
                replaceFragment(GroupSmsContactsFragment.newInstance(), 2131297165)
            }
            R.id.rightLayout -> {
                FragmentUtil(activity as AppCompatActivity).
                replaceFragment(ContactEditFragment.newInstance(null, "create", 0), 2131297165)
            }

            R.id.leftPanel -> {
                // leftPanel pops the back stack instead of opening a new screen.
                FragmentUtil(activity as AppCompatActivity).popOne()
            }

            R.id.sendIcon -> {
                sendTypedMessage()
            }
        }
    }

    /**
     * Triggers avatarImage's click listener, which setClickListeners sets to this fragment's
     * onClick.
     */
    fun clickAvatarImage() {
        binding.avatarImage.performClick()
    }


    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Returns true only for refresh, marking it handled. Other items return false and are left
        // to other handlers.
        if (item?.itemId == R.id.refresh) {
            // The progress bar shown here is hidden again only by a code-0 state.
            binding.progressBar.visibility = View.VISIBLE
            resultRelay.onNext(true)
            return true
        } else
            return false
    }

    override val searchQueries: Observable<Pair<String, List<ContactDetail>>>
        get() {
            // Builds a new Observable on every access from the current binding, so binding must
            // already be set. skipInitialValue drops the text present at subscription, so only
            // edits emit. Each keystroke emits the lowercased full text paired with contacts as
            // held at that moment; for example, typing "Ann" ends with ("ann", contacts).
            return binding
                .messageInput
                .textChanges()
                .skipInitialValue()
                .map { query -> query.toString().lowercase() }
                .map { query -> Pair(query, contacts)}
        }
}
