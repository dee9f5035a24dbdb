/*
 * Connects a custom keypad, a search field and a contact list to a presenter and to the call
 * screen. Key presses become key events on the field. Each text change is pushed into a
 * PublishSubject that createSearchObservable exposes, and results come back through
 * onViewStateChanged as code 116 (the full contact list, stored once) or code 0 (the rows to
 * show). Calls from a row or from the typed number go through startCall, which refuses while
 * CallManager reports a call and otherwise opens CallActivity. setupViews fixes the order of setup
 * after onCreateView has created the binding.
 */
package dialer

import io.reactivex.rxjava3.core.Observable
import app.ui.binding.ChatAdapter
import app.ui.binding.ItemBindingCallback
import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.contacts2.PermissionFragment
import app.binding.MainListBinding
import cache.ContactCacheProvider
import app.locale.CallManager
import com.smile.common.preferences.SmilePreferences as AppPreferences
import com.obderen.R
import com.obderen.ui.callService.CallActivity
import com.obderen.ui.services.SipService
import contact.ContactDetail
import app.contact.detail.ContactEditFragment
import dialer2.DialerPresenter
import dialpad.DialerView
import app.bundle.dialog.DialogCallback
import app.ui.navigation.FragmentUtil
import app.permission.PermissionHelper
import app.dialer.DialerViewState
import app.dialer.CallHistoryLoader
import app.otp.model.ViewState
import app.dialog2.CallAction
import app.dialog2.DialogLauncher
import app.dialog2.InputValidator
import java.util.Locale
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Dialer screen: a custom keypad types into etSearch, the typed text filters the contact list, and
 * a call starts from a tapped contact or the typed number. Instances come from newInstance, which
 * keeps both values in the arguments, and initialNumber is placed in the field once the view exists.
 */
