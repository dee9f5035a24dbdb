/*
 * Collects a phone number and airtime amount, exposes them to the presenter as Rx streams, and
 * moves to the payment screen once a rendered state carries account details. The number can come
 * from the account list dialog, the contact picker, or typing (guests, or after cancelling the
 * dialog). The shared `manualEntry` flag records which source filled the field, and submit checks
 * the length only for typed numbers. `binding` is inflated in `onCreateView` before
 * `onViewCreated` attaches the presenter. Non-guest number taps read the companion list set by
 * `newInstance`, so the fragment must be built through that factory.
 */
package airtime.recharge

import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.core.Observable
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.accounts.picker.AccountListListener
import app.binding.SettingsFormBinding
import app.contacts2.PermissionFragment
import app.dialog2.DialogLauncher
import app.dialog2.KeyboardUtils
import app.dialog2.NumberLimits
import app.dialog2.SnackbarUtils
import app.otp.model.ViewState
import app.recharge.presenter.BaseWalletPresenter
import app.recharge.presenter.WalletCardsPresenter
import app.recharge.presenter.WalletCardsView
import app.ui.navigation.FragmentUtil
import com.smile.common.models.AccountsDto
import com.smile.common.preferences.PreferenceUtils
import com.smile.common.preferences.SmilePreferences
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import wallet.recharge.AccountViewState
import io.reactivex.rxjava3.subjects.PublishSubject
import airtime.AirtimeRechargeFragment as AirtimePaymentFragment

class AirtimeRechargeFragment : PermissionFragment(), WalletCardsView {

    private lateinit var binding: SettingsFormBinding

    /**
     * Built lazily, so the first access is `attach` in `onViewCreated`, after `requireContext()`
     * is usable.
     */
    private val presenter: BaseWalletPresenter by lazy {
        WalletCardsPresenter(requireContext())
    }

    /**
     * A PublishSubject gives each click only to subscribers present at that moment, so earlier
     * taps are not replayed.
     */
    private val submitSubject = PublishSubject.create<Boolean>()

    private var guest = false

    private var manualEntry = false

    private var countryIndex = 0

    companion object {

        /**
         * Held in the companion rather than in arguments, so every instance reads whichever list
         * the latest `newInstance` call stored.
         */
        private lateinit var accountsList: ArrayList<AccountsDto>

        fun newInstance(accounts: ArrayList<AccountsDto>): AirtimeRechargeFragment {
            accountsList = accounts
            return AirtimeRechargeFragment()
        }
    }

    /**
     * Calling this replaces the save button's click listener. Only typed numbers are checked
     * against `NumberLimits`; numbers from the list or contacts always pass.
     */
    override fun observeSubmitNumber(): Observable<String> {
        binding.saveButton.setOnClickListener { view ->
            KeyboardUtils.clearFocusAndHide(requireActivity(), binding.tvSmileVoiceNumber)
            val validNumber = if (manualEntry) {
                val length = binding.tvSmileVoiceNumber.text.toString().length
                if (length < NumberLimits.minLength() || length > NumberLimits.maxLength()) {
                    SnackbarUtils.showSnackbar(activity, getString(R.string.invalid_account_number), true)
                    false
                } else {
                    true
                }
            } else {
                true
            }

            if (validNumber) {
                submitSubject.onNext(true)
            }
        }

        return submitSubject
                .filter { it }
                .map {
                    // Emits an empty string until `renderState` has set a view model on the
                    // binding.
                    if (binding.viewModel != null)
                        normalizePhoneNumber(binding.tvSmileVoiceNumber.text.toString())
                    else
                        ""
                }
    }

    override fun observeNumberInput(): Observable<String> =
            binding.tvSmileVoiceNumber.textChanges()
                    .skipInitialValue()
                    .map { it.toString().trim() }

    override fun observeAmountInput(): Observable<String> =
            binding.tvRechargeAirtimeAmount.textChanges()
                    .skipInitialValue()
                    .map { it.toString() }


