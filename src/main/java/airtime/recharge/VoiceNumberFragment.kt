package airtime.recharge

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.account.AccountViewState
import app.accounts.picker.AccountListListener
import app.balance.ui.BundleListFragment
import app.binding.ActionPanelBinding
import app.bundle.PurchaseBundleFragment
import app.contacts2.PermissionFragment
import app.dialog2.DialogLauncher
import app.dialog2.KeyboardUtils
import app.dialog2.NumberLimits
import app.dialog2.SharedInstances
import app.dialog2.SnackbarUtils
import app.otp.model.ViewState
import app.presenter.BasePresenter
import app.presenter.IntentPresenter
import app.presenter.ViewContract
import app.ui.navigation.FragmentUtil
import com.jakewharton.rxbinding4.widget.textChanges
import com.smile.common.models.AccountsDto
import com.smile.common.models.BundleDetail
import com.smile.common.preferences.SmilePreferences as AppPreferences
import com.smile.common.preferences.PreferenceUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Screen for choosing a number and a bundle before a purchase; the presenter attached in
 * onViewCreated reads input through submitClicks and textChanges, and answers through render.
 */
class VoiceNumberFragment : PermissionFragment(), ViewContract {
    /**
     * Lazy, so it is first created when onViewCreated adds the bundle subscription; it is disposed
     * only in onDestroy, not when the view is destroyed.
     */
    private val subscriptions by lazy { CompositeDisposable() }
    /**
     * Attached to this contract in onViewCreated and told about both onDestroyView and onDestroy,
     * so it follows the view and the fragment lifecycles.
     */
    private val dialogHelper: BasePresenter by lazy { IntentPresenter(requireContext()) }

    private lateinit var binding: ActionPanelBinding
    /**
     * Each accepted submit pushes true here; submitClicks filters and maps these pushes into the
     * number sent to the presenter.
     */
    private val selectionSubject = PublishSubject.create<Boolean>()
    /**
     * Stays null until bindBundleDetail accepts a bundle; while null, onSubmitClicked blocks
     * submission, so render can cast it without a null check.
     */
    private var bundleDetail: BundleDetail? = null
    /**
     * True while the user types the number freely; only then is the typed length checked on
     * submit.
     */
    private var isManualEntry = false
    /**
     * Read from preferences in onViewCreated; it picks the label texts, the bundle warning text
     * and the dialling prefix for picked contacts.
     */
    private var countryCode = 0
    private var isGuest = false

    companion object {
        /**
         * Companion storage, so every instance shares the list of the last newInstance call; it is
         * lateinit, so the account dialog fails if newInstance was never called.
         */
        private lateinit var accountsList: ArrayList<AccountsDto>

        fun newInstance(accounts: ArrayList<AccountsDto>): VoiceNumberFragment {
            accountsList = accounts
            return VoiceNumberFragment()
        }
    }

    /**
     * Only bundles whose unitType is "Second" or "NA" are shown and kept; any other bundle, or
     * null, leaves the current selection and views unchanged.
     */
    private fun bindBundleDetail(bundle: BundleDetail?) {
        if (bundle?.unitType == "Second" || bundle?.unitType == "NA") {
            binding.extraText.visibility = View.GONE
            binding.bottomLayout.visibility = View.VISIBLE

            // Enabling the button here means a bundle has been kept, which is what onSubmitClicked
            // checks first.
            binding.actionButton.isEnabled = true
            bundle?.let {
                binding.footerText.text = bundle.name
                binding.subtitleText.text = bundle.description
                binding.titleText.text = bundle.formattedPrice
                bundleDetail = bundle
            }
        }
    }

    /**
     * Emits on selectionSubject only when a bundle is kept and, for typed numbers, the length is
     * within the NumberLimits bounds; otherwise it shows a snackbar.
     */
    private fun onSubmitClicked(view: View) {
        KeyboardUtils.clearFocusAndHide(requireActivity(), binding.inputField)
        if (bundleDetail == null) {
            // Country code 3 gets its own wording of the bundle warning; every other code shares
            // one text.
            if (countryCode == 3) {
                SnackbarUtils.showSnackbar(activity, getString(R.string.bundle_selection_k), true)
            } else {
                SnackbarUtils.showSnackbar(activity, getString(R.string.bundle_selection), true)
            }
        } else {
            if (isManualEntry) {
                val length = binding.inputField.text.toString().length
                // The whole text length is compared, so a leading '+' counts like a digit, and
                // both bounds are inclusive.
                if (length >= NumberLimits.minLength() && length <= NumberLimits.maxLength()) {
                    selectionSubject.onNext(true)
                } else {
                    SnackbarUtils.showSnackbar(
                        activity,
                        getString(R.string.number_must_between_7_15),
                        true
                    )
                }
            } else {
                // A number chosen from the account list is emitted without a length check.
                selectionSubject.onNext(true)
            }
        }
    }

