package app.sms.compose

import CallConstants.MessageStatus
import CallConstants.SmsType
import io.reactivex.rxjava3.core.Observable as o_2
import app.binding.ToolbarBindingBase
import app.dialog2.DateUtils
import app.otp.model.ViewState
import app.repository.SmsRepositoryImpl
import app.sms.viewmodel.BaseViewModel
import app.sms.viewmodel.GroupSmsSource
import app.sms.viewmodel.GroupSmsViewModel
import androidx.fragment.app.Fragment
import app.ui.binding.ChatAdapter
import app.ui.binding.ItemBindingCallback
import app.ui.navigation.FragmentUtil
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ActionMenuView
import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.obderen.arch.model.sms.SmsAggregateModel
import com.obderen.arch.model.sms.SmsBatchUseCase
import com.obderen.arch.model.sms.SmsLookupUseCase
import com.obderen.arch.model.sms.SmsMessage
import com.obderen.arch.model.sms.SmsPhoneSearchUseCase
import com.obderen.arch.model.sms.SmsViewState
import com.obderen.common.data.database.main.ImsDatabase
import contact.ContactDetail
import recycler.ItemLayoutManager
import recycler.ItemListAdapter
import io.reactivex.rxjava3.subjects.PublishSubject as b_2

/**
 * Acts as the view model's source: it exposes its subjects as observables, gets view state back
 * through onViewStateChanged and routes toolbar clicks and menu items to those subjects or to
 * toasts.
 */