class DialerFragment : 
    PermissionFragment(), View.OnClickListener, View.OnLongClickListener, PopupMenu.OnMenuItemClickListener, ItemBindingCallback, DialerView {

    private val showSelfNumber: Boolean get() = requireArguments().getBoolean("showSelfNumber")
    /**
     * Falls back to an empty string when the argument is absent, so restoreSearchText then clears
     * the field.
     */
    private val initialNumber: String get() = requireArguments().getString("initialNumber", "")

    /**
     * Assigned in onCreateView; because it is lateinit, any method that touches the views before
     * then throws.
     */
    private lateinit var binding: MainListBinding

    /**
     * Alias of binding.etSearch, set first in setupViews because the text watcher, key sending and
     * restoreSearchText all read it.
     */
    private lateinit var searchView: EditText

    /**
     * Guards the code 116 branch of onViewStateChanged so the full contact list is stored only
     * from the first such state.
     */
    private var hasLoadedContacts: Boolean = false

    /**
     * Snapshot that every search emission is paired with; it stays null until a code 116 state
     * arrives or a contact is added through the fragment result.
     */
    private var contactList: List<ContactDetail>? = null

    /**
     * Emits true once in setupViews, after the presenter is attached; a PublishSubject does not
     * replay, so only subscribers present at that moment see it.
     */
    private val visibilitySubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Receives the raw field text on every change and again after a contact is added, which
     * re-runs the current search.
     */
    private var searchQuerySubject: PublishSubject<String> = PublishSubject.create()
    /**
     * Loaded from preferences in setupViews; each keypad press checks them to decide on the DTMF
     * tone and the vibration.
     */
    private var keypadTones: Boolean = false
    private var keypadVibration: Boolean = false
    /**
     * Updated on each row tap before the call starts.
     */
    private var selectedPosition = 0

    /**
     * Created lazily on first access, in setupViews, because requireContext only works once the
     * fragment is attached.
     */
    val bundlesAdapter: ChatAdapter by lazy {
        ChatAdapter(requireContext(), this)
    }

    /**
     * Built lazily over the shared ContactCacheProvider instance, so the presenter reads the same
     * cache that new contacts are added to.
     */
    private val contactsViewModel: DialerPresenter by lazy {
        DialerPresenter(
            CallHistoryLoader(
                ContactCacheProvider.getInstance()
            )
        )
    }

    /**
     * Inflates the layout and keeps the binding that every other method uses.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MainListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // The alias must be set before setClickListeners, which installs the watcher on it.
        searchView = binding.etSearch
        // Stops the system keyboard from opening on focus, so text comes only from the on-screen
        // keypad and from paste.
        binding.etSearch.showSoftInputOnFocus = false
        bundlesAdapter.attachTo(binding.rvBundlesList)
        contactsViewModel.attach(this)
        // Sent after attach so that any subscription the presenter made during attach receives it.
        visibilitySubject.onNext(true)
        registerContactAddedListener()
        loadKeypadPreferences();
        setClickListeners()
        // Runs after the watcher is installed, so the initial number also passes through
        // searchQuerySubject and starts a search.
        restoreSearchText()
        requestMissingPermissions()
    }

    private fun registerContactAddedListener() {
        // Listens on the activity's fragment manager for results under "Added_Contact", scoped to
        // the view lifecycle so the listener is dropped with the view.
        requireActivity().supportFragmentManager.setFragmentResultListener("Added_Contact", viewLifecycleOwner) { _, bundle ->
            if (bundle.containsKey("NewContact")) {
                // A missing or null "NewContact" value leaves the list and the search unchanged.
                val contact = bundle.getSerializable("NewContact") as ContactDetail?
                contact?.let {
                    ContactCacheProvider.getInstance().addContact(it)
                    // Reloads the snapshot from the cache after the insert, then re-emits the
                    // current text so the list is filtered again with the new contact.
                    contactList = ContactCacheProvider.getInstance().contacts
                    searchQuerySubject.onNext(searchView.text.toString())
                }
            }
        }
    }

    private fun setClickListeners() {
        binding.key0.setOnClickListener(this)
        binding.key0.setOnLongClickListener(this)
        binding.key1.setOnClickListener(this)
        binding.key2.setOnClickListener(this)
        binding.key3.setOnClickListener(this)
        binding.key4.setOnClickListener(this)
        binding.key5.setOnClickListener(this)
        binding.key6.setOnClickListener(this)
        binding.key7.setOnClickListener(this)
        binding.key8.setOnClickListener(this)
        binding.key9.setOnClickListener(this)
        binding.keyPound.setOnClickListener(this)
        binding.keyStar.setOnClickListener(this)
        binding.rightIcon.setOnClickListener(this)
        binding.rightIcon.setOnLongClickListener(this)
        binding.backIcon.setOnClickListener(this)
        binding.leftIcon.setOnClickListener(this)
        // Only key0, rightIcon and etSearch get long-press handling; the other keys react to a
        // plain click only.
        binding.etSearch.setOnLongClickListener(this)
        binding.clearIcon.setOnClickListener(this)
        searchView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                PhoneNumberFormattingTextWatcher()
                // Each edit, whether from a key, a paste or setText, emits the whole current text,
                // not only the change.
                searchQuerySubject.onNext(s.toString())
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun loadKeypadPreferences() {
        // Both flags default to true when the preference has never been set.
        keypadVibration = AppPreferences.getInstance().getBoolean("keypad_vibration", true)!!
        keypadTones = AppPreferences.getInstance().getBoolean("keypad_tones", true)!!
    }

    /**
     * An ACTION_DOWN event sent straight to the EditText is handled by its key listener: digit,
     * star and pound codes insert at the cursor and KEYCODE_DEL removes the character before it.
     */
    private fun sendKeyToSearch(keyCode: Int) {
        val keyEvent = KeyEvent(KeyEvent.ACTION_DOWN, keyCode)
        searchView.onKeyDown(keyCode, keyEvent)
    }

    /**
     * Used by the long press on key0 to insert a plus sign at the cursor through the same key
     * handling.
     */
    private fun sendLongPressKey(keyCode: Int) {
        val keyEvent = KeyEvent(KeyEvent.ACTION_DOWN, keyCode)
        searchView.onKeyDown(keyCode, keyEvent)
    }

    /**
     * Shown whenever a required permission is missing or denied; confirming opens the app's
     * settings page, and dismissing does nothing.
     */
    private fun showPermissionDialog() {
        requireContext().getString(2131952262)
        DialogLauncher.showConfirmDialog(requireContext(), "Permission Required!",
            "For a seamless calls and messaging experience, CallBridge requires some additional permissions.",
           "GOTO SETTINGS", "DISMISS", object : DialogCallback {
                override fun onCancel() {}
                override fun onConfirm() {
                    PermissionHelper.getInstance(requireContext()).openAppSettings()
                }
            })
    }

    /**
     * Sets the clear icon to the given visibility, whether or not the field has text.
     */
    private fun setClearButtonVisibility(visibility: Int) {
        if (!InputValidator.isEmpty(searchView)) {
            binding.clearIcon.visibility = visibility
        } else {
            binding.clearIcon.visibility = visibility
        }
    }

    /**
     * Writes the argument value into the field; the watcher turns it into the first search query.
     */
    private fun restoreSearchText() {
        searchView.setText(initialNumber)
    }

    /**
     * Shows a popup anchored to the field and aligned to its right; onMenuItemClick handles the
     * chosen item.
     */
    private fun showContextMenu(view: View) {
        val menu = PopupMenu(requireContext(), view, Gravity.RIGHT);
        menu.inflate(2131623943);
        menu.setOnMenuItemClickListener(this);
        menu.show();
    }

    /**
     * Pops one fragment only when the host activity's simple class name is "NavigationActivity";
     * under any other host, or when detached, the tap does nothing.
     */
    private fun goBack() {
        if (getActivity() != null && getActivity()!!::class.simpleName == "NavigationActivity") {
            FragmentUtil((requireActivity() as AppCompatActivity)).popOne()
        }
    }

    /**
     * The position supplier is read at tap time, so the row is resolved at its current adapter
     * position.
     */
    private fun onBundleItemClicked(getAdapterPosition: () -> Int, view: View) {
        selectedPosition = getAdapterPosition()
        val item: ContactDetail = bundlesAdapter.getItem(getAdapterPosition()) as ContactDetail
        // A row call needs record-audio, read-contacts and write-contacts permission; if any is
        // missing, the settings dialog appears instead.
        if (PermissionHelper.getInstance(requireContext()).hasRecordAudioPermission() &&
            PermissionHelper.getInstance(requireContext()).hasContactsPermission() &&
            PermissionHelper.getInstance(requireContext()).hasWriteContactsPermission()
        ) {
            startCall(item)
        } else {
            showPermissionDialog()
        }
    }

    /**
     * Collects only the permissions not yet held and makes one request with code 1, which
     * onRequestPermissionsResult matches; when everything is held, no request is made.
     */
    private fun requestMissingPermissions() {
        val wantedPermissions = mutableListOf<String>()
        if (!PermissionHelper.getInstance(requireContext()).hasRecordAudioPermission()) {
            wantedPermissions.add(Manifest.permission.RECORD_AUDIO)
        }
        // BLUETOOTH_CONNECT is a runtime permission only from Android 12 (S), so it is requested
        // only there and only when hasAllPermissions reports false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!PermissionHelper.getInstance(requireContext()).hasAllPermissions()) {
                wantedPermissions.add(Manifest.permission.BLUETOOTH_CONNECT)
            }
        }
        if (!PermissionHelper.getInstance(requireContext()).hasPhoneStatePermission()) {
            wantedPermissions.add(Manifest.permission.READ_PHONE_STATE)
        }
        if (!PermissionHelper.getInstance(requireContext()).hasContactsPermission()) {
            wantedPermissions.add(Manifest.permission.READ_CONTACTS)
        }

        if (wantedPermissions.isNotEmpty()) {
            requestPermissions(wantedPermissions.toTypedArray(), 1)
        }
    }

    /**
     * Builds a contact for a typed number by looking up its display name and avatar in the cache,
     * then hands it to startCall.
     */
    private fun dialNumber(number: String) {
        val contactCacheProvider = ContactCacheProvider.getInstance()
        val name = contactCacheProvider.getDisplayName(number)
        val avatar = contactCacheProvider.getAvatar(number)!!
        startCall(ContactDetail(name, number, avatar = avatar))
    }

    /**
     * Example: a ring-stream volume of 5 gives a ToneGenerator volume of 70 on the music stream.
     * The tone lasts 100 ms, and any failure while creating or starting the generator is only
     * printed.
     */
    private fun playTone(tone: Int) {
        try {
            val audioManager = activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val volume = audioManager.getStreamVolume(AudioManager.STREAM_RING)
            val toneGenerator = ToneGenerator(AudioManager.STREAM_MUSIC, volume * 14)
            toneGenerator.stopTone()
            toneGenerator.startTone(tone, 100)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Above Android O (API 27 and later) a 100 ms one-shot effect at default amplitude is used; at
     * O and below the older 200 ms call is used.
     */
    private fun vibrate() {
        val v = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            v!!.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            v?.vibrate(200)
        }
    }

    /**
     * Single entry point for both row taps and typed numbers. While CallManager reports a call in
     * progress, it shows a toast and returns without starting anything.
     */
    private fun startCall(model: ContactDetail) {
        if (CallManager.getInstance().isCallInProgress()) {
            Toast.makeText(
                requireContext(), requireContext().getString(2131951754),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // The contact travels as the "remote_contact" extra, along with the CallAction key and
        // value pair.
        val intent = Intent(requireContext(), CallActivity::class.java).apply {
            putExtra("remote_contact", model)
            // NEW_TASK with CLEAR_TOP brings an existing CallActivity forward, closing anything
            // above it, instead of stacking a second one.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra(CallAction.key, CallAction.value)
        }

        startActivity(intent)
    }

    /**
     * Replaces the main content with the contact editor in "create" mode, with position -1 and the
     * typed number as the primary phone number.
     */
    private fun showAddContactDialog(number: String) {
        FragmentUtil((activity as AppCompatActivity)).replaceFragment(
            ContactEditFragment.newInstance(
                ContactDetail(
                    primaryPhoneNumber = number
                ),
                "create", position = -1
            ),
            R.id.contentFragment
        )
    }

    // True when the text after the cursor starts with a plus sign
    fun isPlusAtCursor(): Boolean {
        // Example: for text "+12" with the cursor at 0, the rest is "+12" and the result is true;
        // with the cursor at 1 the rest is "12" and the result is false. Keypad keys use this to
        // avoid inserting anything in front of a plus sign.
        val cursorPosition = binding.etSearch.selectionStart
        val text = binding.etSearch.text.toString()
        val charactersAfterCursor = text.subSequence(cursorPosition, text.length)
        return charactersAfterCursor.startsWith("+")
    }

    /**
     * Lets callers outside the fragment trigger the same path as tapping the back icon.
     */
    fun performBackClick() {
        binding.backIcon.performClick()
    }

    override fun createSearchObservable(): Observable<Pair<String, List<ContactDetail>?>> {
        // Only the last text within a 100 ms pause passes, so typing "Ab" quickly yields just
        // "ab". The contact snapshot is read after the debounce, so it reflects any contact added
        // in the meantime.
        return searchQuerySubject
            .debounce(100L, TimeUnit.MILLISECONDS)
            .map { it.lowercase(Locale.ROOT) }
            .map { Pair(it, contactList) }
    }

    override fun getItemWidth(position: Int): Int {
        return 2131493037
    }

    override fun onViewStateChanged(viewState: ViewState) {
        // Stores the first full list only; later code 116 states are ignored because the flag
        // stays set.
        if (viewState.code == 116 && !hasLoadedContacts) {
            (viewState as DialerViewState).ContactList.let {
                contactList = it
            }
            hasLoadedContacts = true
        }

        // Code 0 carries the rows to display. Example: no match for typed "555" shows the clear
        // icon, which leads to showAddContactDialog; no rows with an empty field hides both the
        // subtitle and the clear icon.
        if (viewState.code == 0) {
            val contacts = (viewState as DialerViewState).ContactList
            bundlesAdapter.items = ArrayList(contacts)
            if (contacts.isEmpty()) {
                if (InputValidator.isEmpty(binding.etSearch)) {
                    binding.subtitleText.visibility = View.GONE
                    setClearButtonVisibility(View.GONE)
                    return
                }
            }
            if (contacts.isNotEmpty()) {
                setClearButtonVisibility(View.GONE)
            } else {
                setClearButtonVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * The subject is returned as a plain Observable, so callers can subscribe to it but cannot
     * emit into it.
     */
    override fun getVisibilitySubject(): Observable<Boolean> {
        return visibilitySubject
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.key0 -> {
                // Every keypad key below follows the same steps: skip if a plus sign follows the
                // cursor, send the key event, then play the matching DTMF tone and vibrate
                // according to the preference flags.
                if (isPlusAtCursor()) return
                sendKeyToSearch(KeyEvent.KEYCODE_0)
                if (keypadTones) {
                    playTone(ToneGenerator.TONE_DTMF_0)
                }
                if (keypadVibration) {
                    vibrate()
                }
            }
            R.id.key1 -> {
                if (isPlusAtCursor()) return
                sendKeyToSearch(KeyEvent.KEYCODE_1)
                if (keypadTones) {
                    playTone(ToneGenerator.TONE_DTMF_1)
                }
                if (keypadVibration) {
                    vibrate()
                }
            }
            R.id.key2 -> {
                if (isPlusAtCursor()) return
                sendKeyToSearch(KeyEvent.KEYCODE_2)
                if (keypadTones) {
                    playTone(ToneGenerator.TONE_DTMF_2)
                }
                if (keypadVibration) {
                    vibrate()
                }
            }
            R.id.key3 -> {
                if (isPlusAtCursor()) return
                sendKeyToSearch(KeyEvent.KEYCODE_3)
                if (keypadTones) {
                    playTone(ToneGenerator.TONE_DTMF_3)
                }
                if (keypadVibration) {
                    vibrate()
                }
            }
            R.id.key4 -> {
                if (isPlusAtCursor()) return
                sendKeyToSearch(KeyEvent.KEYCODE_4)
                if (keypadTones) {
                    playTone(ToneGenerator.TONE_DTMF_4)
                }
                if (keypadVibration) {
                    vibrate()
                }
            }
            R.id.key5 -> {
                if (isPlusAtCursor()) return
                sendKeyToSearch(KeyEvent.KEYCODE_5)
                if (keypadTones) {
                    playTone(ToneGenerator.TONE_DTMF_5)
                }
                if (keypadVibration) {
                    vibrate()
                }
            }
            R.id.key6 -> {
                if (isPlusAtCursor()) return
                sendKeyToSearch(KeyEvent.KEYCODE_6)
                if (keypadTones) {
                    playTone(ToneGenerator.TONE_DTMF_6)
                }
                if (keypadVibration) {
                    vibrate()
                }
            }
            R.id.key7 -> {
                if (isPlusAtCursor()) return
                sendKeyToSearch(KeyEvent.KEYCODE_7)
                if (keypadTones) {
                    playTone(ToneGenerator.TONE_DTMF_7)
                }
                if (keypadVibration) {
                    vibrate()
                }
            }
            R.id.key8 -> {
                if (isPlusAtCursor()) return
                sendKeyToSearch(KeyEvent.KEYCODE_8)
                if (keypadTones) {
                    playTone(ToneGenerator.TONE_DTMF_8)
                }
                if (keypadVibration) {
                    vibrate()
                }
            }
            R.id.key9 -> {
                if (isPlusAtCursor()) return
                sendKeyToSearch(KeyEvent.KEYCODE_9)
                if (keypadTones) {
                    playTone(ToneGenerator.TONE_DTMF_9)
                }
                if (keypadVibration) {
                    vibrate()
                }
            }
            R.id.keyPound -> {
                if (isPlusAtCursor()) return
                sendKeyToSearch(KeyEvent.KEYCODE_POUND)
                if (keypadTones) {
                    playTone(ToneGenerator.TONE_DTMF_P)
                }
                if (keypadVibration) {
                    vibrate()
                }
            }
            R.id.keyStar -> {
                if (isPlusAtCursor()) return
                sendKeyToSearch(KeyEvent.KEYCODE_STAR)
                if (keypadTones) {
                    playTone(ToneGenerator.TONE_DTMF_S)
                }
                if (keypadVibration) {
                    vibrate()
                }
            }
            // A short tap deletes one character before the cursor; a long press, in onLongClick,
            // clears the whole field.
            R.id.rightIcon -> {
                sendKeyToSearch(KeyEvent.KEYCODE_DEL)
            }
            R.id.backIcon -> {
                goBack()
            }
            // Opens the contact editor prefilled with whatever is typed, including an empty
            // string.
            R.id.clearIcon -> {
                showAddContactDialog(searchView.text.toString())
            }
            R.id.leftIcon -> {
                // Dialing a typed number requires all four permission checks to pass; otherwise
                // the settings dialog is shown instead.
                if (PermissionHelper.getInstance(requireContext()).hasContactsPermission() &&
                    PermissionHelper.getInstance(requireContext()).hasWriteContactsPermission() &&
                    PermissionHelper.getInstance(requireContext()).hasRecordAudioPermission() &&
                    PermissionHelper.getInstance(requireContext()).hasAllPermissions()
                ) {
                    // Nothing happens while the SIP service reports an active call or when the
                    // field is empty.
                    if (!SipService.callActive && !TextUtils.isEmpty(searchView.text)) {
                        val address = searchView.text.toString()
                        searchView.setText(address)
                        // Example: a 21-character entry shows "Invalid Number" and is not dialed;
                        // 20 characters or fewer go on to dialNumber.
                        if (address.length > 20) {
                            Toast.makeText(requireContext(), "Invalid Number", Toast.LENGTH_SHORT).show()
                            return
                        }
                        dialNumber(address)
                    }
                } else {
                    showPermissionDialog()
                }
            }
        }
    }

    fun onCreateContextMenuPlaceholderGuard() = Unit

    /**
     * Returning true consumes the long press; returning false leaves it unconsumed.
     */
    override fun onLongClick(v: View?): Boolean {
        when (v?.id) {
            R.id.rightIcon -> {
                searchView.text.clear()
                return true
            }
            R.id.key0 -> {
                // Long press on 0 types a plus sign, unless the number already starts with one
                val number = binding.etSearch.text
                if (number.startsWith("+")) {
                    return false
                } else if (binding.etSearch.length() > 0) {
                    if (binding.etSearch.text.startsWith("+")) {
                        return false
                    }
                    sendLongPressKey(KeyEvent.KEYCODE_PLUS)
                    if (keypadTones) {
                        playTone(ToneGenerator.TONE_DTMF_0)
                    }
                    if (keypadVibration) {
                        vibrate()
                    }
                    return true
                } else {
                    sendLongPressKey(KeyEvent.KEYCODE_PLUS)
                    if (keypadTones) {
                        playTone(ToneGenerator.TONE_DTMF_0)
                    }
                    if (keypadVibration) {
                        vibrate()
                    }
                    return true
                }
            }
            R.id.etSearch -> {
                // Opens the paste menu but returns false, so the long press is not consumed.
                showContextMenu(binding.etSearch)
                return false
            }
        }
        return false
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item != null) {
            when (item.itemId) {
                R.id.dial_paste -> {
                    val clipboard =
                        requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // Reads only the first clip item; an empty clipboard or a non-text item leaves
                    // the field as it was, and the method still returns true.
                    val data = clipboard.primaryClip
                    val text = data?.getItemAt(0)?.text
                    text?.let { copiedText ->
                        // Keep digits only
                        val plainText = copiedText.toString().replace("[^\\d]".toRegex(), "")
                        // Example: "+1 (555) 010-0000" is pasted as "15550100000"; the plus sign
                        // is removed along with the other non-digits.
                        binding.etSearch.setText(plainText)
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Handles only request code 1, from requestMissingPermissions, and walks the results by index.
     * Denied audio or contacts permission shows the settings dialog, Bluetooth is only logged, and
     * READ_PHONE_STATE has no branch.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 1) {
            for (i in permissions.indices) {
                val permission = permissions[i]
                when (permission) {
                    Manifest.permission.RECORD_AUDIO -> {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            showPermissionDialog()
                        } else {
                            Log.i("[Dialer Activity]", "Bluetooth Permission Granted.")
                        }
                    }
                    Manifest.permission.BLUETOOTH_CONNECT -> {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            Log.i("[Dialer Activity]", "Bluetooth Permission Granted.")
                        }
                    }
                    Manifest.permission.READ_CONTACTS -> {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            showPermissionDialog()
                        } else {
                            Log.i("[Dialer Activity]", "Bluetooth Permission Granted.")
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Moves the cursor to the end so keypad input appends after returning to the screen.
        searchView.setSelection(searchView.text.length)
    }

    override fun bindView(v: View, getAdapterPosition: () -> Int) {
        // The superclass binding runs first; then the whole row's click is replaced by the call
        // path.
        super.bindView(v, getAdapterPosition)

        // Bind custom clicks
        v.setOnClickListener {
            onBundleItemClicked(getAdapterPosition, it)
        }
    }

    companion object {
        /**
         * Stores both values in the arguments bundle so they are read back through the argument
         * getters whenever the fragment is recreated.
         */
        fun newInstance(showSelfNumber: Boolean, contactNumber: String): DialerFragment {
            return DialerFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("showSelfNumber", showSelfNumber)
                    putString("initialNumber", contactNumber)
                }
            }
        }
    }

}
