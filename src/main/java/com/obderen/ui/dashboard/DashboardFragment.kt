/*
 * Shows a vertical list of recent contacts and routes taps on rows and text views to
 * NavigationActivity or phone verification. The fragment is the ContactState view of a
 * ContactViewModel, which is built over DashboardPresenter and the local IMS DAO. It pushes input
 * to the view model through three PublishSubjects (session, credentials and resume) and gets
 * results back through render, which branches on the state's code. Calls run in a fixed order:
 * onCreate reads the AuthInfo argument and requests permissions, then initViews wires the list,
 * the view model and the listeners and sends credentials, and each onResume re-enables the texts
 * and emits a resume event.
 */
package com.obderen.ui.dashboard

import app.ui.binding.ChatAdapter
import app.ui.binding.ItemBindingCallback
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.AuthInfo
import app.contacts2.PermissionFragment
import app.bundle.dialog.DialogCallback
import com.smile.main.SmileApp
import com.obderen.R
import com.obderen.arch.model.sms.SmsAggregateModel
import com.obderen.common.data.database.main.ImsDatabase
import com.obderen.ui.navigationDrawer.NavigationActivity
import com.obderen.ui.registeration.PhnNmbrVrfActivity
import com.obderen.ui.services.SipService
import contact.ContactDetail
import app.contacts3.BaseViewModel
import app.contacts3.ContactState
import app.contacts3.ContactViewModel
import app.crypto.AesCipher
import dashboard.DashboardPresenter
import dashboard.DashboardViewState
import app.binding.RecyclerPageBinding
import app.dialog2.DialogLauncher
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import app.ui.navigation.FragmentUtil
import app.permission.PermissionHelper
import app.logging3.PrefsStore
import app.calls.RecentContact
import app.contact.detail.RecentContactsFragment
import app.repository.ContactRepositoryImpl
import util.CallServiceLauncher
import app.otp.model.ViewState

class DashboardFragment : PermissionFragment(), View.OnClickListener, ContactState {

    companion object {
        /**
         * Stores the AuthInfo under "authInfo", the key onCreate reads back, so create the
         * fragment through this factory; dbAuthInfo is lateinit and is read in initViews.
         */
        fun newInstance(authInfo: AuthInfo) = DashboardFragment().apply {
            arguments = Bundle().apply {
                putSerializable("authInfo", authInfo)
            }
        }
    }

    private lateinit var binding: RecyclerPageBinding

    /**
     * PublishSubject keeps no values, so only observers subscribed at the moment of onNext receive
     * an event; initViews therefore attaches the view model before sendAuthCredentials emits.
     */
    private val resumeSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val credentialsSubject: PublishSubject<Pair<String, String>> = PublishSubject.create()
    private val sessionSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Lazy and built with requireContext, so its first use must come while the fragment is
     * attached.
     */
    private val contactsAdapter: ChatAdapter by lazy {
        ChatAdapter(
            context = requireContext(),
            callback = contactsItemBinder
        )
    }

    private val recentAdapter: ChatAdapter by lazy {
        ChatAdapter(
            context = requireContext(),
            callback = recentItemBinder
        )
    }

    /**
     * Built on first access in initViews: the DAO goes into ContactRepositoryImpl, that into
     * DashboardPresenter, and the presenter becomes the view model's recent-contact interactor.
     */
    private val viewModel: BaseViewModel<ContactState> by lazy {
        val dao = ImsDatabase.getDatabase(requireContext()).getImsDao()
        val presenter = DashboardPresenter(contactRepo = ContactRepositoryImpl(contactDao = dao))
        ContactViewModel(getRecentContactInteractor = presenter)
    }

    private lateinit var dbAuthInfo: AuthInfo

    private val contactsItemBinder = object : ItemBindingCallback {

        // Returns the same constant whatever argument it gets.
        override fun getItemWidth(articleWidthFor: Int): Int =
            2131493044

        override fun bindView(view: View, getAdapterPosition: () -> Int) {
            super.bindView(view, getAdapterPosition)
            // The position is read when the row is tapped, not when it is bound, so the item
            // matches the row's current place after the list changes.
            view.setOnClickListener { openNavigationWithItem(contactsAdapter.getItem(getAdapterPosition()) as SmsAggregateModel) }
        }
    }