class SmsComposeFragment : Fragment() , GroupSmsSource, ItemLayoutManager,
    View.OnClickListener, ActionMenuView.OnMenuItemClickListener {

    /**
     * Replaced in onCreateView by the list from the arguments; sendMessage unwraps every entry
     * with !!, so each entry must be non-null.
     */
    private var selectedContacts  = mutableListOf< ContactDetail?>()

    /**
     * PublishSubjects do not replay, so a value reaches only subscribers present when it is
     * emitted; setupRecyclerViews emits only after viewModel.attach(this).
     */
    private val dialRequests = b_2.create<String>()
    private val viewRequests = b_2.create<String>()
    private val blockRequests = b_2.create<String>()
    private val chatListUpdates =  b_2.create<List<SmsAggregateModel>>()
    private var recipientNumber  =  ""
    /**
     * Lazy because requireContext needs an attached fragment; layoutProvider, declared further
     * down, is already set by construction when this first runs.
     */
    private val selectedContactsAdapter : ChatAdapter by lazy { ChatAdapter(requireContext(), layoutProvider) }
    private val chatAdapter: ItemListAdapter by lazy { ItemListAdapter(requireContext(), this) }

    /**
     * Built on first access, in setupRecyclerViews; the three use cases share one repository over
     * the database's SMS DAO.
     */
    private val viewModel: BaseViewModel by lazy {

        val database = ImsDatabase.getDatabase(requireContext())
        // one repository shared by all three use cases
        val repository = SmsRepositoryImpl(database.getSmsDao())
        val batchUseCase = SmsBatchUseCase(repository)
           GroupSmsViewModel(
             SmsLookupUseCase(repository),
             batchUseCase,
             SmsPhoneSearchUseCase(repository))
    }

    private fun inflateToolbarMenu() {
        val menuInflater = requireActivity().menuInflater
        menuInflater.inflate(R.menu.messaging_detail_menu, binding.actionMenu.menu)
    }

    private fun setupRecyclerViews() {
        val layoutManager = LinearLayoutManager(requireContext())
        // Fills the chat list from the bottom, so the last item sits above the input the way a
        // conversation reads.
        layoutManager.stackFromEnd = true

         selectedContactsAdapter.attachTo(
            binding.suggestionList,
            LinearLayoutManager(requireContext()))

        chatAdapter.attachTo(
            binding.resultList,
            layoutManager
        )
        // Attach before emitting, so anything subscribed during attach receives the two requests
        // below.
        viewModel.attach(this)
            dialRequests.onNext(recipientNumber)
            viewRequests.onNext(recipientNumber)
        inflateToolbarMenu()
        setupListeners()
    }

    private fun setupListeners(){
        binding.backIcon.setOnClickListener(this)
        binding.clearIcon.setOnClickListener(this)
        binding.actionMenu.setOnMenuItemClickListener(this)

        binding.searchInput.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Shows the clear icon only while the input holds text; s is unwrapped with !!, so
                // a null Editable throws.
                binding.clearIcon.visibility = if (s?.length!! > 0) View.VISIBLE else View.INVISIBLE
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        })
    }

    /**
     * Builds one outgoing aggregate per selected contact with the same text. With three contacts,
     * three aggregates go out on chatListUpdates but only the last one is appended to the chat
     * list. With no contacts, newSmsMessage stays null and the !! on the append throws.
     */
    private fun sendMessage(message : String) {
        val smsAggregates= mutableListOf<SmsAggregateModel>()
        var newSmsMessage: SmsAggregateModel? = null
        selectedContacts.forEach {contact: ContactDetail? ->
            val simpleMessage : SmsMessage = SmsMessage(
               message = message,
               smsType = SmsType.OUTGOING,
               date = "",
               time = DateUtils.formatTime12h(DateUtils.currentDateTime()),
               messageStatus = MessageStatus.READ)
            newSmsMessage = SmsAggregateModel(contact!!, simpleMessage)
            smsAggregates.add(newSmsMessage!!)
        }

        chatListUpdates.onNext(smsAggregates)
        chatAdapter.addItem(newSmsMessage!!, chatAdapter.getItemCount())
        // Clears the input, which also hides the clear icon through the watcher set in
        // setupListeners.
        binding.searchInput.setText("")
        // Scrolls to the index of the item just appended, that is item count minus one.
        binding.resultList.scrollToPosition(chatAdapter.getItemCount() -1)
    }

    private fun showSelectedContacts() {
        selectedContactsAdapter.setItems(ArrayList(selectedContacts))
    }

    private fun updateRecipientsVisibility() {
        // Shows the close icon only for more than three recipients: four gives VISIBLE, three
        // gives GONE.
        binding.closeIcon.visibility = if (selectedContacts.size > 3) View.VISIBLE else View.GONE
    }

    private fun updateChatList() {
        // Hands over the list last stored by onViewStateChanged, which is empty until the first
        // state with the list arrives.
        chatAdapter.setItems(smsAggregates)
    }

    /**
     * map { it } hands out the subject as a plain Observable, so subscribers cannot push values
     * into it.
     */
    override fun observeChatUpdates(): o_2<List<SmsAggregateModel>> = chatListUpdates.map { it }

    override fun observeViewRequests(): o_2<String> = viewRequests.map { it }

    // incoming and outgoing messages use different item layouts
    override fun getSpanSize(position: Int): Int  = if ((chatAdapter.getItem(position) as SmsAggregateModel).sms.smsType == SmsType.INCOMING) 2131493244 else 2131493245

    /**
     * Returns the same layout resource whatever view type is asked for.
     */
    class MessageLayoutProvider : ItemBindingCallback {
        override fun getItemWidth(itemViewType: Int) = R.layout.layout_selected_favourite_item
    }

    private var smsAggregates= ArrayList<SmsAggregateModel>()
    private val layoutProvider = MessageLayoutProvider()

    override fun onViewStateChanged(viewState: ViewState) {
        when(viewState.code) {

            // state carrying the loaded SMS list
            114 ->{
                var message = (viewState as SmsViewState).smsList
                // Both casts assume the state is an SmsViewState whose list is an ArrayList; any
                // other type throws ClassCastException.
                smsAggregates = message as ArrayList<SmsAggregateModel>
                updateChatList()
            } else -> {
            }
        }
    }

    override fun observeBlockRequests(): o_2<String> =  blockRequests.map { it }
    private lateinit var binding: ToolbarBindingBase

   override fun onClick(view: View?) {
        when (view?.id) {
            // Sends whatever text is currently in the input, empty text included.
            R.id.imageLeft ->sendMessage(binding.searchInput.text.toString())
            R.id.avatarImage -> FragmentUtil(activity as AppCompatActivity).popBackStack(3)
        }
   }

    override fun onCreateView(inflater : LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View?{
        // Reads the list under the key newInstance writes and copies it into a new ArrayList; a
        // bundle without that key throws on the !!.
        arguments?.let{ bundle -> selectedContacts = ArrayList(bundle.getSerializable("keyselectedcontacts")!! as MutableList<ContactDetail?>) }
        binding = ToolbarBindingBase.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Returns true for the four handled ids and false otherwise, so the menu can treat other items
     * itself.
     */
    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
         when {
            menuItem?.itemId == R.id.menu_block_contact -> {
                // Only this item emits a request; the other handled items just show a toast.
                blockRequests.onNext(recipientNumber)
                return true
            }
            menuItem?.itemId == R.id.menu_view -> {
                Toast.makeText(requireContext(), "View Contact", Toast.LENGTH_SHORT).show()
                return true
            }

            menuItem?.itemId == R.id.menu_unblock_contact -> {
                Toast.makeText(requireContext(), "Contact Blocked", Toast.LENGTH_SHORT).show()
                return true
            }

            menuItem?.itemId == R.id.menu_notification -> {
                Toast.makeText(requireContext(), "Notification Setting", Toast.LENGTH_SHORT).show()
                return true
            }

            else -> return false
        }
    }

    override fun onViewCreated(view: View,savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first: it attaches the adapters and the view model that the next two steps and
        // later state updates rely on.
        setupRecyclerViews()
        showSelectedContacts()
        updateRecipientsVisibility()
    }

    companion object Factory {
        /**
         * Use this to create the fragment so that the contact list is passed along. The list
         * goes under the key that onCreateView reads back.
         */
        fun newInstance(selectedItemList: ArrayList<ContactDetail?>): SmsComposeFragment {
            // The arguments are set before the fragment is added, so onCreateView finds the list
            // there.
            return SmsComposeFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable("keyselectedcontacts", selectedItemList)
                arguments = bundle
            }
        }
    }
}
