/*
 * Wires two ChatAdapter lists to one presenter: the main list stacks vertically, the chosen row
 * scrolls horizontally, and both adapters are filled only from render. A single PublishSubject
 * backs both request streams, so the one emission after attach asks the presenter for both lists.
 * The presenter is detached before the view is destroyed.
 */
package chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentListBinding
import app.contacts2.PresenterFragment
import app.otp.model.ViewState
import app.ui.binding.ChatAdapter
import app.ui.binding.ItemBindingCallback
import app.ui.navigation.FragmentUtil
import chat.presenter.BaseGroupChatPresenter
import chat.presenter.GroupChatResult
import chat.presenter.NewGroupChatPresenter
import com.obderen.arch.model.chat.ChatGroupViewState
import com.smile.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Picks the contacts of a new group chat (fragment_new_group_contact): the contacts to choose from
 * in the main list (code 121) and the ones already chosen in the row above it (code 122), both
 * loaded by NewGroupChatPresenter once the view is attached; the back image pops the screen.
 */
class ContactsPickerFragment : PresenterFragment(), ItemBindingCallback, GroupChatResult, View.OnClickListener {

    private lateinit var binding: FragmentListBinding
    private val contactsAdapter by lazy { ChatAdapter(requireContext(), this) }
    private val selectedAdapter by lazy { ChatAdapter(requireContext(), this) }
    private val presenter: BaseGroupChatPresenter by lazy { NewGroupChatPresenter() }
    /**
     * RxJava 2 subject returned by both contacts() and selected(). It does not replay, so the
     * presenter must be attached before onNext.
     */
    private val loadRelay = PublishSubject.create<Any>()

    override fun getScreenName() = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentListBinding.inflate(layoutInflater)
        stopPresenter()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contactsAdapter.attachTo(binding.primaryList)
        selectedAdapter.attachTo(binding.secondaryList, LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false))
        presenter.attach(this)
        // Sent after attach so the presenter's subscriptions receive it; sent earlier, the value
        // would be lost and neither list would load.
        loadRelay.onNext(true)
        binding.backImage.setOnClickListener(this)
    }

    override fun onDestroyView() {
        presenter.detach()
        super.onDestroyView()
    }

    override fun contacts(): Observable<Any> = loadRelay

    override fun selected(): Observable<Any> = loadRelay

    /**
     * Every row in both lists uses the same contact item layout.
     */
    override fun getItemWidth(position: Int) = R.layout.group_chat_contact_item

    override fun render(viewState: ViewState) {
        when (viewState.code) {
            // Codes 121 and 122 each fill one adapter; any other code is ignored.
            121 -> contactsAdapter.setItems((viewState as ChatGroupViewState).ContactList)
            122 -> selectedAdapter.setItems((viewState as ChatGroupViewState).SelectedContacts)
        }
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.back_text) FragmentUtil(activity as AppCompatActivity).popOne()
    }

    companion object factory {
        fun create() = ContactsPickerFragment()
    }
}
