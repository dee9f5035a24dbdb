/*
 * Requests go out through two PublishSubjects that the view model reads as list and count, and
 * states come back to render, which acts only on code 117. The view model is built lazily on one
 * SmsRepositoryImpl shared by the list and by-number use cases. It is attached in onViewCreated
 * and detached in onDestroyView, so requests sent from onResume and from row taps reach it while
 * the view exists.
 */
package app.sms.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.binding.LayoutSmsInboxBinding
import app.contacts2.PresenterFragment
import app.otp.model.ViewState
import app.repository.SmsRepositoryImpl
import app.sms.viewmodel.BaseInboxViewModel
import app.sms.viewmodel.SmsInboxSource
import app.sms.viewmodel.SmsInboxViewModel
import app.ui.binding.ChatAdapter
import app.ui.binding.ItemBindingCallback
import app.ui.navigation.FragmentUtil
import com.obderen.arch.model.sms.SmsAggregateModel
import com.obderen.arch.model.sms.SmsByNumberUseCase
import com.obderen.arch.model.sms.SmsInboxResult
import com.obderen.arch.model.sms.SmsListUseCase
import com.obderen.common.data.database.main.ImsDatabase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The SMS inbox: the last message of every conversation, newest first as the store gives them.
 * A row opens its conversation (and marks it read); the new-message icon opens the contact
 * picker. The list is loaded again on every resume, so a message sent meanwhile shows.
 */
class SmsAggregateFragment : PresenterFragment(), ItemBindingCallback, SmsInboxSource,
    View.OnClickListener {

    private lateinit var binding: LayoutSmsInboxBinding
    /**
     * Gets true on every onResume; the value itself selects nothing and only signals a reload
     * request.
     */
    private val listRelay: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Gets the tapped conversation's primary phone number.
     */
    private val readRelay: PublishSubject<String> = PublishSubject.create()
    private val adapter: ChatAdapter by lazy { ChatAdapter(requireContext(), this) }

    /**
     * Lazy because requireContext() needs the fragment attached; it is first read in
     * onViewCreated.
     */
    private val viewModel: BaseInboxViewModel by lazy {
        val repository = SmsRepositoryImpl(ImsDatabase.getDatabase(requireContext()).getSmsDao())
        SmsInboxViewModel(SmsListUseCase(repository), SmsByNumberUseCase(repository))
    }

    override fun getScreenName() = "SMS"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutSmsInboxBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.attachTo(binding.smsList)
        // Attached before the first request, since a PublishSubject does not replay.
        viewModel.attach(this)
        binding.backIcon.setOnClickListener(this)
        binding.newSmsIcon.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Shown here and hidden only by a 117 state, so it stays up until the list arrives.
        binding.progressBar.visibility = View.VISIBLE
        listRelay.onNext(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.detach()
    }

    override val list: Observable<Boolean>
        get() = listRelay

    override val count: Observable<String>
        get() = readRelay

    override fun render(viewState: ViewState) {
        when (viewState.code) {
            // The list is copied into a fresh ArrayList for the adapter. With zero conversations
            // the adapter is emptied and the empty text shows; otherwise the empty text is hidden.
            117 -> {
                val conversations = (viewState as SmsInboxResult).SmsInboxList
                adapter.setItems(ArrayList(conversations))
                binding.progressBar.visibility = View.GONE
                binding.emptyText.visibility = if (conversations.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Returns the one row layout for every position.
     */
    override fun getItemWidth(position: Int) = R.layout.layout_sms_contact_item

    override fun bindView(view: View, getAdapterPosition: () -> Int) {
        view.setOnClickListener {
            // The position is read when the row is tapped, so it matches the row's current item.
            // The number goes out before the conversation screen replaces this one.
            val conversation = adapter.getItem(getAdapterPosition()) as SmsAggregateModel
            readRelay.onNext(conversation.contact.primaryPhoneNumber)
            FragmentUtil(activity as AppCompatActivity)
                .replaceFragment(SmsChatFragment.newInstance(conversation), R.id.contentFragment)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.newSmsIcon -> FragmentUtil(activity as AppCompatActivity)
                .replaceFragment(ContactsSmsFragment.newInstance(), R.id.contentFragment)
            // Delegates to the activity's back handling rather than popping a fragment here.
            R.id.backIcon -> requireActivity().onBackPressed()
        }
    }

    companion object {
        fun newInstance() = SmsAggregateFragment()
    }
}
