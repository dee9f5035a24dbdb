/*
 * Shows the chat inbox as a list and opens a conversation or another screen from it. When the view
 * is created, setupChatList binds the adapter to the list, attaches the presenter with this
 * fragment as its ChatInboxResult, and emits true on chatsRelay, which the presenter reads through
 * getChatsStream. The presenter answers through onViewStateChanged, where a code-115 state
 * replaces the adapter's rows. Tapping a row builds an SmsAggregateModel from that row and swaps
 * ChatFragment into R.id.contentFragment.
 */
package chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.contacts2.PresenterFragment
import com.smile.R
import app.binding.ImageRecyclerBinding
import com.smile.ui.dashboard.DashboardActivity
import com.obderen.arch.model.sms.SmsAggregateModel
import com.obderen.arch.model.sms.SmsMessage
import com.obderen.arch.model.chat.ChatInboxModel
import com.obderen.arch.model.chat.ChatInboxViewState
import contact.ContactDetail
import CallConstants.MessageStatus
import CallConstants.SmsType
import app.ui.binding.ChatAdapter
import app.ui.binding.ItemBindingCallback
import io.reactivex.subjects.PublishSubject
import app.ui.navigation.FragmentUtil
import chat.presenter.BaseChatPresenter
import chat.presenter.ChatInboxPresenter
import chat.presenter.ChatInboxResult
import app.otp.model.ViewState

/**
 * Instances come from factory.create(); the public no-arg constructor lets the system recreate
 * the fragment.
 */
class ChatFragment2 : PresenterFragment(), ItemBindingCallback, ChatInboxResult,
    View.OnClickListener {

    private lateinit var binding: ImageRecyclerBinding
    private val chatsRelay = PublishSubject.create<Any>()

    private val adapter: ChatAdapter by lazy {
        ChatAdapter(requireContext(), this)
    }

    private val presenter: BaseChatPresenter by lazy { ChatInboxPresenter() }

    override fun getScreenName() = "Chat"

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The cast throws a ClassCastException unless the host activity is a DashboardActivity,
        // even when the item is not the home button.
        val dashboardActivity = activity as DashboardActivity
        if (item.itemId == android.R.id.home) {
            dashboardActivity.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupChatList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ImageRecyclerBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun setupChatList() {
        adapter.attachTo(binding.list)
        presenter.attach(this)
        // A PublishSubject delivers only to subscribers present at emission, so this request
        // reaches the presenter only if it subscribed during attach; keep it after
        // presenter.attach.
        chatsRelay.onNext(true)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.firstImage.setOnClickListener(this)
        binding.secondImage.setOnClickListener(this)
    }

    override fun getChatsStream() = chatsRelay

    override fun getItemWidth(viewType: Int) = R.layout.layout_chat_inbox_item

    override fun onViewStateChanged(viewState: ViewState) {
        when (viewState.code) {
            115 -> {
                val chats = (viewState as ChatInboxViewState).InboxList
                // Copies the inbox list into a new ArrayList before handing it to the adapter;
                // states with any other code are ignored.
                adapter.setItems(ArrayList<ChatInboxModel>(chats))
            }
        }
    }

    override fun bindView(view: View, getAdapterPosition: () -> Int) {
        // Runs the interface's default binding first, then adds this fragment's row click
        // handling.
        super<ItemBindingCallback>.bindView(view, getAdapterPosition)
        // getAdapterPosition is called at click time, not at bind time, so a row that has moved
        // since binding still opens its current item.
        view.setOnClickListener { view: View ->
            FragmentUtil(activity as AppCompatActivity).replaceFragment(
                ChatFragment.newInstance(
                    (adapter.getItem(getAdapterPosition()) as ChatInboxModel).let {
                        // The row becomes a single incoming message already marked READ, with a
                        // contact that has only a name, e.g. name "Ann" with her last message and
                        // date.
                        SmsAggregateModel(ContactDetail(name = it.name), SmsMessage(it.message, SmsType.INCOMING, it.date, messageStatus = MessageStatus.READ))
                    }
                ), R.id.contentFragment
            )
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.callVoicemail -> FragmentUtil(activity as AppCompatActivity)
                .replaceFragment(ContactsInviteFragment.factory.create(), R.id.contentFragment)
            R.id.avatarImage -> FragmentUtil(activity as AppCompatActivity).popOne()
        }
    }

    companion object factory {
        fun create() = ChatFragment2()
    }
}
