/*
 * Screen where a user enters a voucher code and a number and redeems the voucher. It hands its
 * input streams and a state renderer to the presenter through attach, then shows each outcome as a
 * dialog. onCreateView must run first, because it inflates the binding that every other member
 * uses. After that, onViewCreated attaches the presenter, wires the key and button listeners, and
 * starts a background balance read that fills in the number field. The number field can also be
 * filled from the contact picker result.
 */
package voucher

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.contacts2.PresenterFragment
import app.bundle.BundleTabsFragment
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.textChanges
import com.smile.R
import com.smile.common.models.AccountsDto
import com.smile.common.preferences.PreferenceUtils
import com.smile.ui.dashboard.DashboardActivity
import app.binding.EditCodeBinding
import app.bundle.dialog.DialogCallback
import home.HomeFragment
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.otp.model.ViewState
import app.ui.navigation.FragmentUtil
import intent.reducer.BalanceSource
import intent.reducer.UsageIntentProcessor
import app.dialog2.AppUtils
import app.dialog2.DialogLauncher
import app.dialog2.KeyboardUtils
import voucher2.VoucherViewState

class RedeemVoucherFragment : PresenterFragment(), BalanceSource {

    /**
     * Set in onCreateView. Reading it before then throws, because it is lateinit.
     */
    private lateinit var binding: EditCodeBinding


    /**
     * Main-dispatcher scope for the balance read. onDestroyView cancels its children so a late
     * result does not write into a view that no longer exists.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Created on first access, attached to this fragment in onViewCreated, and detached in
     * onDestroy.
     */
    private val presenter by lazy { UsageIntentProcessor() }




