/*
 * Shows an audio call in progress for one contact, whose details, flow flag and timer flag come
 * from the fragment arguments. Header buttons flip shared SipService flags or the AudioManager
 * microphone, then publish the new state through the SmsEventHub singleton. From onResume,
 * observeState subscribes to that hub; its events update the header and detail text, and a false
 * refresh runs finishCall. finishCall logs the call through lifecycleSubject, resets the shared
 * flags and swaps in a follow-up fragment. The subscriptions and buttons use binding, audioManager
 * and timer, which initView sets during onViewCreated, before any resume.
 */
package app.contact

import android.app.NotificationManager
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.audiocall.BaseViewModel as AudioCallPresenter
import app.audiocall.AudioCallView
import app.audiocall.AudioCallViewModel
import app.binding.CallItemBinding
import app.contacts2.PermissionFragment
import app.dialog2.DialogLauncher
import app.otp.model.ViewState
import app.repository.ContactRepositoryImpl
import app.sms2.SmsEventHub
import app.ui.contact.ContactCardFragment
import app.ui.navigation.FragmentUtil
import com.obderen.common.data.database.main.ImsDatabase
import com.obderen.ui.services.SipService
import contacts3.ContactSaveUseCase
import contact.ContactDetail
import dialpad.OptionCallback
import io.reactivex.rxjava3.core.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Date
import kotlin.properties.Delegates
import app.call.CallIntentFactory
import app.audio.AudioRouteChecker
import app.calls.Call as CallLogEntry
import app.dialog2.DateUtils
import CallConstants.CallCategory
import CallConstants.CallDirection
import CallConstants.CallStatus
import avatar.AvatarLoader

/**
 * Implements AudioCallView so the presenter can read lifecycle() and call render(), and acts as
 * the single click listener that onClick dispatches by view id.
 */
class OngoingCallFragment : PermissionFragment(), AudioCallView, View.OnClickListener {

    private lateinit var binding: CallItemBinding
    private lateinit var audioManager : AudioManager
    private lateinit var timer : Chronometer
    /**
     * Whether the contact card was opened; only toggleContactDialog changes it.
     */
    private var menuOpen: Boolean = false
    /**
     * Kept so observeState can dispose the previous refresh subscription before making a new one
     * on each resume.
     */
    private var refreshSubscription: Disposable? = null
    /**
     * Either "SERVICE" or "NON-SERVICE" picks the follow-up screen in finishCall; any other value
     * gets the log entry but no screen change.
     */
    private lateinit var flag : String

    /**
     * Filled 1.5 seconds after the dial pad result arrives; nothing else in this class reads it.
     */
    private var dialedNumber: String? = null

    private lateinit var contactDetails: ContactDetail


    /**
     * A PublishSubject replays nothing, so only items sent after the presenter subscribes reach
     * it; finishCall sends a Pair of the call log entry and the contact.
     */
    private var lifecycleSubject = PublishSubject.create<Any>()

    /**
     * Built on first access, in initView; requireContext inside it means it must not be touched
     * before the fragment is attached.
     */
    private val presenter: AudioCallPresenter by lazy {
        val repo = ContactRepositoryImpl(ImsDatabase.getDatabase(requireContext()).getImsDao())
        val saveUC = ContactSaveUseCase(repo)
        AudioCallViewModel(saveUC)
    }

    /**
     * Process-wide hub: the toggles here publish into it and observeState reads back from it.
     */
    private var callController: SmsEventHub = SmsEventHub.getInstance()

