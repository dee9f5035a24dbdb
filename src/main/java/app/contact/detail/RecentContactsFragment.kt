/*
 * Shows recent contacts in a vertical list where a tapped row expands into an action panel, and
 * starts calls, chats, contact cards or detail screens from that row. The fragment is the view for
 * a contacts presenter that is built lazily over the local database: it gives the presenter a
 * debounced search stream and a resume signal, and it receives ViewState objects through
 * renderState. The first success state after creation or after each resume is kept as the full
 * list that later search queries are paired with. Row expansion is tracked by selectedIndex and
 * previousIndex, and pendingPosition remembers which row's call is waiting on microphone
 * permission.
 */
package app.contact.detail

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractSummaryBinding
import app.binding.ProgressListBinding
import app.bundle.dialog.DialogCallback
import app.calls.RecentContact
import app.calls.RecentContactViewState
import CallConstants.MessageStatus
import CallConstants.SmsType
import app.contacts2.PermissionFragment
import app.dialog2.CallAction
import app.dialog2.DialogLauncher
import app.locale.CallManager
import app.otp.model.ViewState
import app.permission.PermissionHelper
import app.repository.ContactRepositoryImpl
import app.sms.compose.SmsChatFragment
import app.ui.binding.ChatAdapter
import app.ui.binding.ItemBindingCallback
import app.ui.contact.ContactCardFragment
import app.ui.navigation.FragmentUtil
import contact.ContactDetail
import contact.RecentContactsLoader
import contacts5.ContactsBasePresenter
import contacts5.ContactsPresenter
import contacts.ContactsView
import com.obderen.R
import com.obderen.arch.model.sms.SmsAggregateModel
import com.obderen.arch.model.sms.SmsMessage
import com.obderen.common.data.database.main.ImsDatabase
import com.obderen.ui.callService.CallActivity
import com.obderen.ui.navigationDrawer.NavigationActivity
import com.obderen.ui.services.SipService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Locale
import java.util.concurrent.TimeUnit

class RecentContactsFragment : PermissionFragment(), ItemBindingCallback, ContactsView {

    /**
     * Set in onCreateView, so it must run before onViewCreated, renderState or onResume touch the
     * views.
     */
    private lateinit var binding: ProgressListBinding

    /**
     * Holds the adapter position of the row whose call button was pressed last, so
     * onRequestPermissionsResult can retry the same call after the permission is granted.
     */
    private var pendingPosition = 0
    /**
     * Stays false until the next success state arrives, and onResume resets it to false; while it
     * is false, the incoming list becomes recentContacts.
     */
    private var hasLoaded = false
    /**
     * When true, tapping a row opens the contact detail screen instead of expanding its action
     * panel, and the call icon is left as the layout sets it.
     */
    private var showDetails = false
    /**
     * This is the unfiltered list that loadContacts pairs with every query, while filteredContacts
     * is whatever list was rendered last; after the first load both fields point to the same list
     * object.
     */
    private var recentContacts = arrayListOf<RecentContact>()
    private var filteredContacts = arrayListOf<RecentContact>()

    /**
     * Emits true 100 ms after each onResume and is handed to the presenter through
     * getResumeObservable.
     */
    private val resumeSignal = PublishSubject.create<Boolean>()
    /**
     * Mutable so that newInstance can swap in the caller's subject; loadContacts returns whichever
     * subject is set at the time it is called.
     */
    private var searchSubject = PublishSubject.create<String>()

    /**
     * Adapter position of the expanded row, where -1 means no row is expanded; previousIndex holds
     * the selection from before the last tap so that row can be collapsed.
     */
    private var selectedIndex = -1
    private var previousIndex = -1
    /**
     * Lets the very first renderState through even if the fragment is not resumed yet.
     */
    private var pendingInit = true

    /**
     * Lazy because requireContext only works once the fragment is attached; the first access
     * happens in onViewCreated.
     */
    private val adapterLazy = lazy { ChatAdapter(requireContext(), this) }
    private val adapter: ChatAdapter get() = adapterLazy.value