    /**
     * Runs the DAO query on the IO dispatcher and resumes on the caller's dispatcher. It returns
     * null when the DAO has no balance detail. The call throws if the app database is null.
     */
    private suspend fun loadBalance() : com.smile.common.models.BalanceDetailWrapper?{
        return withContext(Dispatchers.IO){
            com.smile.main.SmileApp.database!!.authDao().getBalanceDetail()
        }
    }
    private fun setupListeners() {
        binding.contactsButton.setOnClickListener {
            requestContactsPermission()
        }

        // Enter on key-down triggers redeem only while the bound model allows it. Enter is
        // consumed either way, so it does not reach the field. All other keys, and the key-up of
        // Enter, return false and pass through.
        binding.voucherInput.setOnKeyListener { view: View?, keyCode: Int, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                if (binding.getModel()!!.redeemEnabled)
                    binding.redeemButton.performClick();
                return@setOnKeyListener true
            }
            false
        }
    }

    /**
     * skipInitialValue stops the field's current text from being emitted on subscribe, so only
     * edits reach the presenter.
     */
    override fun pinChanges(): Observable<String> {
       return binding.voucherInput.textChanges()
            .skipInitialValue()
            .map { it.toString() }
    }

    override fun redeemClicks(): Observable<Pair<String,String>> {
        // Each click hides the keyboard first, which is skipped when the fragment has no activity.
        // It then emits the voucher text paired with the normalized number text.
        return binding.redeemButton.clicks().map {

            val activity: Activity? = activity
            if (activity != null)
                KeyboardUtils.clearFocusAndHide(activity, binding.voucherInput)

            Pair(binding.voucherInput.text.toString(), normalizePhoneNumber(binding.numberInput.text.toString()));
        }
    }

    /**
     * Same pattern as pinChanges, but for the number field.
     */
    override fun smileNumberChanges(): Observable<String> {
        return binding.numberInput.textChanges()
            .skipInitialValue()
            .map { it.toString() }
    }

    override fun renderState(viewState: ViewState) {
        // The cast throws unless the presenter sends a VoucherViewState. The model is bound before
        // branching so the layout reflects every state, including errors.
        binding.model = viewState as VoucherViewState
        // Code 0 is the redeemed case, and response must then be non-null or the !! throws. The
        // number shown in the dialog is read from the field at render time, not from the value
        // that was submitted.
        if(viewState.code ==0){
            val response = viewState.response
            val smileNumber = binding.numberInput.text.toString()
            val unitCreditSpecificationId = response!!.getUnitCreditSpecificationId()
            // A null id or any non-zero id, such as 5, takes the bundle-style message with name
            // and usable days. Only an id of exactly 0 takes the plain value message built from
            // formatValueInCents.
            if(unitCreditSpecificationId == null || unitCreditSpecificationId != 0){
                val msg = getString(R.string.redeem_voucher__dialog_message, smileNumber, response.getUnitCreditName(), response.getUsableDays().toString())
                DialogLauncher.showMessageDialog(
                    requireContext(), msg,
                    getString(R.string.txt_dialog_positive_button_continue),
                    getString(R.string.txt_dialog_negative_button),
                    object : DialogCallback{
                        // Both buttons leave this screen. Inside the dashboard they select the
                        // home tab and replace the container with HomeFragment. In any other host
                        // the activity is finished.
                        override fun onPositive() {
                            if(activity is DashboardActivity) {
                            (activity as DashboardActivity).selectBottomItem(R.id.bottom_navigation_action_home)
                            FragmentUtil(activity as AppCompatActivity?).resetToFragment(
                                HomeFragment(), R.id.dashboardContainer
                            )
                        }else{
                            activity!!.finish()

                        }
                        }

                        override fun onNegative() {
                            if(activity is DashboardActivity){
                            (activity as DashboardActivity).selectBottomItem(R.id.bottom_navigation_action_home)
                            FragmentUtil(activity as AppCompatActivity?).resetToFragment(
                                HomeFragment(), R.id.dashboardContainer
                            )
                        }else{
                            activity!!.finish()

                        }
                        }
                    }

                )

            }else {
                val msg = getString(R.string.redeem_voucher_straight_dialog_message, smileNumber, response.formatValueInCents())
                DialogLauncher.showMessageDialog(
                    requireContext(), msg,
                    getString(R.string.whats_next),
                    getString(R.string.txt_dialog_negative_button),
                    object : DialogCallback{
                        override fun onPositive() {
                            if(activity is DashboardActivity) {
                            (activity as DashboardActivity).selectBottomItem(R.id.bottom_navigation_action_home)
                            FragmentUtil(activity as AppCompatActivity?).resetToFragment(
                                HomeFragment(), R.id.dashboardContainer
                            )
                        }else{
                            activity!!.finish()

                        }
                        }

                        // Unlike the other dialogs, this negative button opens BundleTabsFragment
                        // in the dashboard and does not change the selected bottom item.
                        override fun onNegative() {
                            if(activity is DashboardActivity){
                            FragmentUtil(activity as AppCompatActivity?).resetToFragment(
                                BundleTabsFragment(), R.id.dashboardContainer
                            )
                        }else{
                            activity!!.finish()

                        }
                        }
                    })
            }
        }else if(viewState.success){
            when(viewState.code){
                9 ->{
                    DialogLauncher.showErrorDialog(
                        requireContext(),
                        requireContext().resources.getString(R.string.cannot_connect_to_internet)
                    )

                }
                4 ->{
                    // The positive button does nothing except close the dialog. The negative
                    // button starts a call to the support number.
                    DialogLauncher.showMessageDialog(
                        requireContext(), viewState.errorMessage,
                        getString(R.string.benefit_redeem_choose_country),
                        requireActivity().getString(R.string.btn_cancel),
                        object : DialogCallback {
                            override fun onPositive() {

                            }

                            override fun onNegative() {
                                AppUtils.callSupportNumber(requireContext())

                            }
                        }
                    )
                }
                else -> {
                    DialogLauncher.showErrorDialog(requireContext(), viewState.errorMessage)
                }
            }
        }
    }

    /**
     * Fixed label that the base fragment can use to identify this screen.
     */
    override fun getScreenName(): String = "Redeem Voucher"

    /**
     * Handles the picked contact. It reads the phone number column, removes all whitespace, and
     * rewrites 11-digit numbers into prefixed form. Results for other request codes, cancelled
     * results, and empty data are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // 111: request code of the contact picker
        if (requestCode == 111 && resultCode == Activity.RESULT_OK && intent != null) {
            val contactUri = intent.data
            if (contactUri != null) {
                val cproj = arrayOf(
                    ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                )
                val cursor = requireContext()
                    .contentResolver.query(contactUri, cproj, null, null, null)
                try {
                if (cursor != null && cursor.moveToFirst()) {
                    // The !! throws if the picked row has a null number.
                    val number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))!!
                    //Remove spaces
                    val phoneNumber = number.replace("\\s".toRegex(), "").trim()
                    var mobileNumber = phoneNumber
                    // Only exactly 11 characters are rewritten: the first character is dropped and
                    // a prefix chosen by the selected country setting is added. For example, "0123
                    // 456 7890" becomes "01234567890", and with setting 1 it becomes
                    // "+2341234567890". Any setting other than 1 or 2 gets the third prefix.
                    // Numbers of other lengths are written as they are.
                    if(mobileNumber.length == 11) {
                        when (PreferenceUtils.getSelectedCountry()) {
                            1 -> {
                                val noPrefix = mobileNumber.substring(1)
                                mobileNumber = "+234$noPrefix"
                            }
                            2 -> {
                                val noPrefix = mobileNumber.substring(1)
                                mobileNumber = "+256$noPrefix"
                            }

                            else -> {
                                val noPrefix = mobileNumber.substring(1)
                                mobileNumber = "+255$noPrefix"
                            }
                        }
                    }

                    binding.numberInput.setText(
                        mobileNumber)
                }
                } finally {
                // Runs even when reading the row throws, so the cursor is always released.
                cursor?.close()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.voucher_fragment, container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        scope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Detach sits in onDestroy, paired with the attach in onViewCreated.
        presenter.detach()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attach comes after super.onViewCreated, when the binding already exists, so the
        // presenter can subscribe to the view streams right away.
        presenter.attach(this)
        scope.launch {

            val balanceDetailWrapper = loadBalance()
            withContext(Dispatchers.Main){
                if (balanceDetailWrapper != null) {
                    // A non-null wrapper with a null account list throws here.
                    val accounts = balanceDetailWrapper.account!!
                    if(accounts.isNotEmpty()){
                        // Keeps only the accounts flagged as selected. The first one in list order
                        // supplies the number that pre-fills the field, and nothing is written
                        // when none is flagged.
                        var prepaidAndPostpaidAccountsDtos: ArrayList<AccountsDto> = ArrayList<AccountsDto>()
                        (accounts as List<AccountsDto>).forEach {
                            if (it.isSelectedAccount){
                                prepaidAndPostpaidAccountsDtos.add(it)
                            }
                        }
                        if(prepaidAndPostpaidAccountsDtos.isNotEmpty()){
                            binding.numberInput.setText(prepaidAndPostpaidAccountsDtos.get(0).displayNumber)
                        }
                    }
                }
            }
        }

        // Listeners are wired after the balance read is launched. That read is queued on the main
        // dispatcher, so it finishes later than this line.
        setupListeners()

    }


}
