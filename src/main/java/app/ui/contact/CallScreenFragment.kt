/*
 * Shows the outgoing-call screen for the contact passed in the fragment arguments. It binds the
 * contact's name, number and avatar, sets the audio state and hands the contact to the shared
 * SmsEventHub through selectContact. It then subscribes to three hub streams. A connected event
 * replaces the screen with OngoingCallFragment. Message and enabled events open the
 * CallIntentFactory error screen. onCreateView must run before onViewCreated, because it sets
 * contactDetail, which every later step reads. All subscriptions go into one CompositeDisposable,
 * which is cleared when the view is destroyed.
 */
package app.ui.contact

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.obderen.ui.services.SipService
import contact.ContactDetail
import app.sms2.SmsEventHub
import app.contacts2.PermissionFragment
import app.binding.CallDetailBinding
import app.dialog2.CallAction
import app.ui.navigation.FragmentUtil
import app.contact.OngoingCallFragment
import app.call.CallIntentFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import app.audio.AudioRouteChecker

class CallScreenFragment : PermissionFragment(), View.OnClickListener {

    private lateinit var binding: CallDetailBinding
    /**
     * A process-wide singleton, so the contact, refresh and active flags set here are seen by
     * every other user of the hub.
     */
    private val viewModel: SmsEventHub = SmsEventHub.getInstance()

    /**
     * Set only from the arguments in onCreateView; if no arguments were supplied, the first read
     * in onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var contactDetail: ContactDetail
    private var handler: Handler? = null
    private lateinit var audioManager: AudioManager
    /**
     * Local mirror of the speaker toggle, starting off; toggleSpeaker flips it and reports each
     * new value to the hub with setActive.
     */
    private var speakerOn = false
    private val disposables = CompositeDisposable()

