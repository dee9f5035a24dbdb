/*
 * Shows the SMS conversation with one contact and links it to a presenter through RxJava subjects.
 * The contact comes in the arguments from newInstance and is read back in onViewCreated. bindViews
 * then wires the views, builds the keyboard popup, attaches the adapter and presenter, and emits
 * the contact's primary number on textSubject, which getNameStream exposes. View states come back
 * through onViewStateChanged, where code 114 fills the adapter with the thread. Deleting from the
 * menu emits the number on idSubject, posts an "sms_deleted" result to the activity and pops the
 * fragment.
 */
package chat

import CallConstants.BlockStatus
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.binding.ChatConversationBinding
import app.binding.SmsItemBinding
import CallConstants.SmsType
import app.contacts2.PresenterFragment
import app.imagepicker.ImagePicker
import app.keyboard.KeyboardPopup
import app.otp.model.ViewState
import app.repository.SmsRepositoryImpl
import app.sms.viewmodel.ChatPresenter
import app.sms.viewmodel.ChatStateListener
import app.sms.viewmodel.SmsViewModel
import app.ui.binding.ChatAdapter
import app.ui.binding.ItemBindingCallback
import app.ui.contact.ContactCardFragment
import app.ui.navigation.FragmentUtil
import com.bumptech.glide.Glide
import com.obderen.R
import com.obderen.arch.model.sms.ContactSmsUseCase
import com.obderen.arch.model.sms.SmsAggregateModel
import com.obderen.arch.model.sms.SmsByNumberUseCase
import com.obderen.arch.model.sms.SmsContactPairUseCase
import com.obderen.arch.model.sms.SmsCountUseCase
import com.obderen.arch.model.sms.SmsInsertUseCase
import com.obderen.arch.model.sms.SmsNumberVerifyUseCase
import com.obderen.arch.model.sms.SmsSearchUseCase2
import com.obderen.arch.model.sms.SmsThreadUseCase
import com.obderen.arch.model.sms.SmsViewState
import com.obderen.common.data.database.main.ImsDatabase
import com.obderen.ui.chat.attachmentPopup.attachmentView.AttachmentEditText
import contact.ContactDetail
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Serves as the presenter's ChatStateListener, the adapter's ItemBindingCallback, the click
 * listener, the popup listener of the message input and the menu handler, so all of these route
 * into this one instance.
 */
