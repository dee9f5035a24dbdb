/*
 * Lists contacts for starting a chat, supports searching them, and sends invites. After the view
 * is created, setupContactList attaches the presenter and emits true on inviteRelay, which the
 * presenter reads through getInviteStream. The presenter also reads getSearchQueries, where each
 * query is paired with the full contact list kept in contacts. Results come back through
 * onViewStateChanged: code 118 loads contacts and code 123 shows search results, and both replace
 * the adapter rows. Tapping a row's name text sends an invite to that row's status text.
 */
package chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.contacts2.PresenterFragment
import com.jakewharton.rxbinding2.widget.RxTextView
import com.smile.R
import app.binding.ChatItemBinding
import app.binding.FragmentListBinding2
import com.obderen.arch.model.chat.ContactListViewState
import com.obderen.arch.model.chat.NewChatModel
import contacts.ContactsAdapter
import recycler.ItemLayoutManager
import app.bundle.dialog.DialogCallback
import invite.InviteSender
import io.reactivex.subjects.PublishSubject
import app.ui.navigation.FragmentUtil
import chat.presenter.BaseNewChatPresenter
import chat.presenter.NewChatPresenter
import presenter.NewChatResult
import app.otp.model.ViewState
import java.util.concurrent.TimeUnit

class ContactsInviteFragment : PresenterFragment(), ItemLayoutManager,
    View.OnClickListener, NewChatResult {

    private lateinit var binding: FragmentListBinding2
    private var loaded = false
    private val adapter by lazy { ContactsAdapter(requireContext(), this) }
    private val presenter: BaseNewChatPresenter by lazy { NewChatPresenter() }
    private val inviteRelay = PublishSubject.create<Any>()
    /**
     * Starts empty, so any search before the first code-118 state is paired with an empty list.
     */
    private var contacts: List<NewChatModel> = ArrayList()

    /**
     * Skips the text present at subscription, waits until the text has been unchanged for 10 ms,
     * and drops a value equal to the one before. Typing "an" quickly therefore gives one "an"
     * query, not "a" then "an". contacts is read at each emission, so later queries see the list
     * stored after the first load.
     */
    override fun getSearchQueries() =
        RxTextView.textChanges(binding.inputField).skipInitialValue().debounce(10, TimeUnit.MILLISECONDS).distinctUntilChanged()
            .map { Pair(first = it.toString(), second = contacts) }

    override fun getInviteStream() = inviteRelay

    override fun getScreenName() = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentListBinding2.inflate(layoutInflater)
        stopPresenter()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContactList()
    }

    /**
     * Returns the same row layout for every view type.
     */
    override fun getSpanSize(viewType: Int) = R.layout.layout_contact_row_newchat

    override fun onViewStateChanged(viewState: ViewState) {
        when (viewState.code) {
            118 -> {
                // The first loaded list is kept as the full list to search in
                if (!loaded) {
                    contacts = (viewState as ContactListViewState).contactList
                    loaded = true
                }
                (viewState as ContactListViewState).contactList.let {
                    // The cast requires the presenter's list to be an ArrayList; any other List
                    // type throws a ClassCastException here.
                    adapter.setItems(it as ArrayList<NewChatModel>)
                }
            }
            // Search results replace only the shown rows and leave contacts untouched, so each new
            // query still searches the full first list.
            123 -> {
                (viewState as ContactListViewState).contactList.let {
                    adapter.setItems(it as ArrayList<NewChatModel>)
                }
            }
        }
    }

    override fun attachView(view: View, getAdapterPosition: () -> Int) {
        super<ItemLayoutManager>.attachView(view, getAdapterPosition)
        // getBinding returns null when the row was not inflated with data binding; such a row gets
        // no invite listener.
        val binding = DataBindingUtil.getBinding<ChatItemBinding>(view)
        binding?.let { itemBinding ->
            itemBinding.nameText.setOnClickListener { _ ->
                sendInvite(itemBinding.statusText.text.toString())
            }
        }
    }

    private fun setupContactList() {
        adapter.attachTo(binding.itemList)
        presenter.attach(this)
        // Emitted after presenter.attach because a PublishSubject keeps nothing for subscribers
        // that join later.
        inviteRelay.onNext(true)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.titleText.setOnClickListener(this)
        binding.subtitleText.setOnClickListener(this)
        binding.imageAction.setOnClickListener(this)
    }

    private fun sendInvite(contact: String) {
        // InviteSender reports the outcome through this callback, and each outcome shows a short
        // toast.
        InviteSender.send(requireContext(), contact, object : DialogCallback {
            override fun onSent() {
                Toast.makeText(requireContext(), "Invite Sent", Toast.LENGTH_SHORT).show()
            }

            override fun onCancel() {
                Toast.makeText(requireContext(), "Invite Cancelled", Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.add_image -> FragmentUtil(activity as AppCompatActivity)
                .replaceFragment(
                    ContactsPickerFragment.factory.create(),
                    R.id.contentFragment
                )
            R.id.back_text -> FragmentUtil(activity as AppCompatActivity).popOne()
        }
    }

    /**
     * Callers use ContactsInviteFragment.factory.create(); the public no-arg constructor lets the
     * system recreate the fragment.
     */
    companion object factory {
        fun create() = ContactsInviteFragment()
    }
}