    private fun onSelectAccountsClicked(view: View) {
        KeyboardUtils.clearFocusAndHide(requireActivity(), binding.inputField)
        // Choosing an account locks the field to that account's number; cancelling clears the
        // field and turns it into a typing field with the keyboard shown.
        DialogLauncher.showAccountListDialog(requireContext(), true, accountsList,
            object : AccountListListener {
                override fun onAccountSelected(selectedAccount: AccountsDto) {
                    isManualEntry = false
                    var number = selectedAccount.displayNumber
                    binding.inputField.setText(number)
                    // Clicks, cursor and touch focus are all turned off so the chosen account
                    // number cannot be edited by hand.
                    binding.inputField.isClickable = false
                    binding.inputField.isCursorVisible = false
                    binding.inputField.isFocusableInTouchMode = false
                    KeyboardUtils.clearFocusAndHide(requireActivity(), binding.inputField)
                }

                override fun onCancelled() {
                    // The field is emptied here, so any earlier account number is dropped and must
                    // be typed again.
                    isManualEntry = true
                    binding.inputField.setText("")
                    binding.inputField.isClickable = true
                    binding.inputField.isCursorVisible = true
                    binding.inputField.isFocusableInTouchMode = true
                    KeyboardUtils.showKeyboard(requireActivity(), binding.inputField)
                }
            })
    }

    /**
     * Clears manual mode before asking for the contacts permission, so a number filled in from a
     * contact skips the length check on submit.
     */
    private fun onCancelClicked(view: View) {
        isManualEntry = false
        requestContactsPermission()
    }

    /**
     * Swaps this screen out for the bundle list in the shared content frame; the keyboard is
     * hidden first so it does not stay over the new screen.
     */
    private fun openPicker(view: View) {
        KeyboardUtils.clearFocusAndHide(requireActivity(), binding.inputField)
        val activity = activity as AppCompatActivity
        val fragmentUtil = FragmentUtil(activity)
        fragmentUtil.replaceFragment(BundleListFragment(), R.id.custom_tab_content_frame)
    }