    override fun renderState(viewState: ViewState) {
        with(viewState) {
            // The cast throws if the presenter renders any other ViewState subtype.
            binding.viewModel = this as AccountViewState
            when {
                (code == 0) -> {
                    // we have account details now route to the payment screen
                    code = 1
                    val response = (this as AccountViewState).response
                    // Passes the typed amount and number as they stand in the fields, not the
                    // normalized form that submit emits.
                    FragmentUtil(requireActivity() as AppCompatActivity).replaceFragment(
                            AirtimePaymentFragment.newInstance(
                                    customerId = response?.customerId,
                                    accountId = response?.accountId,
                                    airtimeAmount = binding.tvRechargeAirtimeAmount.text.toString(),
                                    smileNumber = binding.tvSmileVoiceNumber.text.toString()), R.id.custom_tab_content_frame)
                }

                // Clearing `success` before the dialog means a repeat render of this object shows
                // nothing. The dialog text is chosen by `code`, and any other code shows the
                // state's own error message.
                viewState.success -> {
                    // we found error .. display error dialog to user
                    success = false
                    when {
                        code == 6 -> {
                            DialogLauncher.showTextDialog(requireContext(),
                                    getString(R.string.invalid_telco), null)
                        }
                        code == 9 -> {
                            DialogLauncher.showTextDialog(requireContext(),
                                    requireContext().resources.getString(R.string.unsupported_operator), null)
                        }
                        else -> {
                            DialogLauncher.showTextDialog(requireContext(),
                                    viewState.errorMessage, null)
                        }
                    }
                }
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Handles only results for request code 111 that returned OK with an intent.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK && intent != null) {
            val contactUri: Uri? = intent.data
            if (contactUri != null) {
                val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER)
                val cursor = requireContext().contentResolver
                        .query(contactUri, projection, null, null, null)
                // Reads the first row only, and leaves the field unchanged when the query finds
                // nothing.
                if (cursor != null && cursor.moveToFirst()) {
                    val number = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.NUMBER))
                    // Removes all whitespace, so "0801 234 5678" becomes "08012345678".
                    var phoneNumber = number.replace("\\s".toRegex(), "").trim()
                    // Only 11-character numbers are rewritten: the leading character is dropped
                    // and a dial prefix is chosen by `countryIndex`. With index 1, "08012345678"
                    // becomes "+2348012345678"; any index other than 1 or 2 uses +255.
                    if (phoneNumber.length == 11) {
                        when (countryIndex) {
                            1 -> phoneNumber = "+234${phoneNumber.substring(1)}"
                            2 -> phoneNumber = "+256${phoneNumber.substring(1)}"
                            else -> {
                                phoneNumber = "+255${phoneNumber.substring(1)}"
                            }
                        }
                    }
                    binding.tvSmileVoiceNumber.setText(phoneNumber)
                }
                // Closes the cursor whether or not a row was read.
                cursor?.close()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Every other method reads `binding`, so it must be inflated here before `onViewCreated`
        // runs.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_airtime_recharge, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released in two steps: its view-level resources in `onDestroyView`, the
        // rest here.
        presenter.onDestroy()
    }

    override fun onDestroyView() {
        // The presenter is told before `super`, while the view and binding still exist.
        presenter.onDestroyView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attach(this)
        // `!!` throws if no country has been stored in the preferences.
        countryIndex = PreferenceUtils.getSelectedCountry()!!
        guest = SmilePreferences.getInstance().getBoolean("is_guest", false)!!
        // Guests get no account picker: the drawable is removed and the field is made editable, so
        // submit will length-check what they type.
        if (guest) {
            binding.tvSmileVoiceNumber.setCompoundDrawables(null, null, null, null)
            binding.tvSmileVoiceNumber.hint = getString(R.string.mobilenumberBelowHint)
            binding.tvSmileVoiceNumber.isFocusable = true
            binding.tvSmileVoiceNumber.isFocusableInTouchMode = true
            binding.tvSmileVoiceNumber.isClickable = true
            manualEntry = true
        }
        setupListeners()
    }

    private fun setupListeners() {
        binding.avatarImage.setOnClickListener {
            manualEntry = false
            // Choosing a contact clears `manualEntry` first, so a number filled in from contacts
            // skips the length check.
            requestContactsPermission()
        }

        if (!guest)
            // Only signed-in users open the account list. Picking an account locks the field, and
            // cancelling unlocks it for typing and sets `manualEntry`.
            binding.tvSmileVoiceNumber.setOnClickListener { view ->
                KeyboardUtils.clearFocusAndHide(requireActivity(), binding.tvSmileVoiceNumber)
                DialogLauncher.showAccountListDialog(requireContext(), true, accountsList,
                        object : AccountListListener {
                            override fun onAccountSelected(selectedAccount: AccountsDto) {
                                manualEntry = false
                                binding.tvSmileVoiceNumber.setText(selectedAccount.displayNumber)
                                // make the number input unclickable
                                binding.tvSmileVoiceNumber.isClickable = false
                                binding.tvSmileVoiceNumber.isCursorVisible = false
                                binding.tvSmileVoiceNumber.isFocusableInTouchMode = false
                                KeyboardUtils.clearFocusAndHide(requireActivity(), binding.tvSmileVoiceNumber)
                            }

                            override fun onCancelled() {
                                manualEntry = true
                                binding.tvSmileVoiceNumber.setText("")
                                // make the number input clickable
                                binding.tvSmileVoiceNumber.isClickable = true
                                binding.tvSmileVoiceNumber.isCursorVisible = true
                                binding.tvSmileVoiceNumber.isFocusableInTouchMode = true
                                KeyboardUtils.showKeyboard(requireActivity(), binding.tvSmileVoiceNumber)
                            }
                        })
            }
        binding.tvSmileVoiceNumber.setOnKeyListener { v, keyCode, event ->
            when {
                // Enter on key-down hides the keyboard, and returning true consumes the key so it
                // is not passed on.
                event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER -> {
                    KeyboardUtils.clearFocusAndHide(requireActivity(), binding.tvSmileVoiceNumber)
                    true
                }
                else -> false
            }
        }
        binding.tvRechargeAirtimeAmount.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                // Touching the amount field clears any preset choice so a typed amount is not
                // contradicted. Returning false lets the EditText still handle the touch.
                if (binding.radioSettings.radioGroup.checkedRadioButtonId != -1) {
                    binding.radioSettings.radioGroup.clearCheck()
                }
            }
            false
        }
        // `clearCheck` also fires this listener with id -1. `findViewById(-1)` returns null, so
        // the amount text is left alone in that case.
        binding.radioSettings.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val btn = group.findViewById(checkedId) as RadioButton?
            if (btn != null) {
                val text = btn.text
                // Keeps only the digits of the button label, so a label such as "1,000 units"
                // fills the amount field with "1000".
                val value = text.replace("[\\D]".toRegex(), "")
                binding.tvRechargeAirtimeAmount.setText(value)
            }
        }
    }
}
