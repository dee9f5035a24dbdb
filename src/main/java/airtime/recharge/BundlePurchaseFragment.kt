/*
 * Lets a user pick a bundle and the account number to buy it for, then opens the purchase screen
 * once the presenter reports a matching account. Bundle pairs arrive from SharedInstances after
 * onViewCreated subscribes, are shown by bindBundleDetails and kept in selectedBundle and
 * extraBundle. The number comes from the account picker, a picked contact, or typing;
 * manualNumberEntry decides whether a submit is length-checked first. A valid submit emits on
 * selectionSubject, which feeds the stream from submitClicks, and render either navigates or shows
 * a failure dialog.
 */
package airtime.recharge

import android.app.Activity.RESULT_OK
import android.content.Intent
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
import app.balance.ui.BundleFragment
import app.binding.CheckoutFormBinding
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
import com.smile.common.preferences.PreferenceUtils
import com.smile.common.preferences.SmilePreferences
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Locale

class BundlePurchaseFragment : PermissionFragment(), ViewContract {

  private lateinit var binding: CheckoutFormBinding

  /**
   * The main bundle being bought; render casts it to non-null, so a bundle must be bound before a
   * success state arrives.
   */
  private var selectedBundle: BundleDetail? = null

  /**
   * Optional second bundle passed on to the purchase screen; reset to null whenever a pair without
   * one arrives.
   */
  private var extraBundle: BundleDetail? = null

  /**
   * True when the typed number must be length-checked on submit: set for guests and after the
   * picker is cancelled, cleared when an account is picked or the clear icon is tapped.
   */
  private var manualNumberEntry = false

  /**
   * Country selection from preferences; it picks the title texts and the dialling code for
   * 11-digit contact numbers.
   */
  private var networkType: Int = 0

  private var isGuest: Boolean = false

  /**
   * Only ever receives true, so the filter in submitClicks passes every emission.
   */
  private val selectionSubject = PublishSubject.create<Boolean>()

  /**
   * Cleared in onDestroyView so it can be reused for a recreated view, and disposed for good in
   * onDestroy.
   */
  private val disposables by lazy {
    CompositeDisposable()
  }

  private val presenter: BasePresenter by lazy {
    IntentPresenter(requireContext())
  }

  companion object Factory {
    /**
     * Lives in the companion, so every instance shares the list from the latest create call;
     * opening the picker before any create call throws because the lateinit is unset.
     */
    private lateinit var accountsList: ArrayList<AccountsDto>

    fun create(accounts: ArrayList<AccountsDto>): BundlePurchaseFragment {
      accountsList = accounts
      return BundlePurchaseFragment()
    }
  }

  /**
   * Shows the form and enables submit for every pair. A main bundle with usableDays 30 reads "(30
   * days validity)", and a name containing "forever" in any case gives "(validity: N/A)". A null
   * main bundle leaves its fields and selectedBundle unchanged, while a null second bundle hides
   * payLayout.
   */
  private fun bindBundleDetails(bundle1: BundleDetail?, bundle2: BundleDetail?) {
    binding.hintText.visibility = View.GONE
    binding.fieldsLayout.visibility = View.VISIBLE
    binding.submitButton.isEnabled = true

    bundle1?.let {
      binding.labelText.text = it.name

      // The name is forced non-null, so a main bundle without one throws here.
      if (it.name!!.lowercase(Locale.getDefault()).contains("forever")) {
        binding.amountText.text = "(validity: N/A)"
      } else {
        binding.amountText.text = "(${it.usableDays} days validity)"
      }

      binding.valueText.text = it.formattedPrice

      selectedBundle = it
    }

    if (bundle2 != null) {
      binding.payLayout.visibility = View.VISIBLE
      binding.subtitleText.text = bundle2.name
      binding.statusText.text = "(${bundle2.usableDays} days validity)"

      binding.errorText.text = bundle2.formattedPrice

      extraBundle = bundle2
    } else {
      extraBundle = null
      binding.payLayout.visibility = View.GONE
    }
  }

  /**
   * Hides the keyboard, then emits only when a bundle is chosen and, in manual mode, the typed
   * length lies within both NumberLimits bounds inclusive; otherwise a snackbar says what is
   * missing.
   */
  private fun onSubmitClick(it: android.view.View) {
    KeyboardUtils.clearFocusAndHide(requireActivity(), binding.numberInput)

    if (selectedBundle == null) {
      SnackbarUtils.showSnackbar(
          activity,
          getString(R.string.select_a_bundle_to_buy),
          true
      )
    } else if (manualNumberEntry) {
      val msisdn = binding.numberInput.text.toString()

      if (msisdn.length >= NumberLimits.minLength() && msisdn.length <= NumberLimits.maxLength()) {
        selectionSubject.onNext(true)
      } else {
        SnackbarUtils.showSnackbar(
            activity,
            getString(R.string.invalid_phone_number_or_id),
            true
        )
      }
    } else {
      selectionSubject.onNext(true)
    }
  }

