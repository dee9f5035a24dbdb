/*
 * Shows one contact passed in through the fragment's arguments and routes taps and menu items to
 * calling, messaging, editing, sharing and other screens. It fills the layout from that contact
 * and from a lookup by phone number in a contact cache. onCreate reads the contact and list
 * position from the bundle that newInstance builds, and every action relies on that contact being
 * set. Contacts permission is requested when the views are created (code 400), and the fields are
 * bound on resume or when that request is granted. Calling needs record-audio permission (code
 * 500), and the call is retried once it is granted.
 */
package app.contact.detail

import CallConstants.MessageStatus
import CallConstants.SmsType
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.binding.ContactDetailBinding
import cache.ContactCacheProvider
import app.contact.qr.ContactMenuSheet
import app.contacts2.PermissionFragment
import app.dialog2.CallAction
import app.dialog2.DialogLauncher
import avatar.AvatarLoader
import app.locale.CallManager
import app.permission.PermissionHelper
import app.bundle.dialog.DialogCallback
import app.sms.compose.SmsChatFragment
import app.sms2.SmsEventHub
import app.ui.contact.ContactCardFragment
import app.ui.navigation.FragmentUtil
import com.obderen.R
import com.obderen.arch.model.sms.SmsAggregateModel
import com.obderen.arch.model.sms.SmsMessage
import com.obderen.ui.callService.CallActivity
import contact.ContactDetail

/**
 * The fragment is its own click listener, so a single onClick dispatches by view id for every
 * tappable view.
 */
class ContactDetailsFragment : PermissionFragment(), View.OnClickListener {

    private lateinit var binding: ContactDetailBinding
    /**
     * Set only in onCreate from the arguments, and every method below reads it, so the fragment
     * must be created through newInstance.
     */
    private lateinit var contactDetails: ContactDetail
    /**
     * Rebuilt from scratch on each sendMessage call and null before the first one.
     */
    private var conversation: SmsAggregateModel? = null
    /**
     * The list position forwarded to the edit screen; it stays 0 when no arguments were given.
     */
    private var position: Int = 0
    private val resourceProvider = SmsEventHub.getInstance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ContactDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Rebinds on every resume, but only while contacts permission is held. Without it the fields
     * stay empty until the request from initViews is granted.
     */
    override fun onResume() {
        super.onResume()
        if (PermissionHelper.getInstance(requireContext()).hasContactsPermission()) {
            bindContactDetails()
        }
    }