    /**
     * Must run after countryCode and isGuest are set, since both decide the texts and listeners
     * applied here.
     */
    private fun setupViews() {
        if (countryCode == 2) {// for uganda
            binding.detailText.text = requireActivity().getString(R.string.enter_voice_number)
            binding.extraText.text = requireActivity().getString(R.string.desired_voice)
        } else if (countryCode == 3) {// for Tanzania
            binding.detailText.text = requireActivity().getString(R.string.enter_voice_number)
            binding.extraText.text = getString(R.string.success_recharge_0)
        } else {
            binding.detailText.text = requireActivity().getString(R.string.enter_data_number)
            binding.extraText.text = requireActivity().getString(R.string.desired_data)
        }
        // bundleDetail outlives the view, so a bundle kept earlier is shown again when the view is
        // recreated.
        bundleDetail?.let {
            bindBundleDetail(bundleDetail)
        }
        // Guests get no account picker; their field stays a plain typing field.
        if (!isGuest)
            binding.inputField.setOnClickListener(this::onSelectAccountsClicked)
        binding.inputField.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
                // Only the key-down of Enter is consumed, to hide the keyboard; every other key
                // event returns false and reaches the field as usual.
                if (event.action == KeyEvent.ACTION_DOWN &&
                    keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    KeyboardUtils.clearFocusAndHide(requireActivity(), binding.inputField)
                    return true
                }
                return false
            }
        })
        binding.iconImage.setOnClickListener(this::onCancelClicked)
        binding.topLayout.setOnClickListener(this::openPicker)
    }

    override fun submitClicks(): Observable<String> {
        // Installing the click listener is a side effect of this call, so the submit button does
        // nothing until the presenter subscribes through here.
        binding.actionButton.setOnClickListener(this::onSubmitClicked)
        // Only true values are passed on. Before the first render there is no viewModel, so the
        // emitted number is empty.
        return selectionSubject
            .filter { it }
            .map {
                if (binding.viewModel != null)
                    normalizePhoneNumber(binding.inputField.text.toString())
                else ""
            }
    }

    /**
     * skipInitialValue stops the field's current text from being emitted when the presenter
     * subscribes; only later edits, including setText calls, are sent.
     */
    override fun textChanges(): Observable<String> =
        binding.inputField.textChanges().skipInitialValue().map(CharSequence::toString)

    override fun render(viewState: ViewState) {
        // The cast throws ClassCastException for any ViewState that is not an AccountViewState.
        binding.viewModel = viewState as AccountViewState
        // Code 0 leads to the purchase screen; it is set to 1 at once so rendering the same state
        // again does not navigate a second time.
        if (viewState.code == 0) {
            viewState.code = 1
            AppPreferences.requireInstance().run {
                // response must be non-null, and for the Long copy its accountId must parse as a
                // number, or this throws.
                putString("purchaseAccountId", (viewState as AccountViewState).response!!.accountId)
                if (PreferenceUtils.shouldSaveAccountId()) {
                    putLong(
                        "accountId",
                        (viewState as AccountViewState).response!!.accountId.toLong()
                    )
                }
            }
            // Relies on bundleDetail being set, which onSubmitClicked ensures before any number
            // reaches the presenter; the field's current text is passed as the number.
            PurchaseBundleFragment.newInstance(
                bundleDetail as BundleDetail,
                null,
                binding.inputField.text.toString()
            ).run {
                FragmentUtil(this@VoiceNumberFragment.requireContext() as AppCompatActivity).replaceFragment(this, R.id.custom_tab_content_frame)
            }
        } else {
            // The success flag is cleared after use, so each state shows at most one error dialog.
            if (viewState.success) {
                viewState.success = false
                // Code 9 shows the celson_error text; code 6 and every other code show
                // msisdn_not_found.
                if (viewState.code == 6)
                    DialogLauncher.showErrorDialog(
                        requireContext(),
                        getString(R.string.msisdn_not_found)
                    )
                else if (viewState.code == 9)
                    DialogLauncher.showErrorDialog(
                        requireContext(),
                        requireContext().resources.getString(R.string.celson_error)
                    )
                else
                    DialogLauncher.showErrorDialog(
                        requireContext(),
                        getString(R.string.msisdn_not_found)
                    )
            }
        }
    }

    @SuppressLint("Range")
    override fun onActivityResult(request: Int, result: Int, data: Intent?) {
        super.onActivityResult(request, result, data)
        // Only results for request code 111 that come back RESULT_OK with a contact Uri are
        // handled; anything else is ignored.
        if (request == 111) {
            if (result == Activity.RESULT_OK) {
                if (data != null) {
                    val contactUri: Uri? = data.data
                    if (contactUri != null) {
                        val projection: Array<String> = arrayOf(
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER
                        )
                        val cursor = requireContext().contentResolver
                            .query(contactUri, projection, null, null, null)
                        // Only the first row is read; an empty or null cursor leaves the field as
                        // it was.
                        if (cursor != null && cursor.moveToFirst()) {
                            val nameIndex: Int =
                                cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                            val numberIndex: Int =
                                cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                            var number = cursor.getString(numberIndex)
                            // All whitespace is removed, e.g. "0123 456 7890" becomes
                            // "01234567890".
                            number = number.replace("\\s".toRegex(), "").trim()
                            // Replace the leading digit of a local number with the country's dialling code
                            if (number.length == 11) {
                                // Only exactly 11 characters are rewritten: the first character is
                                // dropped and a prefix added, e.g. "01234567890" with code 1
                                // becomes "+2341234567890"; any code other than 1 or 2 gets
                                // "+255", and other lengths stay as they are.
                                when (countryCode) {
                                    1 -> number = "+234" + number.substring(1)
                                    2 -> number = "+256" + number.substring(1)
                                    else -> number = "+255" + number.substring(1)
                                }
                            }
                            // Setting the text also emits through textChanges to the presenter.
                            binding.inputField.setText(number)
                        }
                        cursor?.close()
                    }
                }
            }
        }
    }

    /**
     * Every other method uses the lateinit binding, so none of them may run before this inflation.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil
            .inflate(inflater, R.layout.fragment_voice_recharge, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released before the subscriptions are disposed.
        dialogHelper.onDestroy()
        subscriptions.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialogHelper.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogHelper.attach(this)
        // Bundles from this shared source go through bindBundleDetail; the subscription lasts
        // until onDestroy, past onDestroyView.
        subscriptions.add(
            SharedInstances.getSecondInstance()
                .subscribe { bindBundleDetail(it) }
        )
        // Throws if no country has been selected in preferences.
        countryCode = PreferenceUtils.getSelectedCountry()!!
        isGuest = AppPreferences.requireInstance().getBoolean("is_guest", false)!!
        // Guests have no account list, so the field loses its drawables, becomes a focusable
        // typing field and is checked for length on submit.
        if (isGuest) {
            binding.inputField.run {
                setCompoundDrawables(null, null, null, null)
                setHint(getString(R.string.enter_phone_number))
                isFocusable = true
                isFocusableInTouchMode = true
                isClickable = true
            }
            isManualEntry = true
        }
        // Called last, after countryCode and isGuest are known.
        setupViews()
    }
}