  private fun bindUi() {
    // Values 2 and 3 share the ID-number wording; every other value uses the voice-number wording.
    if (networkType == 2 || networkType == 3) {
      binding.titleText.text = requireActivity().getString(R.string.enter_idnumber_purchase_bundle)
      binding.hintText.text = requireActivity().getString(R.string.enter_the_idnumber)
    } else {
      binding.hintText.text = requireActivity().getString(R.string.enter_smile_voice_number)
      binding.titleText.text = requireActivity().getString(R.string.purchase_bundle_by_number)
    }

    // Rebinds an already chosen bundle when the view is recreated for the same instance, since the
    // new views start empty.
    selectedBundle?.let {
      bindBundleDetails(selectedBundle, extraBundle)
    }

    // Only signed-in users get the account picker on tap; guests type directly.
    if (!isGuest) {
      binding.numberInput.setOnClickListener {
        onSelectAccountClick(it)
      }
    }

    binding.numberInput.setOnKeyListener { _, keyCode, event ->
      if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
        KeyboardUtils.clearFocusAndHide(requireActivity(), binding.numberInput)

        true
      } else {
        false
      }
    }

    binding.iconView.setOnClickListener {
      onClearClick(it)
    }

    binding.buttonLayout.setOnClickListener {
      onAddContactClick(it)
    }
  }

  private fun onSelectAccountClick(
    it: android.view.View
  ) {
    KeyboardUtils.clearFocusAndHide(requireActivity(), binding.numberInput)

    DialogLauncher.showAccountListDialog(
        context = requireContext(),
        headerVisible = true,
        mAccounts = accountsList,
        listener = AccountPickerCallback(this)
    )
  }

  /**
   * Leaves manual entry and asks for contacts permission through PermissionFragment; a picked
   * contact comes back in onActivityResult.
   */
  private fun onClearClick(
    it: android.view.View
  ) {
    manualNumberEntry = false
    requestContactsPermission()
  }

  private fun onAddContactClick(
    it: android.view.View
  ) {
    KeyboardUtils.clearFocusAndHide(requireActivity(), binding.numberInput)

    FragmentUtil(activity as AppCompatActivity)
        .replaceFragment(
            fragment = BundleFragment(),
            resource = R.id.custom_tab_content_frame
        )
  }

  /**
   * The submit button gets its listener only here, so taps do nothing until this is called.
   */
  override fun submitClicks(): Observable<String> {
    binding.submitButton.setOnClickListener {
      onSubmitClick(it)
    }

    return selectionSubject
        .filter { it }
        .map {
          // formData is set only in render, so submissions before the first render emit an empty
          // number (RxJava 3 carries no null).
          if (binding.formData != null) {
            normalizePhoneNumber(binding.numberInput.text.toString())
          } else {
            ""
          }
        }
  }

  /**
   * skipInitialValue drops the text emitted on subscribe, so only user edits come through.
   */
  override fun textChanges(): Observable<String> {
    return binding.numberInput
        .textChanges()
        .skipInitialValue()
        .map { it.toString() }
  }

  /**
   * The cast fails for any ViewState other than AccountViewState.
   */
  override fun render(viewState: ViewState) {
    binding.formData = viewState as AccountViewState

    // Code 0 is switched to 1 before navigating, so rendering the same state object again does not
    // push the purchase screen twice. The account id is saved under "purchaseAccountId" for the
    // next screen.
    if (viewState.code == 0) {
      viewState.code = 1
      val smilepurchaseaccount = viewState.response!!.accountId
      SmilePreferences.getInstance().putString("purchaseAccountId", smilepurchaseaccount)
      val bundleDetail = selectedBundle as BundleDetail
      val accountNumber = binding.numberInput.text.toString()
      val nextFragment = PurchaseBundleFragment.newInstance(bundleDetail, extraBundle, accountNumber)
      FragmentUtil(activity as AppCompatActivity)
        .replaceFragment(
          fragment = nextFragment,
          resource = R.id.custom_tab_content_frame
        )
      // navigate to next fragment to complete purchase
    } else {
      // success is reset after use, so each failure dialog shows once per state; code 9 shows the
      // limit text, and 6 or any other code the purchase failure text.
      if (viewState.success) {
        viewState.success = false

        if (viewState.code == 6) {
          DialogLauncher.showTextDialog(requireContext(), getString(R.string.failed_to_purchase_bundle), null)
        } else if(viewState.code == 9) {
          DialogLauncher.showTextDialog(requireActivity(), requireContext().resources.getString(R.string.limit_exceeded), null)
        } else {
          DialogLauncher.showTextDialog(requireActivity(), getString(R.string.failed_to_purchase_bundle), null)
        }
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    super.onActivityResult(requestCode, resultCode, data)
    // Handles only request 111 with a result URI, and only the first row the query returns.
    if (requestCode == 111 && resultCode == RESULT_OK && null != data) {
      val contectData = data.data
      if (contectData != null) {
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
        )

        val cursor = requireContext().contentResolver.query(
            contectData, projection, null, null, null
        )
        if (cursor != null && cursor.moveToFirst()) {

          val numberColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
          val phoneNumber = cursor.getString(cursor.getColumnIndex("data1"))
          // Whitespace is removed, e.g. "0803 123 4567" becomes "08031234567"; that has 11
          // characters, so with networkType 1 it becomes "+234" followed by "8031234567".
          var formattedPhoneNumber = phoneNumber.replace("\\s".toRegex(), "").trim()

          // 11-digit local numbers get the selected country's dialling code
          if (formattedPhoneNumber.length == 11) {
            when (networkType) {
              1 -> formattedPhoneNumber = "+234" + formattedPhoneNumber.substring(1)
              2 -> formattedPhoneNumber = "+256" + formattedPhoneNumber.substring(1)
              else -> formattedPhoneNumber = "+255" + formattedPhoneNumber.substring(1)
            }
          }

          binding.numberInput.setText(formattedPhoneNumber)
        }

        cursor?.close()
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    super.onCreateView(inflater, container, savedInstanceState)

    binding = DataBindingUtil.inflate(
        inflater,
        R.layout.fragment_data_voice_recharge,
        container,
        false
    )

    return binding.root
  }

  override fun onDestroy() {
    super.onDestroy()

    presenter.onDestroy()

    disposables.dispose()
  }

  override fun onDestroyView() {
    presenter.detach()

    disposables.clear()

    super.onDestroyView()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    presenter.attach(this)
    disposables.add(
        SharedInstances.getFirstInstance()
            .subscribe {
              bindBundleDetails(it.first, it.second)
            }
    )

    // Forced non-null, so a missing country selection throws before the UI is bound.
    networkType = PreferenceUtils.getSelectedCountry()!!
    binding.hintText.text = requireActivity().getString(R.string.enter_smile_voice_number)

    isGuest = SmilePreferences.getInstance().getBoolean("is_guest", false)!!

    // Allow guests to enter their own account number.
    if (isGuest) {
      binding.numberInput.setCompoundDrawables(null, null, null, null)
      binding.numberInput.setHint(getString(R.string.select_account))
      binding.numberInput.isFocusable = true
      binding.numberInput.isFocusableInTouchMode = true
      binding.numberInput.isClickable = true

      manualNumberEntry = true
    }

    // Runs after networkType and isGuest are read, since both steer what it binds.
    bindUi()
  }

  class AccountPickerCallback(
    private val fragment: BundlePurchaseFragment
  ) : AccountListListener {
    /**
     * Locks the field to the picked account's number with cursor and touch focus off. Any
     * exception here, such as the fragment no longer being attached, is swallowed and can leave
     * the field partly updated.
     */
    override fun onAccountSelected(selectedAccount: AccountsDto) {
      try {
        fragment.manualNumberEntry = false

        fragment.binding.numberInput.setText(
            selectedAccount.displayNumber
        )
        fragment.binding.numberInput.isClickable = false
        fragment.binding.numberInput.isCursorVisible = false
        fragment.binding.numberInput.isFocusableInTouchMode = false

        KeyboardUtils.clearFocusAndHide(fragment.requireActivity(), fragment.binding.numberInput)
      } catch (ignored: Exception) {
      }
    }

    /**
     * Switches back to typing: empties the field, restores cursor and focus, and opens the
     * keyboard.
     */
    override fun onCancelled() {
      fragment.manualNumberEntry = true

      fragment.binding.numberInput.setText("")
      fragment.binding.numberInput.isClickable = true
      fragment.binding.numberInput.isCursorVisible = true
      fragment.binding.numberInput.isFocusableInTouchMode = true

      KeyboardUtils.showKeyboard(fragment.requireActivity(), fragment.binding.numberInput)
    }
  }
}