    companion object {

        fun newInstance(contactDetail: ContactDetail): CallScreenFragment {
            val args = Bundle().apply {
                // This key must match the one read back in onCreateView.
                putSerializable("keycontactdetais", contactDetail)
            }

            val fragment = CallScreenFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val sipService = SipService

        arguments?.let {
            contactDetail = it.getSerializable("keycontactdetais") as ContactDetail
        }

        // Inflated without the container, using the fragment's own layoutInflater rather than the
        // inflater parameter.
        binding = CallDetailBinding.inflate(layoutInflater)

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        handler = Handler(Looper.getMainLooper())

        // The views are bound and the listeners set before the call is started, and the hub
        // streams are observed only after that.
        setupCallScreen()

        startCall(contactDetail)

        observeViewModel()

    }

    override fun onDestroyView() {
        // clear() disposes the current subscriptions but leaves the container usable, so a
        // recreated view can add new ones to it.
        disposables.clear()
        super.onDestroyView()
    }

    private fun setupCallScreen() {
        bindContactDetail()

        setupClickListeners()

        // The headset check runs after this one, so when both routes report connected, the headset
        // icon and title overwrite the Bluetooth ones.
        showBluetoothStatus()

        showHeadsetStatus()

        audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager

        audioManager.mode = AudioManager.MODE_NORMAL

    }

    private fun showHeadsetStatus() {
        if (AudioRouteChecker.isHeadsetConnected()){

            binding.mCallCard.imageSix.setImageResource(R.drawable.ic_headset)

            binding.mCallCard.titleText.text = activity?.getString(R.string.headset)

            // This must come after setupClickListeners, because setOnClickListener makes a view
            // clickable again.
            binding.mCallCard.imageSix.isClickable = false

        }
    }

    private fun showBluetoothStatus() {
        if (AudioRouteChecker.isBluetoothConnected(requireContext())){

            binding.mCallCard.imageSix.setImageResource(R.drawable.ic_bluetooth_selector)

            binding.mCallCard.titleText.text = activity?.getString(R.string.bluetooth)

            binding.mCallCard.imageSix.isClickable = false

        }
    }

    private fun observeViewModel() {

        // Work runs on the io scheduler and results are delivered on the main thread, so the view
        // can be touched in the callback.
        val senderDisposable = viewModel.observeDefaultSender(Schedulers.io(), AndroidSchedulers.mainThread()).subscribe { it ->

            if (isVisible){

                if (it == CallAction.callConnected()){

                    // The contact is removed from the hub before navigation, and the back stack is
                    // reset to the ongoing-call screen using the same container id as
                    // showCallErrorDialog.
                    viewModel.removeContact(contactDetail)

                    val fragmentUtil = FragmentUtil(activity as AppCompatActivity)

                    fragmentUtil.resetToFragment(OngoingCallFragment.newInstance(contactDetail,"NON-SERVICE", false),
                        2131296528
                    )

                }

            }
        }

        val messageDisposable = viewModel.observeMessageSubject(Schedulers.io(), AndroidSchedulers.mainThread()).subscribe { it ->

            if (isVisible){

                // Each branch passes on the exact resource string it matched, so every message,
                // known or not, reaches the error screen as its text unchanged.
                if (it == context?.getString(R.string.support_needed)){

                     showCallErrorDialog(context?.getString(R.string.support_needed)!!)

                }else if (it == context?.getString(R.string.do_not_disturb)){
                    showCallErrorDialog(context?.getString(R.string.do_not_disturb)!!)
                }
                else if (it == context?.getString(R.string.network_error_try_again)){
                    showCallErrorDialog(context?.getString(R.string.network_error_try_again)!!)
                }

                else if (it == context?.getString(R.string.cannot_make_a_call)){
                    showCallErrorDialog(context?.getString(R.string.cannot_make_a_call)!!)
                }
                else if (it == context?.getString(R.string.fseries_call)){
                    showCallErrorDialog(context?.getString(R.string.fseries_call)!!)
                }
                else if (it == context?.getString(R.string.fseries_sms)){
                    showCallErrorDialog(context?.getString(R.string.fseries_sms)!!)
                }
                else if (it == context?.getString(R.string.follow_carrier_sms)){
                    showCallErrorDialog(context?.getString(R.string.follow_carrier_sms)!!)
                }

                else{
                    showCallErrorDialog(it)
                }
            }
        }

        val enabledDisposable = viewModel.observeEnabled(Schedulers.io(), AndroidSchedulers.mainThread()).subscribe { it ->

            if (isVisible){

                // Only a true value opens the proxy-issue screen; false is ignored.
                if (it){

                    showCallErrorDialog(getString(R.string.proxy_issue_message))

                }

            }

        }

        disposables.addAll(senderDisposable, messageDisposable, enabledDisposable)
    }

    /**
     * Replaces this screen with the CallIntentFactory screen, passing 0, source "call_init" and
     * the given text; endCall also routes through here with the call-ended text.
     */
    private fun showCallErrorDialog(error: String) {

        val fragmentUtil = FragmentUtil(activity as AppCompatActivity)

        fragmentUtil.replaceFragment(CallIntentFactory.newInstance(contactDetail,0,source = "call_init",error = error),2131296528)

    }

    private fun setupClickListeners() {
        binding.mCallCard.imageTwo.setOnClickListener(this)
        binding.mCallCard.imageSix.setOnClickListener(this)
    }

    private fun bindContactDetail() {
        binding.mDuration.text = contactDetail.name

        binding.mNote.text = contactDetail.primaryPhoneNumber

        // An empty avatar value falls back to the bundled placeholder drawable.
        if (contactDetail.avatar.isEmpty()){
            Glide.with(this).asBitmap().load(R.drawable.ic_contact_avatar).into(binding.mAvatar)
        }else{
            Glide.with(this).asBitmap().load(contactDetail.avatar).into(binding.mAvatar)
        }

    }

    /**
     * Starting the call here means only publishing the contact to the hub; the connect and error
     * outcomes come back through the streams in observeViewModel.
     */
    private fun startCall(contactDetail: ContactDetail) {
        viewModel.selectContact(contactDetail)
    }

    private fun endCall() {
        // The refresh flag is set on the hub before this screen is replaced.
        viewModel.setRefresh(true)
        showCallErrorDialog(getString(R.string.call_ended))
    }

    private fun toggleSpeaker() {
        // Example: with speakerOn false, a tap shows the active icon, sends setActive(true) and
        // stores true; the next tap reverses all three. The AudioManager itself is not changed
        // here.
        if (speakerOn) {

            binding.mCallCard.imageSix.setImageResource(R.drawable.ic_speaker_selector)

            viewModel.setActive(false)

            speakerOn = false
        } else {

            binding.mCallCard.imageSix.setImageResource(R.drawable.ic_speaker_active)

            viewModel.setActive(true)

            speakerOn = true
        }
    }

    override fun onClick(v: View?) {
        // A null view matches no branch, so nothing happens.
        when (v?.id) {
            R.id.imageTwo -> endCall()
            R.id.imageSix -> toggleSpeaker()
        }
    }
}
