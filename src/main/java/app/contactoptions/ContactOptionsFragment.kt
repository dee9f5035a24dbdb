/*
 * Shows one contact's name, phone number and avatar, and lets the user close, continue into an
 * ongoing-call screen, or pick one of four canned reject replies. The contact comes in as a
 * serialized argument that onCreate reads, and setupView then runs from onViewCreated once the
 * binding exists. Choosing a reply saves it as an outgoing SMS through SmsRepository and passes
 * the saved message to CallManager for sending. It then marks the contact's status false on
 * SmsEventHub and finishes the activity. As a SaveView, the fragment attaches to a lazily built
 * SavePresenter, exposes a stream of SmsAggregateModel values and reacts to state codes.
 */
package app.contactoptions

import avatar.AvatarLoader
import io.reactivex.rxjava3.core.Observable as o_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.rxjava3.subjects.PublishSubject as b_2
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.NotificationManagerCompat
import app.binding.ProfileBinding2
import app.contact.OngoingCallFragment
import app.contacts2.PermissionFragment
import app.locale.CallManager
import app.otp.model.ViewState
import app.repository.SmsRepositoryImpl
import app.save.SavePresenter
import app.save.SaveView
import app.sms.repository.SmsRepository
import app.sms2.SmsEventHub
import app.ui.navigation.FragmentUtil
import app.dialog2.DateUtils
import CallConstants.MessageStatus
import CallConstants.SmsType
import com.obderen.arch.model.sms.SmsAggregateModel
import com.obderen.arch.model.sms.SmsInsertUseCase
import com.obderen.arch.model.sms.SmsMessage
import com.obderen.common.data.database.main.ImsDatabase
import contact.ContactDetail

class ContactOptionsFragment : PermissionFragment(), View.OnClickListener, SaveView {

    /**
     * A plain IO scope that is not tied to the fragment lifecycle, so a launched send still runs
     * after the handler calls activity?.finish().
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private val contactRepository = SmsEventHub.getInstance()
    private lateinit var binding: ProfileBinding2
    private var rejectWithMessageView: FrameLayout? = null
    private lateinit var contactDetails: ContactDetail
    /**
     * Backs getViewStates, and any value pushed here reaches subscribers of that stream.
     */
    private val selectionSubject = b_2.create<SmsAggregateModel>()
    private var optionsDialog: AlertDialog? = null
    private var resultMessage: String = ""
    private lateinit var appContext: Context
    /**
     * The body runs on the first .value access in setupView, when requireContext() is valid;
     * initDao assigns messageDao just before it is read, so the !! holds there.
     */
    private val presenterLazy = lazy {
        initDao()
        SavePresenter(messageDao?.let { SmsInsertUseCase(it) }!!)
    }

    /**
     * Order matters: appContext must be set before any sendMessage reads it, and
     * rejectWithMessageView must be assigned before setClickListeners dereferences it with !!.
     */
    private fun setupView() {
        appContext = requireContext().applicationContext
        presenterLazy.value.attach(this)
        rejectWithMessageView = binding.avatarFrame
        setClickListeners()
        populateContact()
        showOptionsDialog()
    }


    private fun setClickListeners() {
        binding.photoButton!!.setOnClickListener(this)
        binding.editButton!!.setOnClickListener(this)
        rejectWithMessageView!!.setOnClickListener(this)
    }

    /**
     * The identity map exposes the subject only as an Observable, so callers cannot emit into it.
     */
    override fun getViewStates(): o_2<SmsAggregateModel> =
        selectionSubject.map { it }


    /**
     * Only code 1000 is handled, and any other code is ignored.
     */
    override fun onViewStateChanged(viewState: ViewState) {
        when (viewState.code) {
            1000 -> Toast.makeText(requireContext(),"DB Added",Toast.LENGTH_SHORT).show()
        }
    }

    private fun populateContact() {
        binding.emailView!!.text = contactDetails.name
        binding.phoneView!!.text = contactDetails.primaryPhoneNumber

        // An empty avatar byte array clears the image. Otherwise the name view is hidden and the
        // bytes are loaded.
        if (contactDetails.avatar.isEmpty()) {
            AvatarLoader.clearImage(binding.avatarView!!)
        } else {
            binding.nameView!!.visibility = View.GONE
            AvatarLoader.loadBytes(contactDetails.avatar, binding.avatarView!!)
        }

    }