class ChatFragment : PresenterFragment(), ItemBindingCallback, View.OnClickListener,
    ChatStateListener, AttachmentEditText.PopupListener, PopupMenu.OnMenuItemClickListener {
    override fun getScreenName(): String {
        return ""
    }

    companion object Factory {
        /**
         * The contact is assigned directly and kept in the arguments, so a ChatFragment must come
         * from here; onViewCreated sets it again from the arguments, also in a recreated fragment.
         */
        fun newInstance(smsAggregateModel: SmsAggregateModel): ChatFragment {
            val fragment = ChatFragment()
            fragment.contactDetail = smsAggregateModel
            fragment.arguments = bundleOf("contact_detail" to smsAggregateModel)
            return fragment
        }
    }
    /**
     * Built once, on first access, over the database's SMS DAO; the first access is attachView in
     * bindViews, and requireContext throws if the fragment is not attached by then.
     */
    private val presenter: ChatPresenter by lazy {
        val database = ImsDatabase.getDatabase(requireContext())
        val repository = SmsRepositoryImpl(database.getSmsDao())
        SmsViewModel(
            SmsThreadUseCase(repository),
            SmsSearchUseCase2(repository),
            SmsInsertUseCase(repository),
            ContactSmsUseCase(repository),
            SmsContactPairUseCase(repository),
            SmsNumberVerifyUseCase(repository),
            SmsByNumberUseCase(repository),
            SmsCountUseCase(repository)
        )
    }
    private lateinit var binding: ChatConversationBinding
    private lateinit var rootView: ConstraintLayout
    private lateinit var etMessage: AttachmentEditText
    private lateinit var parentView: LinearLayout
    private lateinit var menuView: LinearLayout
    private lateinit var chatMenu: PopupMenu
    private lateinit var keyboard: KeyboardPopup
    /**
     * Set by newInstance and again from the arguments in onViewCreated; reading it before either
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var contactDetail: SmsAggregateModel
    private var draftText = ""

    /**
     * PublishSubjects replay nothing: an observer sees only values emitted after it subscribes, so
     * emissions must follow the presenter's subscription.
     */
    private val textSubject: PublishSubject<String> = PublishSubject.create()
    private val idSubject: PublishSubject<String> = PublishSubject.create()
    private val contactSubject: PublishSubject<SmsAggregateModel> = PublishSubject.create()
    private val conversationSubject: PublishSubject<Pair<ContactDetail, BlockStatus>> = PublishSubject.create()
    private val attachmentSubject: PublishSubject<Pair<ContactDetail, BlockStatus>> = PublishSubject.create()
    private val viewStateSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * Receives this fragment as ItemBindingCallback, so rows are handled through bindView and
     * getItemWidth.
     */
    private val chatAdapter: ChatAdapter by lazy {
        ChatAdapter(requireContext(), this)
    }



    /**
     * keyboard exists only after bindViews, so calling this before onViewCreated throws.
     */
    override fun getPopupWindow(): PopupWindow = keyboard

    /**
     * Each call returns a new mapped Observable over textSubject, trimmed, so "  +1 2  " arrives
     * as "+1 2".
     */
    override fun getNameStream(): Observable<String> {
            return textSubject.map {
                it.toString().trim()
            }
        }

    /**
     * Rebuilds each pair with the same contact and block status.
     */
    override fun getBlockContactStream(): Observable<Pair<ContactDetail, BlockStatus>> {
            return conversationSubject.map {
                Pair(it.first, it.second)
            }
        }

    override fun getContactStream(): Observable<SmsAggregateModel> {
            return contactSubject.map {
                it
            }
        }
    /**
     * Emits nothing and completes at once; getSelectionStream does the same.
     */
    override fun getSubjectStream(): Observable<String> = Observable.empty()

    /**
     * Returns the subject itself rather than a mapped copy, so subscribers see each value pushed
     * to viewStateSubject.
     */
    override fun getCallStream(): Observable<String> {
            return viewStateSubject
        }
    override fun getSelectionStream(): Observable<Int> = Observable.empty()

    /**
     * Carries the number emitted by the delete menu item, trimmed as in getNameStream.
     */
    override fun getTextStream(): Observable<String> {
            return idSubject.map {
                it.toString().trim()
            }
        }

    override fun getBlockStream(): Observable<Pair<ContactDetail, BlockStatus>> {
            return attachmentSubject.map {
                Pair(it.first, it.second)
            }
        }

    /**
     * Needs binding and contactDetail set, so it runs last in bindViews.
     */
    private fun updateContactName() {
        updateAvatar()
        binding.statusLabel.text = contactDetail.contact.name
    }

    private fun updateAvatar() {
        if (!contactDetail.contact.hasAvatar()) {
            // Shows the name's first character as a placeholder, so "Xy" gives "X"; an empty name
            // makes substring throw StringIndexOutOfBoundsException.
            binding.sendLabel.text = contactDetail.contact.name.substring(0, 1)
        } else {
            binding.sendLabel.visibility = View.GONE
            // Glide loads the avatar as a bitmap asynchronously into avatarImage.
            Glide.with(requireContext()).asBitmap().load(contactDetail.contact.avatar)
                    .into(binding.avatarImage)
        }
    }

    private fun toggleKeyboard() {
        if (keyboard.isShowing) {
            keyboard.dismiss()
        } else {
            keyboard.show()
        }
    }

    private fun setupChatMenu() {
        // Anchored to the footer container; items come from menu_chat and are handled in
        // onMenuItemClick.
        chatMenu = PopupMenu(requireContext(), menuView)
        chatMenu.setOnMenuItemClickListener(this)
        chatMenu.inflate(R.menu.menu_chat)
    }

    /**
     * Order matters: the keyboard needs rootView, etMessage and parentView assigned first, and the
     * presenter is attached before the first value goes onto textSubject.
     */
    private fun bindViews() {
        val recordIcon = binding.recordIcon
        val sendIcon = binding.sendIcon
        val attachButton = binding.attachButton
        rootView = binding.contentLayout
        etMessage = binding.messageInput
        parentView = binding.attachmentContainer
        menuView = binding.footerContainer
        etMessage.popupListener = this
        keyboard = KeyboardPopup(requireContext(),rootView, etMessage, etMessage, parentView)
        recordIcon.visibility = View.VISIBLE
        sendIcon.visibility = View.VISIBLE
        attachButton.visibility = View.VISIBLE
        val rvChat = binding.attachmentList
        chatAdapter.attachTo(rvChat)
        presenter.attachView(this)
        // Reaches the presenter only if attachView subscribed to getNameStream, since the subject
        // keeps no value for later subscribers.
        textSubject.onNext(contactDetail.contact.primaryPhoneNumber)
        setupChatMenu()
        setupListeners()
        updateContactName()
    }

    private fun setupListeners(){
        binding.sendIcon.setOnClickListener(this)
        binding.attachButton.setOnClickListener(this)
        binding.previewImage.setOnClickListener(this)
        binding.cameraIcon.setOnClickListener(this)
        binding.micIcon.setOnClickListener(this)
        binding.recordIcon.setOnClickListener(this)

        // Any edit, clearing included, makes the record icon visible; the other two callbacks do
        // nothing.
        binding.messageInput.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(text: Editable?) {
                binding.recordIcon.visibility = View.VISIBLE
            }

        })

        binding.emojiButton.setOnClickListener(this)
    }
    override fun bindView(view: View, getAdapterPosition: ()->Int) {
        // DataBindingUtil.getBinding returns the binding already attached to the row, or null if
        // the row was not inflated through data binding.
        val viewBinding: SmsItemBinding? = DataBindingUtil.getBinding(view)
    }

    /**
     * Returns a layout resource id, not a size: INCOMING picks the incoming bubble and every other
     * type the outgoing one; a non-SmsAggregateModel item makes the cast throw.
     */
    override fun getItemWidth(position: Int): Int {
        val smsType = (chatAdapter.getItem(position) as SmsAggregateModel).sms.smsType
        return if (smsType == SmsType.INCOMING) R.layout.row_incoming_chat_bubble else R.layout.row_out_going_chat_bubble
    }

    override fun onViewStateChanged(viewState: ViewState) {
        if (viewState.code == 114) {
            // A state with code 114 (a loaded thread) is assumed to be an SmsViewState; any other type throws
            // ClassCastException here.
            val list = (viewState as SmsViewState).smsList
            // Hands the adapter a fresh ArrayList copy of the list.
            chatAdapter.setItems(ArrayList(list))
        }
        // Overwrites the code after handling, so the same state object passed again no longer
        // matches 114 and does not reload the list.
        viewState.code = 1
    }

    /**
     * Dispatches on the view id; a null view or an unlisted id falls to the empty else branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.undoButton -> {
                toggleKeyboard()
            }
            R.id.undo -> {
                ImagePicker().openCameraPicker(this)
            }
            R.id.leftPanel -> {
                Toast.makeText(requireContext(), "VideoCall", Toast.LENGTH_SHORT).show()
                // Replaces the content of contentFragment with the contact card; the host must be
                // an AppCompatActivity or the cast throws.
                FragmentUtil(activity as AppCompatActivity).replaceFragment(ContactCardFragment.newInstance(contactDetail.contact), R.id.contentFragment)
            }
            R.id.back_icon -> {
                FragmentUtil(activity as AppCompatActivity).popOne()
            }
            R.id.attachmentInput -> {
                // Copies the current input into draftText without clearing the field.
                draftText = binding.messageInput.text.toString()
            }
            R.id.effectButton -> {
                chatMenu.show()
            }
            else -> {
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and no container, so the root is
        // attached by the host, not here.
        binding = ChatConversationBinding.inflate(layoutInflater)
        // Runs each time the view is created, before bindViews attaches the presenter again in
        // onViewCreated.
        stopPresenter()
        return binding.root
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.menu_delete) {
            // Emitted before the result is set and the fragment is popped, so subscribers to
            // getTextStream get the number while this fragment is still current.
            idSubject.onNext(contactDetail.contact.primaryPhoneNumber)
            // Uses the activity's fragment manager and the same contact_detail key as the
            // arguments.
            requireActivity().supportFragmentManager.setFragmentResult("sms_deleted", bundleOf("contact_detail" to contactDetail))
            FragmentUtil(activity as AppCompatActivity).popOne()
            return true
        } else if (item?.itemId == R.id.menu_archived) {
            return true
        }
        when (item?.itemId) {
            R.id.menu_set_notification -> {
                Toast.makeText(requireContext(), "Notification Setting", Toast.LENGTH_SHORT).show()
                return true
            }
        }
        // false marks any other item, or a null one, as not handled.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getSerializable returns null if contact_detail is missing, and the non-null cast then
        // throws.
        arguments?.let { contactDetail = it.getSerializable("contact_detail") as SmsAggregateModel }
        // Runs after the contact is restored, because bindViews reads contactDetail.
        bindViews()
    }

}