    /**
     * Built on first access as database DAO, then repository, then loader, then presenter, and
     * exposed only as ContactsBasePresenter.
     */
    private val presenterLazy = lazy {
        val database = ImsDatabase.getDatabase(requireContext())
        val dao = database.getImsDao()
        val repository = ContactRepositoryImpl(dao)
        val contactsLoader = RecentContactsLoader(repository)
        ContactsPresenter(getRecentContactsInteractor = contactsLoader)
    }

    private val presenter: ContactsBasePresenter get() = presenterLazy.value

    companion object Factory {
        /**
         * If the caller passes no subject, the default one is referenced only by this fragment, so
         * no search query is ever emitted.
         */
        fun newInstance(showDetails: Boolean, searchSubject: PublishSubject<String> = PublishSubject.create()): RecentContactsFragment {
            val recentContactsFragment = RecentContactsFragment()
            RecentContactsFragment.setSearchSubject(recentContactsFragment, searchSubject)
            RecentContactsFragment.setShowDetails(recentContactsFragment, showDetails)
            return recentContactsFragment
        }

        private fun setSearchSubject(fragment: RecentContactsFragment, subject: PublishSubject<String>) {
            fragment.searchSubject = subject
        }

        private fun setShowDetails(fragment: RecentContactsFragment, value: Boolean) {
            fragment.showDetails = value
        }
    }

    /**
     * Collapses the row at this position. If its view holder is off screen, the view is null and
     * toggleItemDetails does nothing.
     */
    private fun highlightItem(position: Int) {
        binding.recyclerView!!.findViewHolderForAdapterPosition(position)?.itemView.let {
            toggleItemDetails(it)
        }
    }