    private fun showOptionsDialog() {
        // Initialize the dialog with an option list.
        val builder = AlertDialog.Builder(requireContext())
        // The array order fixes the which index: 0 is reject and 1 to 3 are the three message
        // variants, matched in onOptionSelected.
        builder.setItems(arrayOf(
            getString(R.string.reject)
            , getString(R.string.reject_with_message_one), getString(R.string.reject_with_message_two)
            , getString(R.string.reject_wiht_message_three))
        ) { dialog, which -> onOptionSelected(dialog, which) }
        // The dialog is only built here and is shown later, from onClick.
        optionsDialog = builder.create()

        // Set a clip out drawable as the dialog's background.
        val clipOutDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.clip_out_drawable_background)
        optionsDialog?.window?.setBackgroundDrawable(clipOutDrawable)

        // Dim the background.
        optionsDialog?.window?.setDimAmount(0.8f)

    }

    /**
     * Every branch runs the same steps and differs only in the string resource; for example, which
     * = 2 sends reject_with_message_two. The send runs asynchronously while the status update and
     * finish run at once. Any index outside 0 to 3 does nothing.
     */
    private fun onOptionSelected(dialog: DialogInterface?, which: Int) {
        // Handle the selected option here.
        when (which) {
            0 -> {
                // Decline 1 was chosen.
                resultMessage = getString(R.string.reject)
                scope.launch { sendMessage(resultMessage, contactDetails) }
                contactRepository.setContactStatus(contactDetails, false)
                activity?.finish()
            }
            1 -> {
                // Decline 2 was chosen.
                resultMessage = getString(R.string.reject_with_message_one)
                scope.launch { sendMessage(resultMessage, contactDetails) }
                contactRepository.setContactStatus(contactDetails, false)
                activity?.finish()
            }
            2 -> {
                // Decline 3 was chosen.
                resultMessage = getString(R.string.reject_with_message_two)
                scope.launch { sendMessage(resultMessage, contactDetails) }
                contactRepository.setContactStatus(contactDetails, false)
                activity?.finish()
            }
            3 -> {
                // Decline 4 was chosen.
                resultMessage = getString(R.string.reject_wiht_message_three)
                scope.launch { sendMessage(resultMessage, contactDetails) }
                contactRepository.setContactStatus(contactDetails, false)
                activity?.finish()
            }
        }
    }


    private var messageDao: SmsRepositoryImpl? = null
    /**
     * Called only from the presenterLazy initializer, so it runs once per fragment.
     */
    private fun initDao() {
        val imsMsgDao=ImsDatabase.getDatabase(requireContext()).getSmsDao()
        messageDao =  SmsRepositoryImpl(imsMsgDao)
    }

    /**
     * Builds an outgoing SMS stamped with the current time and marked READ. The saved value
     * emitted by saveSmsAggregate is passed to CallManager as sentTime, and the !! requires that
     * value to be non-null.
     */
    private suspend fun sendMessage(message: String, contact: ContactDetail) {
        withContext(Dispatchers.IO) {
            val timestamp = DateUtils.currentDateTime()
            val timeFormatted = DateUtils.formatTime12h(DateUtils.currentDateTime())
            val smsMessage = SmsMessage(message, SmsType.OUTGOING, timestamp, time = timeFormatted, messageStatus = MessageStatus.READ)
            val aggregateModel = SmsAggregateModel(contact, smsMessage)

            SmsRepository(appContext).saveSmsAggregate(aggregateModel)
                .subscribe { sentTime ->
                    CallManager.getInstance().sendMessage(aggregateModel.contact.primaryPhoneNumber,
                        aggregateModel.sms.message, sentTime!!)
                }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            // Cancels the notification with id 3, marks the status false and closes the activity.
            R.id.close_button -> {
                NotificationManagerCompat.from(requireContext()).cancel(3);
                SmsEventHub.getInstance().setContactStatus(contactDetails, false)
                activity?.finish()

            }
            // Marks the status true before replacing the content of call_container with the
            // ongoing-call fragment.
            R.id.send_button -> {
                SmsEventHub.getInstance().setContactStatus(contactDetails, true)
                FragmentUtil(activity as AppCompatActivity).replaceFragment(
                    OngoingCallFragment.newInstance(contactDetails,
                        "SERVICE", false), R.id.call_container)
            }
            R.id.reject_with_message -> {
                optionsDialog?.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, contactDetails stays uninitialized, and the first read in setupView
        // throws UninitializedPropertyAccessException.
        arguments?.let { bundle->
            contactDetails = bundle.getSerializable("keycontactdetails") as ContactDetail
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment using view binding
        binding = ProfileBinding2.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    companion object Factory {
        /**
         * The key must match the one read in onCreate, or the contact is not found there.
         */
        fun newInstance(contactDetails: ContactDetail): ContactOptionsFragment {
            val args = Bundle()
            args.putSerializable("keycontactdetails", contactDetails)

            val fragment = ContactOptionsFragment()
            fragment.arguments = args
            return fragment

        }
    }

}