    override fun onClick(view: View?) {
        // The view may be null, and a null id matches no branch, so nothing happens.
        when (view?.id) {
            R.id.avatarImage -> {
                try {
                    // Pops one entry off the back stack, and any exception from the pop is caught
                    // and ignored.
                    FragmentUtil(requireActivity() as AppCompatActivity).popOne()
                } catch (e: Exception) {
                }
            }

            R.id.typeText -> {
                showContactQr()
            }

            R.id.detail_title_textview, R.id.detail_subtitle_textview -> {
                startCall()
            }

            R.id.detail_amount_textview -> {
                showDetailsDialog()
            }

            R.id.nameText -> {
                sendMessage()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_edit_contact -> {
                editContact()
                true
            }
            R.id.action_share_contact -> {
                shareContact()
                true
            }
            else -> false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val args = arguments
            if (args != null) {
                // The key and type must match what newInstance writes. A missing or differently
                // typed value fails the cast, the catch below absorbs it, and contactDetails stays
                // unset.
                contactDetails = args.getSerializable("keycontactdetails") as ContactDetail
                position = args.getInt("position")
            }
            // Hides the platform action bar, since setupToolbar later installs the binding's
            // toolbar as the support action bar.
            val actionBar = requireActivity().actionBar
            actionBar?.hide()
        } catch (e: Exception) {
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the first result is checked. For code 400 that is READ_CONTACTS, and for code 500
        // it is RECORD_AUDIO.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            when (requestCode) {
                400 -> bindContactDetails()
                500 -> startCall()
                else -> Unit
            }
        } else if (!PermissionHelper.getInstance(requireContext()).hasContactsPermission()) {
            showPermissionRationale()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_contact_detail, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun startCall() {
        // Without record-audio permission the call is deferred, and a grant for code 500 makes
        // onRequestPermissionsResult call startCall again.
        if (!PermissionHelper.getInstance(requireContext()).hasRecordAudioPermission()) {
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 500)
        } else {
            // Only one call at a time: while a call is in progress, a new one is refused with a
            // toast.
            if (CallManager.getInstance().isCallInProgress()) {
                Toast.makeText(requireContext(), requireContext().getString(R.string.msg_end_call_first), Toast.LENGTH_SHORT).show()
            } else {
                try {
                    val intent = Intent(requireContext(), CallActivity::class.java)
                    intent.putExtra("remote_contact", contactDetails)
                    intent.putExtra(CallAction.key, CallAction.value)
                    // CLEAR_TOP together with NEW_TASK brings an existing CallActivity in the task
                    // forward, closing the activities above it instead of stacking another copy.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun sendMessage() {
        // A draft conversation holding an empty, read, outgoing message carries the contact into
        // the chat screen, which replaces this fragment.
        conversation =
            SmsAggregateModel(
                contactDetails,
                SmsMessage(messageStatus = MessageStatus.READ, smsType = SmsType.OUTGOING, message = "", date = ""),
            )
        conversation!!.contact.name = contactDetails.name
        conversation!!.contact.avatar = contactDetails.avatar
        conversation!!.sms.date = ""
        conversation!!.sms.message = ""

        FragmentUtil(activity as AppCompatActivity).replaceFragment(SmsChatFragment.newInstance(conversation!!), R.id.contentFragment)
    }

    private fun editContact() {
        FragmentUtil(activity as AppCompatActivity).replaceFragment(
            ContactEditFragment.newInstance(
                contactDetails,
                "edit",
                position,
            ),
            R.id.contentFragment,
        )
    }

    private fun showContactQr() {
        FragmentUtil(activity as AppCompatActivity).replaceFragment(ContactMenuSheet.newInstance(contactDetails), R.id.contentFragment)
    }

    private fun showDetailsDialog() {
        FragmentUtil(requireActivity() as AppCompatActivity).replaceFragment(ContactCardFragment.newInstance(contactDetails), R.id.contentFragment)
    }

    private fun initViews() {
        setupToolbar()
        // Read and write contacts are requested together under code 400, and a grant leads
        // onRequestPermissionsResult to call bindContactDetails.
        if (!PermissionHelper.getInstance(requireContext()).hasContactsPermission()) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS,
                ),
                400,
            )
        }
        // Listeners are attached whether or not permission is held, so taps work even with the
        // fields unbound.
        setClickListeners()
    }

    private fun setClickListeners() {
        binding.avatarImage.setOnClickListener(this)

        binding.titleText.setOnClickListener(this)
        binding.subtitleText.setOnClickListener(this)
        binding.typeText.setOnClickListener(this)
        binding.nameText.setOnClickListener(this)
        binding.amountText.setOnClickListener(this)
    }

    /**
     * A public hook that simulates a tap on the avatar, which onClick handles by popping one
     * back-stack entry.
     */
    fun triggerPrimaryClick() {
        binding.avatarImage.performClick()
    }

    private fun bindContactDetails() {
        // Both lookups are keyed on the primary phone number, and an empty result hides its
        // matching section below.
        val title = ContactCacheProvider.getInstance().getPhoneTitle(contactDetails.primaryPhoneNumber)
        val subtitle = ContactCacheProvider.getInstance().getPhoneDetail(contactDetails.primaryPhoneNumber)

        bindContactImage()
        binding.statusText.text = contactDetails.name
        binding.amountText.text = contactDetails.primaryPhoneNumber
        binding.detailText.text = contactDetails.primaryPhoneNumber
        binding.valueText.text = contactDetails.primaryPhoneNumber

        binding.dateText.text = title
        binding.noteText.text = subtitle

        // For example, a number with a title but an empty detail shows emailSection and hides
        // addressSection.
        binding.emailSection.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        binding.addressSection.visibility = if (subtitle.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun bindContactImage() {
        if (contactDetails.avatar.isEmpty()) {
            // No stored picture: show a placeholder only when the contact has a name
            if (contactDetails.name.isNotEmpty()) {
                AvatarLoader.clearImage(binding.photoImage)
            }
        } else {
            AvatarLoader.loadBytes(contactDetails.avatar, binding.photoImage)
        }
    }

    private fun showPermissionRationale() {
        val rationale = requireContext().getString(R.string.want_contact_access)
        // Confirming opens the app's system settings page, and dismissing does nothing.
        DialogLauncher.showConfirmDialog(
            requireContext(),
            "Permission Required!",
            rationale,
            "GOTO SETTINGS",
            "DISMISS",
            object : DialogCallback {
                override fun onConfirm() {
                    PermissionHelper.getInstance(requireContext()).openAppSettings()
                }

                override fun onDismiss() {
                }
            },
        )
    }

    private fun setupToolbar() {
        // Enables onCreateOptionsMenu so the edit and share items appear. It must run after
        // onCreateView because it uses the binding's toolbar.
        setHasOptionsMenu(true)
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (requireActivity() as AppCompatActivity).supportActionBar?.setCustomView(null)
    }

    private fun shareContact() {
        val name = contactDetails.name
        val mobile = contactDetails.primaryPhoneNumber

        val sendIntent = Intent()
        sendIntent.type = "text/plain"
        sendIntent.action = Intent.ACTION_SEND
        // Name and number are sent as two lines of plain text through a chooser, for example a
        // name, a newline, then the number.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "$name\n$mobile")
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share)))
    }

    companion object {
        /**
         * The keys written here are exactly the ones onCreate reads back, so this is how the
         * contact and position reach the fragment.
         */
        fun newInstance(contactDetails: ContactDetail, position: Int): ContactDetailsFragment {
            val fragment = ContactDetailsFragment()
            val args = Bundle()
            args.putSerializable("keycontactdetails", contactDetails)
            args.putInt("position", position)
            fragment.arguments = args
            return fragment
        }
    }
}