    /**
     * Puts a row in its collapsed look every time it is called: status container shown, action
     * footer hidden.
     */
    private fun toggleItemDetails(view: View?) {
        view?.run {
            DataBindingUtil.getBinding<AbstractSummaryBinding>(this)?.apply {
                statusContainer?.visibility = View.VISIBLE
                statusLayout?.footerLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * Puts a row in its expanded look; a null view or a view without this binding throws, and the
     * exception is dropped.
     */
    private fun showActionsPanel(view: View?) {
        try {
            DataBindingUtil.getBinding<AbstractSummaryBinding>(view!!)!!.apply {
                statusContainer.visibility = View.GONE
                statusLayout.footerLayout.visibility = View.VISIBLE
            }
        } catch (e: Exception) { }
    }

    /**
     * Code 0 carries a RecentContactViewState, code 1 only hides the progress bar, and other codes
     * are ignored. Example: after a resume, a 20-item state becomes recentContacts, and a later
     * 3-item search result is shown while recentContacts still holds all 20.
     */
    override fun renderState(viewState: ViewState) {
        // Only the first state is rendered while the fragment is not resumed
        if (!isResumed && !pendingInit)
            return
        pendingInit = false
        when (viewState.code) {
            0 -> {
                val contacts = viewState as RecentContactViewState
                binding.progressBar.visibility = View.GONE
                // The cast requires the presenter to deliver an ArrayList.
                filteredContacts = contacts.contactList as ArrayList<RecentContact>
                if (!hasLoaded) {
                    recentContacts = filteredContacts
                    hasLoaded = true
                    adapter.setItems(recentContacts)
                } else {
                    adapter.setItems(filteredContacts)
                }
                // The empty view is shown only when the rendered list has no items.
                binding.emptyView.visibility = if (!filteredContacts.isNotEmpty()) View.VISIBLE else View.GONE
            }
            1 -> binding.progressBar.visibility = View.GONE
        }
    }

    /**
     * NavigationActivity reads fragment_name to pick the detail screen and data to get the
     * serialized contact.
     */
    private fun openContactDetail(contact: ContactDetail) {
        val bundle = Bundle()
        bundle.putString("fragment_name", "contact_detail_fragment")
        bundle.putSerializable("data", contact)
        val intent = Intent(requireContext(), NavigationActivity::class.java)
        intent.putExtras(bundle)
        startActivityForResult(intent, -1)
    }

    /**
     * Example: tapping row 2 and then row 5 sets previousIndex to 2 and selectedIndex to 5, so row
     * 5 expands and row 2 collapses. Tapping row 5 again makes both indexes 5, so nothing
     * collapses.
     */
    private fun refreshSelection(position: Int, previousPosition: Int) {
        try {
            showActionsPanel(binding.recyclerView!!.findViewHolderForAdapterPosition(position)?.itemView)
            if (previousIndex != -1 && selectedIndex != previousIndex) {
                toggleItemDetails(binding.recyclerView!!.findViewHolderForAdapterPosition(previousPosition)?.itemView)
            }
        } catch (e: Exception) { }
    }

    /**
     * Rows are recycled, so each bind resets the expanded or collapsed look from selectedIndex.
     * Listeners call getAdapterPosition when clicked rather than when bound, so they act on the
     * row's current position.
     */
    override fun bindView(view: View, getAdapterPosition: () -> Int) {
        val binding: AbstractSummaryBinding? = DataBindingUtil.getBinding(view)
        if (getAdapterPosition() == this.selectedIndex && !showDetails) {
            showActionsPanel(view)
        } else {
            toggleItemDetails(view)
        }
        binding?.apply {
            if (!showDetails) {
                actionIcon.visibility = View.VISIBLE
            }
            toolsLayout.setOnClickListener {
                try {
                    if (!showDetails) {
                        previousIndex = selectedIndex
                        selectedIndex = getAdapterPosition()
                        refreshSelection(selectedIndex, previousIndex)
                    } else {
                        openContactDetail((adapter.getItem(getAdapterPosition()) as RecentContact).contact)
                    }
                } catch (e: Exception) { }
            }
            statusLayout.textPrimary.setOnClickListener {
                try {
                    openChat(adapter.getItem(getAdapterPosition()) as RecentContact)
                } catch (e: Exception) { }
            }
            statusLayout.textSecondary.setOnClickListener {
                try {
                    showOutgoingMessage(adapter.getItem(getAdapterPosition()) as RecentContact)
                } catch (e: Exception) { }
            }
            statusLayout.textTertiary.setOnClickListener {
                try {
                    showNumberOptions(adapter.getItem(getAdapterPosition()) as RecentContact)
                } catch (e: Exception) { }
            }
            statusLayout.imageBottom.setOnClickListener {
                try {
                    // Stored before startCall because startCall may only request the permission,
                    // and the retry needs the row.
                    pendingPosition = getAdapterPosition()
                    startCall(adapter.getItem(getAdapterPosition()) as RecentContact)
                } catch (e: Exception) { }
            }
            // Collapses the row and clears the selection, while previousIndex keeps its old value.
            statusLayout.imageTop.setOnClickListener {
                highlightItem(getAdapterPosition())
                selectedIndex = -1
            }
            actionIcon.setOnClickListener {
                // This icon does nothing while SipService reports an active call, whereas
                // imageBottom relies only on the busy check inside startCall.
                if (!SipService.callActive) {
                    try {
                        pendingPosition = getAdapterPosition()
                        startCall(adapter.getItem(getAdapterPosition()) as RecentContact)
                    } catch (e: Exception) { }
                }
            }
        }
    }

    private fun openChat(recentContact: RecentContact) {
        FragmentUtil(activity as AppCompatActivity).replaceFragment(ContactDetailsFragment.newInstance(recentContact.contact, -1), R.id.contentFragment)
    }

    private fun showNumberOptions(recentContact: RecentContact) {
        FragmentUtil(activity as AppCompatActivity).replaceFragment(ContactCardFragment.newInstance(recentContact.contact), R.id.contentFragment)
    }

    private fun showOutgoingMessage(recentContact: RecentContact) {
        // The contact is paired with an empty outgoing message marked as read, so the chat screen
        // opens for this contact.
        val outGoing = SmsMessage(
                message = "",
                smsType = SmsType.OUTGOING,
                date = "",
                messageStatus = MessageStatus.READ,
        )
        FragmentUtil(activity as AppCompatActivity)
            .replaceFragment(SmsChatFragment.newInstance(SmsAggregateModel(recentContact.contact, outGoing)), R.id.contentFragment)
    }

    /**
     * Returns the same row layout resource for every position.
     */
    override fun getItemWidth(position: Int): Int {
        return R.layout.layout_recent_contact_row
    }

    /**
     * The query must stay unchanged for 100 ms before it passes, and it is then trimmed and
     * lowercased with Locale.ROOT. Example: quickly typing " Ann" yields one pair, ("ann",
     * recentContacts). recentContacts is read when each query is emitted, so the pair holds the
     * latest full list.
     */
    override fun loadContacts(): Observable<Pair<String, List<RecentContact>>> {
        return searchSubject
            .debounce(100, TimeUnit.MILLISECONDS)
            .map { it.trim().lowercase(Locale.ROOT) }
            .map { Pair(it, recentContacts) }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.recent_contacts_fragment, viewGroup, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with attach in onViewCreated, so a recreated view attaches the presenter again.
        presenter.detach()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // 0 is PackageManager.PERMISSION_GRANTED; an empty result, as when the request is
        // cancelled, counts as denied.
        val granted = grantResults.isNotEmpty() && grantResults[0] == 0
        // 300 is the request code that startCall uses for the microphone permission.
        if (requestCode == 300) {
            if (granted) {
                try {
                    startCall(adapter.getItem(pendingPosition) as RecentContact)
                } catch (e: Exception) { }
            } else {
                showMicPermissionDialog()
            }
        }
    }

    /**
     * Requests the microphone permission if it is missing, shows a busy toast if a call is already
     * in progress, and otherwise opens CallActivity with the contact.
     */
    private fun startCall(recentContact: RecentContact) {
        val permissionHelper = PermissionHelper.getInstance(requireContext())
        val hasMicPermission = permissionHelper.hasRecordAudioPermission()
        if (!hasMicPermission) {
            requestPermissions(arrayOf<String>("android.permission.RECORD_AUDIO"), 300)
        } else if (CallManager.Companion.getInstance().isCallInProgress()) {
            Toast.makeText(requireContext(), this.requireContext().getString(R.string.call_engine_busy), 0).show()
        } else {
            startActivity(Intent(requireContext(), CallActivity::class.java).apply {
                putExtra("remote_contact", recentContact.contact)
                // Lets the call screen start as a new task and clears any activities above an
                // existing CallActivity in its task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra(CallAction.key, CallAction.value)
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // The spinner stays visible until the next renderState hides it.
        binding.progressBar.visibility = View.VISIBLE
        // Clearing hasLoaded here makes the next success state replace recentContacts with fresh
        // data.
        Handler().postDelayed({
            resumeSignal.onNext(true)
            hasLoaded = false
        }, 100)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The adapter is attached before the presenter so that rendered states always have a list
        // to fill.
        adapter.attachTo(binding.recyclerView!!, layoutManager)
        presenter.attach(this)
    }

    private fun showMicPermissionDialog() {
        val microPermissionMessage: String = requireContext().getString(R.string.mic_permission_message)
        val context = requireContext()
        val goToSettings: String = "GOTO SETTINGS"
        // The positive button opens the app's system settings, where the permission can be
        // granted; the negative button only closes the dialog.
        DialogLauncher.showConfirmDialog(context, "Permission Required!", microPermissionMessage, goToSettings, "DISMISS", object : DialogCallback {
            override fun onPositive() {
                PermissionHelper.getInstance(this@RecentContactsFragment.requireContext()).openAppSettings()
            }

            override fun onNegative() {}
        })
    }

    override fun getResumeObservable(): Observable<Boolean>? {
        return this.resumeSignal
    }
}