    private val recentItemBinder = object : ItemBindingCallback {

        override fun getItemWidth(articleWidthFor: Int): Int =
            2131493055

        override fun bindView(view: View, getAdapterPosition: () -> Int) {
            super.bindView(view, getAdapterPosition)
            view.setOnClickListener {
                try {
                    // Any failure in the lookup, the cast to RecentContact or the launch is
                    // caught, and the tap then does nothing.
                    openContactDetail((recentAdapter.getItem(getAdapterPosition()) as RecentContact).contact)
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is assigned only here, so every other method that touches binding must run
        // after onCreateView.
        binding = RecyclerPageBinding.inflate(layoutInflater)

        return binding.root
    }

    /**
     * permissions and grantResults are parallel arrays for request code 0 from
     * requestMissingPermissions. Only a RECORD_AUDIO denial shows the settings dialog; for
     * example, results [DENIED, GRANTED] for [RECORD_AUDIO, READ_CONTACTS] show it once.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            0 -> {
                val len = permissions.size
                for (i in 0 until len) {
                    when (permissions[i]) {
                        android.Manifest.permission.RECORD_AUDIO -> {
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                showPermissionDialog()
                            } else {
                                Log.i("[Dashboard Activity]", "Bluetooth Permission Granted.")
                            }
                        }
                        android.Manifest.permission.BLUETOOTH_CONNECT -> {
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                Log.i("[Dashboard Activity]", "Bluetooth Permission Granted.")
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun sessionIntent(): Observable<Boolean> = sessionSubject

    /**
     * Both values are trimmed before observers see them, so (" 123 ", "abc\n") arrives as ("123",
     * "abc").
     */
    override fun credentialsIntent(): Observable<Pair<String, String>> = credentialsSubject.map { TrimPairMapper(it) }

    override fun resumeIntent(): Observable<Boolean> = resumeSubject

    override fun render(viewState: ViewState) {
        when (viewState.code) {
            // Code 0 starts SipService and then marks the login in prefs. It is skipped when the
            // fragment is detached, and start failures are logged and leave the login unmarked.
            0 -> {
                context?.let {
                    try {
                        val intent = Intent(SmileApp.get(), SipService::class.java)
                        CallServiceLauncher.startService(requireActivity(), intent)
                        PrefsStore.getInstance().putBoolean("comLogin", true)
                    } catch (e: Exception) {
                        Log.e("[Dashboard Activity]", "Failed to start SipService", e)
                    }
                }
            }
            112 -> {
                // Expects the state to be a DashboardViewState whose list is an ArrayList,
                // otherwise the casts throw.
                val recentContacts = (viewState as DashboardViewState).recent_contacts as ArrayList<RecentContact>
                recentAdapter.setItems(recentContacts)
            }
            2 -> {
                activity?.finish()
                // Falls back to the literal "accounts" when no account is stored;
                // openPhoneVerification writes the value back before starting the activity.
                val alId = PrefsStore.getInstance().getString("accounts", "accounts")!!
                openPhoneVerification(alId)
            }
        }
    }

    /**
     * The clicked view's id is passed on as the "fragment_name" extra, so NavigationActivity
     * receives the id of the tapped text view. infoText and emptyText are disabled to block repeat
     * taps until onResume enables them again, and errorText closes the host activity instead of
     * navigating.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.infoText.id -> {
                binding.infoText.isEnabled = false
                openNavigationFragment(v?.id)
            }
            binding.emptyText.id -> {
                binding.emptyText.isEnabled = false
                openNavigationFragment(v?.id)
            }
            binding.subtitleText.id -> openNavigationFragment(v?.id)
            binding.titleText.id -> openNavigationFragment(v?.id)
            binding.errorText.id -> activity?.finish()
            else -> openNavigationFragment(v?.id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists, so the permission request may appear before the list is
        // drawn.
        arguments?.let {
            dbAuthInfo = it.getSerializable("authInfo") as AuthInfo
        }
        requestMissingPermissions()
    }

    override fun onResume() {
        super.onResume()
        binding.emptyText.isEnabled = true
        binding.subtitleText.isEnabled = true
        binding.infoText.isEnabled = true
        // Fires on every resume, the first one included.
        resumeSubject.onNext(true)
    }

    private fun openPhoneVerification(alId: String) {
        PrefsStore.getInstance().putString("accounts", alId)
        val intent = Intent(requireContext(), PhnNmbrVrfActivity::class.java)
        startActivity(intent)
    }

    private fun bindClickListeners() {
        // All five text views share this fragment as their listener, and onClick tells them apart
        // by id.
        binding.titleText.setOnClickListener(this)
        binding.infoText.setOnClickListener(this)
        binding.subtitleText.setOnClickListener(this)
        binding.emptyText.setOnClickListener(this)
        binding.errorText.setOnClickListener(this)
    }

    private fun setupToolbar() {
        // The host must be an AppCompatActivity or the cast throws; the sideNavFragment container
        // is filled with a RecentContactsFragment that shows details.
        val activity = getActivity() as AppCompatActivity
        FragmentUtil(activity).replaceFragment(RecentContactsFragment.newInstance(showDetails = true), R.id.sideNavFragment)
    }

    private fun showPermissionDialog() {
        requireContext().getString(2131952262)
        // The positive button opens the app's system settings, and the negative button only closes
        // the dialog.
        val callback = object : DialogCallback {
            override fun onNegativeClick() {}

            override fun onPositiveClick() {
                PermissionHelper.getInstance(requireContext()).openAppSettings()
            }
        }
        DialogLauncher.showConfirmDialog(
            requireContext(),
            title = "Permission Required",
            message = "For a seamless calls and messaging experience, Ringwave requires some additional permissions.",
            positiveBtnText = "SETTINGS",
            negativeBtnText = "DISMISS",
            callback = callback
        )
    }

    private object TrimPairMapper : (Pair<String, String>) -> Pair<String, String> {
        override fun invoke(it: Pair<String, String>): Pair<String, String> {
            return Pair(it.first.trim(), it.second.trim())
        }
    }

    private fun sendAuthCredentials() {
        try {
            // Emits (smileNumber, decrypted activation number) only when smileNumber is not null;
            // if decryption or anything else throws, nothing is emitted.
            dbAuthInfo.smileNumber?.let { aluId ->
                credentialsSubject.onNext(
                    Pair(
                        first = aluId,
                        second = AesCipher.decrypt(dbAuthInfo.activationNumber)
                    )
                )
            }
        } catch (e: Exception) {
        }
    }

    private fun requestMissingPermissions() {
        // Holds only the permissions that are not yet granted, so a fully granted app makes no
        // request.
        val pendingPermissions = ArrayList<String>()

        if (!PermissionHelper.getInstance(requireContext()).hasRecordAudioPermission()) {
            pendingPermissions.add(android.Manifest.permission.RECORD_AUDIO)
        }
        // BLUETOOTH_CONNECT exists only from API 31 (S) on, so on API 30 with audio missing the
        // list is just [RECORD_AUDIO].
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PermissionHelper.getInstance(requireContext()).hasBluetoothConnectPermission()) {
            pendingPermissions.add(android.Manifest.permission.BLUETOOTH_CONNECT)
        }
        if (!PermissionHelper.getInstance(requireContext()).hasPhoneStatePermission()) {
            pendingPermissions.add(android.Manifest.permission.READ_PHONE_STATE)
        }

        if (!PermissionHelper.getInstance(requireContext()).hasContactsPermission()) {
            pendingPermissions.add(android.Manifest.permission.READ_CONTACTS)
        }

        if (!PermissionHelper.getInstance(requireContext()).hasWriteContactsPermission()) {
            pendingPermissions.add(android.Manifest.permission.WRITE_CONTACTS)
        }

        if (pendingPermissions.isNotEmpty()) {
            // Request code 0 is the code onRequestPermissionsResult handles.
            requestPermissions(
                pendingPermissions.toTypedArray(),
                0
            )
        }
    }

    private fun openNavigationFragment(@IdRes fragmentId: Int?) {
        startActivityForResult(
            Intent(requireContext(), NavigationActivity::class.java).putExtra(
                "fragment_name",
                fragmentId
            ),
            -1
        )
    }

    private fun openNavigationWithItem(model: SmsAggregateModel) {
        var bundle = Bundle()
        // Here "fragment_name" holds an Int id, while openContactDetail puts a String under the
        // same key, so the receiver must handle both types.
        bundle.putInt("fragment_name", R.id.newMessageFragment)
        bundle.putSerializable("data", model)

        startActivityForResult(
            Intent(
                requireContext(),
                NavigationActivity::class.java
            ).putExtras(bundle),
            -1
        )
    }

    private fun openContactDetail(item: ContactDetail) {
        try {
            val bundle = Bundle()
            bundle.putString("fragment_name", "contact_detail_fragment")
            bundle.putSerializable("data", item)

            startActivityForResult(
                Intent(
                    requireContext(),
                    NavigationActivity::class.java
                ).putExtras(bundle),
                -1
            )
        } catch (e: Exception) {
        }
    }

    /**
     * The order matters: the list is attached, then the view model, then the listeners and the
     * side fragment, and credentials are sent last so the attached view model can receive them.
     */
    private fun initViews() {
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recentAdapter.attachTo(binding.recyclerList, layoutManager)
        viewModel.attachView(this@DashboardFragment)
        bindClickListeners()
        setupToolbar()
        if (dbAuthInfo != null)
            sendAuthCredentials()
    }
}