    companion object Factory {
        // The bundle keys must match the ones onCreate reads.
        fun newInstance(contactDetails: ContactDetail, flowFlag: String, shouldShowTimer : Boolean) =
            OngoingCallFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("keycontactdetails", contactDetails)
                    putString("flowflag", flowFlag)
                    putBoolean("shouldShowTimer", shouldShowTimer)
                }
            }
    }
    /**
     * Delegates.notNull throws IllegalStateException if it is read before it is set. onCreate sets
     * it only when arguments exist. True means joining a call that is already running: the timer
     * is rebased and the icons are restored from the shared flags.
     */
    private var shouldSetTimerBase: Boolean by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val systemService = requireContext().getSystemService(Context.NOTIFICATION_SERVICE)
        val notificationManager = systemService as NotificationManager
        // Cancels every notification this app has posted as soon as the call screen is created.
        notificationManager.cancelAll()

        arguments?.apply {
            contactDetails = this.getSerializable("keycontactdetails") as ContactDetail
            // The !! throws NullPointerException if the arguments lack "flowflag".
            flag = this.getString("flowflag")!!
            shouldSetTimerBase = this.getBoolean("shouldShowTimer")
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and does not attach to container; the
        // fragment manager adds the returned root.
        binding = CallItemBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun lifecycle(): Observable<Any> {
        return this.lifecycleSubject
    }

    override fun render(viewState: ViewState) {
        viewState.code
    }

    private fun bindContact() {


        binding.subtitle.text     = contactDetails.name
        binding.footerText.text   = contactDetails.primaryPhoneNumber

        // Only the else branch hides label, so with an empty avatar the label keeps whatever
        // visibility the layout gives it.
        if (contactDetails.avatar.isEmpty()) {
            // Show a placeholder image when avatar is empty
            AvatarLoader.clearImage(binding.photo)
        }else {
            binding.label.visibility = View.GONE
            AvatarLoader.loadBytes(contactDetails.avatar, binding.photo)
        }
    }

    override fun onClick(p0: View?) {
        // A null view matches no branch, so the click is ignored.
        when (p0?.id) {
            R.id.callVoicemail -> showHideCallMessage()
            R.id.imageSix -> toggleSpeaker()
            R.id.imageFive -> toggleMute()
            R.id.hangUp -> endCall()
            R.id.imageFour -> {
                // Each key pressed in the option dialog is forwarded at once to the hub through
                // setTextInput.
                DialogLauncher.showOptionDialog(requireContext(), object : OptionCallback {
                    override fun onKeyPressed(character: String) {
                        Log.d("Clicked Character", character)
                        callController.setTextInput(character)
                    }
                })
            }
            R.id.imageThree -> toggleHold()
            R.id.imageOne -> toggleContactDialog()
            R.id.imageTwo -> noOp()

        }
    }

    private fun showHideCallMessage() {
        Toast.makeText(requireContext(), "Hide Call",Toast.LENGTH_SHORT ).show()
    }

    private fun toggleSpeaker() {
        // The speaker state lives in SipService.isNotifyPending rather than in this fragment, so
        // updateSpeakerIcon can restore it when the screen is rebuilt with shouldShowTimer true.
        if (!SipService.isNotifyPending) {
            binding.header.imageSix.setImageResource(R.drawable.ic_speaker_active)
            SipService.isNotifyPending = true
        }else {
            binding.header.imageSix.setImageResource(R.drawable.ic_speaker)
            SipService.isNotifyPending = false

        }

        // The speaker flag, on which SipService routes the call audio (as the ringing screen's speaker does)
        callController.setActive(SipService.isNotifyPending)
    }

    private fun toggleHold() {
        // The hold state is SipService.isRinging, which updateHoldIcon reads back when the screen
        // is rebuilt.
        if (!SipService.isRinging) {
           binding.header.imageThree.setImageResource(R.drawable.ic_hold_active)
            // The flag is read before it is flipped, so setLoading (SipService pauses or resumes the
            // call on it) receives the new hold state: true when putting on hold, false when resuming.
            callController.setLoading(!SipService.isRinging)
            SipService.isRinging = true
        }else {
            binding.header.imageThree.setImageResource(R.drawable.ic_mute)
            callController.setLoading(!SipService.isRinging)
            SipService.isRinging = false
        }

    }

    private fun toggleMute() {
        // The mute state is read back after it is set, so setVisibility gets the opposite of the
        // new state. Muting calls setMicrophoneMute(true), isMicrophoneMute is then true, and
        // false is published.
        if (!audioManager.isMicrophoneMute()) {
            audioManager.setMicrophoneMute(true)
            binding.header.imageFive.setImageResource(R.drawable.ic_mute_active)
            callController.setVisibility(!audioManager.isMicrophoneMute)
        }else {
            audioManager.setMicrophoneMute(false)
            binding.header.imageFive.setImageResource(R.drawable.ic_dialpad)
           callController.setVisibility(!audioManager.isMicrophoneMute)
        }

    }

    private fun toggleContactDialog() {
        if (!menuOpen) {
            binding.header.imageOne.setImageResource(R.drawable.ic_details_active)
            menuOpen = true
            // The cast throws if the host is not an AppCompatActivity or the fragment is detached.
            val fragmentUtil = FragmentUtil(activity as AppCompatActivity)
            fragmentUtil.replaceFragment(
                ContactCardFragment.newInstance(contactDetails),
                R.id.root_menu_controls
            )
           // Publishes true, which observeLoading turns into a visible detailText; the close
           // branch publishes false, which hides it.
           callController.setLoading(menuOpen)
        } else {
            binding.header.imageOne.setImageResource(R.drawable.ic_details)
            menuOpen = false
            callController.setLoading(menuOpen)
        }

    }

    private fun noOp() {
    }

    private fun endCall() {
        // The call is not filed here: finishCall runs only when observeState later sees a false
        // refresh.
        timer.stop()
        callController.setRefresh(true)
    }

    private fun finishCall() {
        // The presenter files the ended call in the history: "SERVICE" is an answered call, "NON-SERVICE" a dialled one.
        val answered = flag == "SERVICE"
        lifecycleSubject.onNext(Pair(CallLogEntry(CallCategory.AUDIO, if (answered) CallDirection.INCOMING else CallDirection.OUTGOING,
            if (answered) CallStatus.RECEIVED else CallStatus.ENDED, DateUtils.currentDateTime(), getElapsedSince(timer.base)), contactDetails))
        // Cleared so the next call starts with the speaker and hold flags off, and
        // updateSpeakerIcon and updateHoldIcon show inactive icons.
        SipService.isNotifyPending = false
        SipService.isRinging = false
        // stop() leaves timer.base unchanged, so the later getElapsedSince calls still measure
        // from the call start, up to the moment they run.
        timer.stop()
        if (flag == "NON-SERVICE") {
            val fragmentUtil = FragmentUtil(activity as AppCompatActivity)
            val status = getString(R.string.dialed)
            // Both branches pass the R.string.dialed text as status; only the "calloutgoing" or
            // "callincoming" tag differs.
            fragmentUtil.replaceFragment(CallIntentFactory.create(contactDetails, getElapsedSince(timer.base), "calloutgoing", status), R.id.call_container)
        }
        if (flag == "SERVICE") {
            val fragmentUtil = FragmentUtil(activity as AppCompatActivity)
            val status = getString(R.string.dialed)
            fragmentUtil.replaceFragment(CallIntentFactory.create(contactDetails, getElapsedSince(timer.base), "callincoming", status), R.id.call_container)
            // In the SERVICE case, the task is finished and removed right after the replacement is
            // requested.
            activity?.finishAndRemoveTask()
        }

    }

    /**
     * Returns the number of milliseconds elapsed on the [SystemClock.elapsedRealtime] clock
     * since the given start time.
     *
     * @param startTime The start time, in milliseconds, from which to measure elapsed time.
     * @return The number of milliseconds elapsed since the specified start time.
     */
    fun getElapsedSince(startTime: Long): Long {
        // Example: elapsedRealtime 100,000 with a start of 40,000 returns 60,000. A start later
        // than now gives a negative result.
        return SystemClock.elapsedRealtime() - startTime
    }


    /**
     * Initializes the view by performing any necessary setup or configuration.
     */
    private fun initView() {
        // First access builds the lazy presenter, so the fragment must already be attached here.
        presenter.attachView(this)
        bindContact()
        setClickListeners()
        // Both checks write the hold icon and title, so when both conditions hold,
        // showUnsupportedState runs last and its ic_call_block and "unsupported" text remain.
        showPermissionRestriction()
        showUnsupportedState()

        // Must be assigned before updateMuteIcon below and before any mute tap.
        audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Assigned before startTimer, which sets its base and starts it.
        timer = binding.timer
        startTimer()
        registerDialPadListener()



        // A rebuilt screen restores the icons from the shared state. A fresh call instead puts the
        // audio mode into MODE_IN_CALL.
        if (shouldSetTimerBase) {
            updateHoldIcon()
            updateMuteIcon()
            updateSpeakerIcon()
        } else {
            audioManager.mode = AudioManager.MODE_IN_CALL
        }


    }

    private fun registerDialPadListener() {
        // The listener uses the activity's fragment manager and is tied to viewLifecycleOwner, so
        // it is removed when this view is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener("sending_dial_pad_info", viewLifecycleOwner) { _, bundle ->
            if (bundle.containsKey("dial_pad_info")) {
                // After 1500 ms the value is turned into a string by the template, so a null value
                // is stored as the text "null".
                Handler(Looper.getMainLooper()).postDelayed({
                    Log.e("Dial-pad Number ", "${bundle.get("dial_pad_info")}".also { dialedNumber = it })
                }, 1500L)
            }
        }
    }



    /**
     * Mirrors toggleHold's icons for the current isRinging value, without publishing anything.
     */
    private fun updateHoldIcon() {
        if (SipService.isRinging) {
            binding.header.imageThree.setImageResource(R.drawable.ic_hold_active)
        } else {
            binding.header.imageThree.setImageResource(R.drawable.ic_mute)
        }
    }

    private fun updateMuteIcon() {
        if (audioManager.isMicrophoneMute) {
            binding.header.imageFive.setImageResource(R.drawable.ic_mute_active)
        } else {
            binding.header.imageFive.setImageResource(R.drawable.ic_dialpad)
        }
    }

    private fun updateSpeakerIcon() {
        if (SipService.isNotifyPending) {
            binding.header.imageSix.setImageResource(R.drawable.ic_speaker_active)
        } else {
            binding.header.imageSix.setImageResource(R.drawable.ic_speaker)
        }
    }



    /**
     * Observes the state of the application and performs necessary actions based on the state.
     *
     * This method subscribes to relevant observables and handles the state changes accordingly.
     */
    private fun observeState() {
        // Only a false refresh ends the call: SipService publishes it when the call is released,
        // also after the true that endCall publishes has hung it up, so each call is filed once.
        // It subscribes at once, on this thread, so no release slips between the old and the new.
        refreshSubscription?.dispose()
        // Only this subscription is kept in a field; the ones below are not stored.
        refreshSubscription = callController.observeRefresh(Schedulers.trampoline(), AndroidSchedulers.mainThread()).subscribe { refresh ->
            if (isVisible && !refresh) {
                finishCall()
            }
        }

        callController.observeLoading(Schedulers.io(), AndroidSchedulers.mainThread())
            .subscribe { isLoading ->
                if (isVisible) {
                    if (isLoading) {
                        binding.detailText.visibility = View.VISIBLE
                    } else {
                        binding.detailText.visibility = View.GONE
                    }
                }
            }

        // While the read flag is true, the speaker button is disabled and detailText is shown;
        // false reverses both.
        callController.observeReadFlag(Schedulers.io(), AndroidSchedulers.mainThread())
            .subscribe { isReadFlag ->
                if (isVisible) {
                    if (isReadFlag) {
                        binding.header.imageSix.isEnabled = false
                        binding.detailText.visibility = View.VISIBLE
                    } else {
                        binding.detailText.visibility = View.GONE
                        binding.header.imageSix.isEnabled = true
                    }
                }
            }

        // Unlike the two handlers above, this one runs without the isVisible check. True gives the
        // same header as showPermissionRestriction, and false restores the normal hold icon, the
        // dialing title and clickability.
        callController.observeBlocked(Schedulers.io(), AndroidSchedulers.mainThread())
            .subscribe { isBlocked ->
                if (isBlocked) {
                    binding.header.imageThree.setImageResource(R.drawable.ic_call_unsupported)
                    binding.header.titleText.text = activity?.getString(R.string.no_permission_needed)
                    binding.header.imageThree.isClickable = false
                } else {
                    binding.header.imageThree.setImageResource(R.drawable.ic_mute)
                    binding.header.titleText.text = activity?.getString(R.string.dialing)
                    binding.header.imageThree.isClickable = true
                }
            }

        // Only true changes the header, to the same state as showUnsupportedState; false leaves
        // the header as it is.
        callController.observeFlagChanged(Schedulers.io(), AndroidSchedulers.mainThread())
            .subscribe { isBlocked ->
                if (isBlocked) {
                    binding.header.imageThree.setImageResource(R.drawable.ic_call_block)
                    binding.header.titleText.text = activity?.getString(R.string.unsupported)
                    binding.header.imageThree.isClickable = false
                }
            }
    }

    /**
     * Shows the unsupported state and disables the hold button
     * when [AudioRouteChecker.isConnected] reports true.
     */
    private fun showUnsupportedState() {
        // Checked once when the view is set up; a headset connected later is reflected only
        // through the hub's flag events.
        if (AudioRouteChecker.isHeadsetConnected()){
            binding.header.imageThree.setImageResource(R.drawable.ic_call_block)
            binding.header.titleText.text = activity?.getString(R.string.unsupported)
            binding.header.imageThree.isClickable = false
        }
    }

    /**
     * Shows the permission restriction and disables the hold button
     * when [AudioRouteChecker.isAvailable] reports true.
     */
    private fun showPermissionRestriction() {


        // Checked once at setup; later changes arrive only through observeBlocked.
        if (AudioRouteChecker.isBluetoothConnected(requireContext())){
            binding.header.imageThree.setImageResource(R.drawable.ic_call_unsupported)
            binding.header.titleText.text = activity?.getString(R.string.no_permission_needed)
            binding.header.imageThree.isClickable = false
        }


    }


    private fun startTimer() {
        // The first screen of a call records its start in SipService. Later screens reuse that
        // start, since finishCall does not clear it.
        if (SipService.lastCallTime == null) {
            SipService.lastCallTime = Date()
        }

        if (shouldSetTimerBase) {
            // Example: a call that started 90,000 ms ago gives a base of now minus 90,000, so the
            // chronometer resumes at 1:30. When the flag is false, the view's own base is kept.
            val elapsedMillis = Date().time - SipService.lastCallTime!!.time
            timer.base = SystemClock.elapsedRealtime() - elapsedMillis
        }

        timer.start()
    }

    /**
     * Sets click listeners for various UI component within the fragment.
     */
    private fun setClickListeners() {
        // All seven views route to onClick, which picks the action by view id.
        binding.avatarImage.setOnClickListener(this)
        binding.header.imageSix.setOnClickListener(this)
        binding.header.imageFive.setOnClickListener(this)
        binding.header.imageFour.setOnClickListener(this)
        binding.header.imageThree.setOnClickListener(this)
        binding.icon.setOnClickListener(this)
        binding.header.imageTwo.setOnClickListener(this)
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the refresh subscription is replaced each time the screen comes
        // back.
        observeState()
    }

    override fun onPause() {
        super.onPause()
        // The refresh subscription is not disposed here; it stays until the next onResume replaces
        // it.
        callController.subscribeFlagEvents(Schedulers.io())
    }
}
