/*
 * Shows one SMS conversation in a list, lets the user type and send a message, and offers
 * long-press selection with copy, forward, details and mark-read actions, plus a menu for delete,
 * contact view and block toggling. The contact and any draft arrive as a serialized
 * SmsAggregateModel argument read in onCreate. setupView wires the adapter, menus and listeners
 * and attaches the fragment to the view model as its ChatStateListener. User requests reach the
 * view model through PublishSubjects exposed by the get...Stream overrides, and results come back
 * through onViewStateChanged. SmsEventHub subscriptions are added in onResume and cleared in
 * onPause, and selection lives on each message's sms.isSelected flag.
 */
package app.sms.compose

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ActionMenuView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RowOutGoingChatBubbleBinding as OutgoingSmsItemBinding
import app.binding.SharingToolbarBinding
import app.contact.detail.ContactDetailsFragment
import app.contacts2.PermissionFragment
import app.otp.model.ViewState
import app.repository.SmsRepositoryImpl
import app.sms.repository.SmsRepository
import app.sms.viewmodel.ChatPresenter
import app.sms.viewmodel.ChatStateListener
import app.sms.viewmodel.SmsViewModel
import app.callnotifications.CallNotifier
import app.dialog2.DateUtils
import app.locale.CallManager
import app.sms2.SmsEventHub
import app.ui.binding.ChatAdapter
import app.ui.binding.ItemBindingCallback
import app.ui.navigation.FragmentUtil
import com.smile.common.preferences.SmilePreferences
import com.smile.main.SmileApp
import com.obderen.arch.model.sms.ContactSmsUseCase
import com.obderen.arch.model.sms.SmsAggregateModel
import com.obderen.arch.model.sms.SmsByNumberUseCase
import com.obderen.arch.model.sms.SmsContactPairUseCase
import com.obderen.arch.model.sms.SmsCountUseCase
import com.obderen.arch.model.sms.SmsInsertUseCase
import com.obderen.arch.model.sms.SmsMessage
import com.obderen.arch.model.sms.SmsNumberVerifyUseCase
import com.obderen.arch.model.sms.SmsSearchUseCase2
import com.obderen.arch.model.sms.SmsThreadUseCase
import com.obderen.arch.model.sms.SmsViewState
import com.obderen.common.data.database.main.ImsDatabase
import contact.ContactDetail
import CallConstants.BlockStatus
import CallConstants.MessageStatus
import CallConstants.SmsType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import smsdialog.SmsDetailDialog
import java.util.ArrayList

/**
 * The fragment is its own click, menu, row-binding, dialog-dismiss and view-state callback, so
 * every listener it registers routes back into this instance.
 */
class SmsChatFragment : PermissionFragment(), ItemBindingCallback, View.OnClickListener,
    ActionMenuView.OnMenuItemClickListener, SmsDetailDialog.OnDismissListener, ChatStateListener {

    /**
     * Assigned in onCreateView; view work must come after that, which setupView meets by running
     * from onViewCreated.
     */
    private lateinit var binding: SharingToolbarBinding
    /**
     * Read from the "keycontactdetails" argument in onCreate; its primaryPhoneNumber is the key
     * pushed into most subjects, and its sms.message is taken as the draft text on entry.
     */
    private lateinit var contactDetails: SmsAggregateModel
    /**
     * Replaced as a whole on each list state from the view model, never appended to.
     */
    private var messages = arrayListOf<SmsAggregateModel>()
    private val smsHistory = SmsEventHub.getInstance()
    /**
     * Lazy because requireContext needs an attached fragment; first touched in setupView.
     */
    private val messageAdapter by lazy {
        ChatAdapter(requireContext(), this)
    }
    /**
     * Kept so onResume and onPause can dismiss a details dialog that is still open.
     */
    private var smsDialog: SmsDetailDialog? = null
    /**
     * Each phone number pushed here reaches the view model through getNameStream; it is pushed on
     * setup, on a matching new message, on a send confirmation, on timestamp events and on state
     * code 126.
     */
    private val contactSubject = PublishSubject.create<String>()
    private val deleteSubject = PublishSubject.create<String>()
    private val forwardSubject = PublishSubject.create<SmsAggregateModel>()
    private val blockSubject = PublishSubject.create<Pair<ContactDetail, BlockStatus>>()
    private val unblockSubject = PublishSubject.create<Pair<ContactDetail, BlockStatus>>()
    private val callSubject = PublishSubject.create<String>()
    private val clearSubject = PublishSubject.create<String>()
    private val smsSubject = PublishSubject.create<Int>()

    /**
     * Starts false for each new fragment and flips on every block tap, so the first tap always
     * blocks.
     */
    private var isBlocked = false
    /**
     * Captured from the input when send is tapped; sendSms writes this value into the outgoing
     * item.
     */
    private var messageText: String = ""
    /**
     * Holds only the hub subscriptions from subscribeStreams; clear() in onPause disposes them but
     * leaves the container usable for the next onResume.
     */
    private val streamDisposables = CompositeDisposable()

    /**
     * Built by hand on first access: one repository over the SMS DAO is shared by all eight use
     * cases. requireContext makes this usable only while attached.
     */
    private val viewModel: SmsViewModel by lazy {
        val repository = SmsRepositoryImpl(ImsDatabase.getDatabase(requireContext()).getSmsDao())
        val threadsUseCase = SmsThreadUseCase(repository)
        val searchUseCase = SmsSearchUseCase2(repository)
        val insertUseCase = SmsInsertUseCase(repository)
        val contactUseCase = ContactSmsUseCase(repository)
        val contactPairUseCase = SmsContactPairUseCase(repository)
        val verifyUseCase = SmsNumberVerifyUseCase(repository)
        val smsByNumberUseCase = SmsByNumberUseCase(repository)
        val smsCountUseCase = SmsCountUseCase(repository)

        SmsViewModel(
            threadsUseCase,
            searchUseCase,
            insertUseCase,
            contactUseCase,
            contactPairUseCase,
            verifyUseCase,
            smsByNumberUseCase,
            smsCountUseCase
        )
    }
    /**
     * The same view model instance, cast so the fragment can attach itself as the listener.
     */
    private val presenter get() = viewModel as ChatPresenter


    /**
     * Runs on each onResume; every stream subscribes on io and delivers on the main thread, so the
     * handlers may touch views.
     */
    private fun subscribeStreams() {
        streamDisposables.add(smsHistory.observeSmsModel(Schedulers.io(), AndroidSchedulers.mainThread())
            .subscribe {
                // contains is a substring test, so a message from "1234" matches a conversation
                // number "+11234" and triggers a reload; any other message shows a notification
                // instead.
                if (contactDetails.contact.primaryPhoneNumber.contains(it.contact.primaryPhoneNumber)) {
                    contactSubject.onNext(contactDetails.contact.primaryPhoneNumber)
                    binding.recyclerView.scrollToPosition(messageAdapter.itemCount - 1)
                    messageAdapter.notifyDataSetChanged()
                } else {
                    CallNotifier(SmileApp.get()).displayIncomingMessageNotification(
                        it.contact,
                        it.sms.message
                    )
                }
            })

        streamDisposables.add(smsHistory.observeSentFlag(Schedulers.io(), AndroidSchedulers.mainThread())
            .subscribe {
                // Only a true flag triggers a reload; false is ignored.
                if (it) {
                    contactSubject.onNext(contactDetails.contact.primaryPhoneNumber)
                }
            })

        streamDisposables.add(smsHistory.observeTimestamp(Schedulers.io(), AndroidSchedulers.mainThread())
            .subscribe {
                // Every timestamp event reloads, whatever its value.
                contactSubject.onNext(contactDetails.contact.primaryPhoneNumber)
            })
    }

    /**
     * Order matters: the subject pushes in updateContactNumber and resetContactSubject come after
     * presenter.attachView, and a PublishSubject replays nothing, so a push reaches only observers
     * subscribed by then. showSmsDraft runs before setupListeners, so its text does not go through
     * the watcher.
     */
    private fun setupView() {
        smsHistory.sendPhoneNumber(contactDetails.contact.primaryPhoneNumber)
        val linearLayoutManager = LinearLayoutManager(requireContext()).apply {
            // Rows fill from the bottom, so a short chat sits just above the input.
            stackFromEnd = true
        }
        messageAdapter.attachTo(binding.recyclerView, linearLayoutManager)
        presenter.attachView(this)
        inflateMenu()
        setupToolbar()
        showSmsDraft()
        setupListeners()
        updateContactNumber()
        showContactName()
        resetContactSubject()
    }

    /**
     * Requires the host to be an AppCompatActivity; shows the contact's details in the
     * contentFragment container.
     */
    private fun openContactDialog() {
        (activity as AppCompatActivity).apply {
            FragmentUtil(this).showFragmentOnce(
                ContactDetailsFragment.newInstance(contactDetails.contact, 0),
                R.id.contentFragment
            )
        }
    }

    /**
     * Inflates straight into the in-layout ActionMenuView, separate from the options menu; its
     * taps arrive in onMenuItemClick.
     */
    private fun inflateMenu() {
        val inflater = requireActivity().menuInflater
        inflater.inflate(R.menu.menu_chat, binding.menuView.menu)
    }

    /**
     * Makes toolbarSecondary the action bar so menu_toolbar_items shows there and routes to
     * onOptionsItemSelected; the title is cleared because the contact label goes in subtitleText.
     */
    private fun setupToolbar() {
        setHasOptionsMenu(true)
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbarSecondary)

        (requireActivity() as AppCompatActivity).supportActionBar?.apply {
            title = null
        }
    }

    private fun setupListeners() {
        binding.backgroundImage.setOnClickListener(this)
        binding.menuView.setOnMenuItemClickListener(this)
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The send button shows only while the input has text, e.g. deleting the last
                // character hides it; s!! expects a non-null Editable.
                binding.imageLeft.visibility = if (s!!.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            }

        })


        binding.imageLeft.setOnClickListener(this)
    }

    /**
     * Falls back to the number when the name is empty.
     */
    private fun showContactName() {
        if (contactDetails.contact.name.isEmpty()) {
            binding.subtitleText.text = contactDetails.contact.primaryPhoneNumber
        } else {
            binding.subtitleText.text = contactDetails.contact.name
        }
    }

    private fun resetContactSubject() {
        contactSubject.onNext(contactDetails.contact.primaryPhoneNumber)
    }

    /**
     * The watcher is not attached yet when this runs, so the send button is made visible here by
     * hand for a non-empty draft.
     */
    private fun showSmsDraft() {
        if (contactDetails.sms.message != "") {
            binding.searchInput.setText(contactDetails.sms.message)
            binding.imageLeft.visibility = View.VISIBLE
        }
    }

    /**
     * Exposed unchanged through getCallStream.
     */
    private fun updateContactNumber() {
        callSubject.onNext(contactDetails.contact.primaryPhoneNumber)
    }

    override fun onClick(item: View?) {
        when (item?.id) {
            R.id.avatarImage -> {
                // The number is pushed on clearSubject before popOne, while the fragment is still
                // attached.
                clearSubject.onNext(contactDetails.contact.primaryPhoneNumber)
                FragmentUtil(activity as AppCompatActivity).popOne()
            }
            R.id.imageLeft -> {
                messageText = binding.searchInput.text.toString()
                if (messageText.isNotEmpty()) {
                    // Sends a copy of contactDetails with a new outgoing SmsMessage, leaving the
                    // argument model's own sms untouched; empty input sends nothing.
                    sendSms(contactDetails.copy(sms = SmsMessage(messageText, SmsType.OUTGOING, "", messageStatus = MessageStatus.READ)))
                }
            }
        }
    }

    /**
     * selectItem keeps at most one message selected, so the loop finds that one; afterwards
     * clearSelection restores the chat menu.
     */
    private fun copySmsText() {
        var selectedItem: SmsAggregateModel? = null
        messageAdapter.items.filterIsInstance<SmsAggregateModel>().forEach {
            if (it.sms.isSelected) {
                selectedItem = it
            }
        }
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("", selectedItem?.sms?.message)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(requireContext(), getString(R.string.txt_copied_message), Toast.LENGTH_SHORT).show()
        clearSelection()
    }

    /**
     * Pushes the selected message's id to smsSubject; with nothing selected nothing is pushed, and
     * the selection stays.
     */
    private fun markSmsAsRead() {
        var selectedItem: SmsAggregateModel? = null
        messageAdapter.items.filterIsInstance<SmsAggregateModel>().forEach {
            if (it.sms.isSelected) {
                selectedItem = it
            }
        }
        if (selectedItem != null) {
            smsSubject.onNext(selectedItem!!.sms.id)
        }
    }

    /**
     * Asked per row by the adapter; incoming and outgoing messages get two different fixed values.
     */
    override fun getItemWidth(position: Int): Int {
        val item = messageAdapter.getItem(position) as SmsAggregateModel
        return if (item.sms.smsType == SmsType.INCOMING) {
            2131493244
        } else {
            2131493245
        }
    }

    /**
     * The item is filled in place, appended as the last row and scrolled to before saving, so it
     * shows at once. sendMessage runs only after saveSmsAggregate emits, and it receives the
     * emitted value as its third argument.
     */
    private fun sendSms(item: SmsAggregateModel) {
        item.sms.message = messageText
        item.sms.smsType = SmsType.OUTGOING
        item.sms.date = DateUtils.currentDateTime()
        // Derived from the date just set, so the two fields agree.
        item.sms.time = DateUtils.formatTime12h(item.sms.date)
        item.sms.messageStatus = MessageStatus.READ
        binding.searchInput.text.clear()
        messageAdapter.insertItem(item, messageAdapter.itemCount)
        binding.recyclerView.scrollToPosition(messageAdapter.itemCount - 1)

        SmsRepository(requireContext()).saveSmsAggregate(item)
            .subscribe {
                CallManager.getInstance().sendMessage(
                    item.contact.primaryPhoneNumber,
                    item.sms.message,
                    it
                )
            }
    }

    /**
     * Code 114 carries an SmsViewState whose list replaces the adapter items, then jumps to the
     * last row; code 126 asks for a reload and restores the chat menu. Other codes are ignored.
     */
    override fun onViewStateChanged(viewState: ViewState) {
        when (viewState.code) {
            114 -> {
                val smsList = viewState as SmsViewState
                // The cast requires the list to be an ArrayList at runtime, otherwise it throws
                // ClassCastException.
                messages = smsList.smsList as ArrayList<SmsAggregateModel>
                messageAdapter.setItems(messages)
                binding.recyclerView.scrollToPosition(messageAdapter.itemCount - 1)

            }
            126 -> {
                resetContactSubject()
                setMenuVisibility(View.GONE)
            }
        }
    }

    override fun getContactStream(): Observable<SmsAggregateModel> {
        return forwardSubject.map { it }
    }

    /**
     * Trims before the view model sees it, e.g. " 123 " becomes "123".
     */
    override fun getNameStream(): Observable<String> {
        return contactSubject.map {
            it.trim()
        }
    }

    // The selection toolbar and the chat menu swap places
    private fun setMenuVisibility(visibility: Int) {
        // GONE hides the selection toolbar and shows the chat menu; any other value, e.g.
        // View.VISIBLE, does the reverse.
        binding.toolbarSecondary.visibility = if (visibility == View.GONE) View.GONE else View.VISIBLE
        binding.menuView.visibility = if (visibility != View.GONE) View.GONE else View.VISIBLE
    }

    /**
     * Hands the selected text to ContactsSmsFragment under "forward_sms_text", replaces the
     * contentFragment container with it, then clears the selection.
     */
    private fun forwardSms() {
        var selectedItem: SmsAggregateModel? = null
        messageAdapter.items.filterIsInstance<SmsAggregateModel>().forEach {
            if (it.sms.isSelected) {
                selectedItem = it
            }
        }

        val sendIntent: Intent = Intent().apply {
            type = "text/plain"
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, selectedItem?.sms?.message)
        }

        val bundle = Bundle()
        bundle.putString("forward_sms_text", selectedItem?.sms?.message)
        val smsFragment = ContactsSmsFragment.newInstance().apply {
            arguments = bundle
        }
        (activity as AppCompatActivity).apply {
            FragmentUtil(this).replaceFragment(smsFragment, R.id.contentFragment)

        }
        clearSelection()
    }

    /**
     * Needs a selected message, since selectedItem!! throws otherwise. An incoming message shows
     * the sender's number; an outgoing one shows the stored "sip_username" preference, whose
     * default is the key itself.
     */
    private fun openSmsDialog() {
        var selectedItem: SmsAggregateModel? = null
        messageAdapter.items.filterIsInstance<SmsAggregateModel>().forEach {
            if (it.sms.isSelected) {
                selectedItem = it
            }
        }
        val number = if (selectedItem!!.sms.smsType == SmsType.INCOMING) {
            selectedItem!!.contact.primaryPhoneNumber
        } else {
            SmilePreferences.getInstance().getString("sip_username", "sip_username").toString()
        }
        smsDialog = SmsDetailDialog.newInstance(
            selectedItem!!.sms.smsType,
            number,
            selectedItem!!.sms.date,
            selectedItem!!.sms.time,
            this
        )
        smsDialog?.let {
            // This fragment is passed as the dismiss listener, so closing the dialog clears the
            // selection.
            val fm: FragmentManager = (context as AppCompatActivity).supportFragmentManager
            it.show(fm, "")
        }


    }

    /**
     * layoutPosition is read when an event fires rather than when binding, so the listeners get
     * the row's current position.
     */
    override fun bindView(view: View, layoutPosition: () -> Int) {
        // A long press selects the row and consumes the event.
        view.setOnLongClickListener {
            selectItem(layoutPosition)
            return@setOnLongClickListener true
        }

        view.setOnClickListener {
            clearSelection()
            return@setOnClickListener
        }

        val sms = messageAdapter.getItem(layoutPosition()) as SmsAggregateModel
        // Outgoing rows must already have an OutgoingSmsItemBinding, or !! throws. A tap on the
        // root first ends any selection; only when nothing is selected does it hand the message to
        // the hub.
        if (sms.sms.smsType == SmsType.OUTGOING) {
            val mBinding: OutgoingSmsItemBinding = DataBindingUtil.getBinding<OutgoingSmsItemBinding>(view)!!
            mBinding.root.setOnClickListener {
                if (messageAdapter.items.filterIsInstance<SmsAggregateModel>().any { it.sms.isSelected }) {
                    clearSelection()
                    return@setOnClickListener
                }
                val item = messageAdapter.getItem(layoutPosition()) as SmsAggregateModel
                smsHistory.sendReceivedSms(item)
            }
        }
    }

    /**
     * Resets every flag, redraws all rows and restores the chat menu; used after copy, forward,
     * dialog dismissal and plain taps.
     */
    private fun clearSelection() {
        messageAdapter.items.filterIsInstance<SmsAggregateModel>().forEach {
            it.sms.isSelected = false
        }
        messageAdapter.notifyDataSetChanged()
        setMenuVisibility(View.GONE)
    }

    /**
     * Clears all flags before setting the tapped one, so at most one message is selected; then
     * shows the selection toolbar.
     */
    private fun selectItem(layoutPosition: () -> Int) {
        messageAdapter.items.filterIsInstance<SmsAggregateModel>().forEach {
            it.sms.isSelected = false
        }
        (messageAdapter.getItem(layoutPosition()) as SmsAggregateModel).sms.isSelected = true
        messageAdapter.notifyDataSetChanged()
        setMenuVisibility(View.VISIBLE)
    }

    override fun onDismissed() {
        clearSelection()
    }

    /**
     * Without arguments contactDetails stays uninitialized; newInstance always supplies them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            contactDetails = arguments?.getSerializable("keycontactdetails") as SmsAggregateModel
        }
    }

    /**
     * Inflates with the fragment's own layoutInflater and does not attach to container, which the
     * fragment manager does with the returned root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SharingToolbarBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Carries delete requests, trimmed.
     */
    override fun getTextStream(): Observable<String> {
        return (deleteSubject.map {
            it.trim()
        })
    }

    /**
     * Carries the unblock requests, which hold BlockStatus.FALSE; each pair is rebuilt unchanged.
     */
    override fun getBlockStream(): Observable<Pair<ContactDetail, BlockStatus>> {
        return unblockSubject.map {
            Pair(it.first, it.second)
        }
    }

    /**
     * Carries the block requests, which hold BlockStatus.TRUE.
     */
    override fun getBlockContactStream(): Observable<Pair<ContactDetail, BlockStatus>> {
        return blockSubject.map {
            Pair(it.first, it.second)
        }
    }

    override fun getCallStream(): Observable<String> {
        return callSubject
    }

    /**
     * Carries the clear request pushed before the fragment pops.
     */
    override fun getSubjectStream(): Observable<String> {
        return (clearSubject.map {
            it
        })
    }

    /**
     * Carries message ids from markSmsAsRead.
     */
    override fun getSelectionStream(): Observable<Int> {
        return smsSubject.map {
            it
        }
    }

    /**
     * setupView runs here because the binding exists only after onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    /**
     * Enabled by setHasOptionsMenu in setupToolbar; these are the selection actions on
     * toolbarSecondary.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_toolbar_items, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Always reports the item as handled, even for ids no branch matches.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_copy -> {
                copySmsText()
            }
            R.id.menu_forward -> {
                forwardSms()
            }
            R.id.menu_details -> {
                openSmsDialog()
            }
            R.id.menu_read -> {
                markSmsAsRead()
            }
        }
        return true
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return when {
            // Order: the number goes to the hub, the delete request is pushed, the "sms_deleted"
            // result with the contact model is posted on the activity's fragment manager, and only
            // then does the fragment pop.
            item?.itemId == R.id.menu_delete -> {
                smsHistory.sendDestPhone(contactDetails.contact.primaryPhoneNumber)
                smsHistory.subscribeDestPhone(AndroidSchedulers.mainThread(), Schedulers.io())
                deleteSubject.onNext(contactDetails.contact.primaryPhoneNumber)
                val fm: FragmentManager = requireActivity().supportFragmentManager
                fm.setFragmentResult("sms_deleted", bundleOf("contact_detail" to contactDetails))
                (activity as AppCompatActivity).apply {
                    FragmentUtil(this).popOne()
                }
                true
            }
            item?.itemId == R.id.menu_view -> {
                openContactDialog()
                true
            }
            item?.itemId == R.id.menu_block -> {
                // First tap: isBlocked is false, so a TRUE pair goes to blockSubject and the flag
                // becomes true; the second tap sends FALSE through unblockSubject.
                if (isBlocked) {
                    unblockSubject.onNext((Pair(contactDetails.contact, BlockStatus.FALSE)))
                } else {
                    blockSubject.onNext((Pair(contactDetails.contact, BlockStatus.TRUE)))
                }
                isBlocked = !isBlocked
                true
            }
            item?.itemId == R.id.menu_set_notification -> {
                // Only shows a toast.
                Toast.makeText(requireContext(), "Notification Setting", Toast.LENGTH_SHORT).show()
                true
            }
            else -> false
        }
    }

    /**
     * Sets the shared resumed flag, resubscribes the hub streams and dismisses any leftover
     * details dialog.
     */
    override fun onResume() {
        super.onResume()
        resumed = true
        subscribeStreams()
        smsDialog?.dismiss()
    }

    /**
     * Clearing the disposables stops hub-driven reloads and notifications from this fragment while
     * it is paused.
     */
    override fun onPause() {
        super.onPause()
        resumed = false
        smsDialog?.dismiss()
        streamDisposables.clear()
        smsHistory.subscribeDestPhone(Schedulers.io(), AndroidSchedulers.mainThread())
    }

    /**
     * Lets outside code fire backgroundImage's click, which goes to onClick.
     */
    fun triggerBackgroundClick() {
        binding.backgroundImage.performClick()
    }

    /**
     * onDestroy, onStop and onPause all reset the flag and call subscribeDestPhone on the hub.
     */
    override fun onDestroy() {
        super.onDestroy()
        resumed = false
        smsHistory.subscribeDestPhone(Schedulers.io(), AndroidSchedulers.mainThread())

    }

    override fun onStop() {
        super.onStop()
        resumed = false
        smsHistory.subscribeDestPhone(Schedulers.io(), AndroidSchedulers.mainThread())
    }

    /**
     * Sets the shared flag again when the fragment becomes visible.
     */
    override fun onStart() {
        super.onStart()
        resumed = true
    }

    companion object {
        /**
         * The model is stored with putSerializable under the key onCreate reads, so it must be
         * Serializable.
         */
        fun newInstance(contactDetails: SmsAggregateModel): SmsChatFragment = SmsChatFragment().apply {
            arguments = Bundle().also {
                it.putSerializable("keycontactdetails", contactDetails)
            }
        }

        /**
         * Lives in the companion, so it is one flag for all instances; each instance's lifecycle
         * callbacks overwrite it.
         */
        private var resumed = false
        fun isResumed(): Boolean = resumed
    }
}
