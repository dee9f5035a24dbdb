/*
 * Shows a menu of text cells and routes each tap by view id. Some taps show a dialog depending on
 * guest status or SIP registration. The SIP username is reread from preferences when the view is
 * created and on every resume, so the dialer and contacts entries reflect a registration made
 * while the fragment was paused. Listeners can only be attached after onCreateView has inflated
 * the binding.
 */
package more

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.accounts.AccountsFragment
import app.account.ui.LinkedAccountsInfoFragment
import app.balance.BalanceFragment
import app.binding.DetailBinding2
import app.bundle.BundleTabsFragment
import app.bundle.dialog.DialogCallback
import app.contacts2.PresenterFragment
import app.dialog2.AppUtils
import app.dialog2.DialogLauncher
import app.ui.navigation.FragmentUtil
import account.balance.AccountBalanceFragment
import com.smile.common.models.AccountsDto
import com.smile.common.preferences.PreferenceUtils
import com.smile.common.preferences.SmilePreferences
import com.smile.ui.drawer.DrawerWebActivity as WebviewActivity
import com.obderen.ui.navigationDrawer.NavigationActivity
import voucher.RedeemVoucherFragment

/**
 * Each menu cell either replaces the content of R.id.custom_tab_content_frame or starts another activity.
 */
class MoreFragment : PresenterFragment(), View.OnClickListener {

    private lateinit var binding: DetailBinding2
    private val userId = PreferenceUtils.getAccountId()!!
    /**
     * Holds the stored voice number as a string, read once at construction, and is passed to the
     * linked-accounts screen.
     */
    private val accountId : String = PreferenceUtils.getSmileVoiceNumber().toString()
    /**
     * Nothing in this class adds to this list, so both linked-account entries pass it empty.
     */
    private val menuItems: ArrayList<AccountsDto> = arrayListOf()
    /**
     * Stays empty until onViewCreated reads the preference.
     */
    private var sipUsername: String = ""
    /**
     * Created on the first tap; requireActivity throws if the fragment is detached, and the cast
     * fails if the host is not an AppCompatActivity.
     */
    val presenter by lazy { FragmentUtil(requireActivity() as AppCompatActivity) }


    companion object {

    }

    /**
     * The URL travels under the PaymentGateWayURL extra and the title under title.
     */
    private fun openWebview(paymentUrl: String, title: String) {
        startActivity(
                Intent(requireContext(), WebviewActivity::class.java)
                        .putExtra("PaymentGateWayURL", paymentUrl)
                        .putExtra("title", title)
        )
    }

    /**
     * Used for guests: the positive button starts the sign-in flow through the dialer, the
     * negative button calls the support number.
     */
    private fun showCareDialog() {

        DialogLauncher.showMessageDialog(
            requireContext(), AppUtils.localizeSupportNumber(
                getString(
                    R.string.smile_number_intro_texts
                )
            ), "Contact Customer Care", "Register/Login", object : DialogCallback {

                override fun onPositiveClick() {
                    AppUtils.openAuthWithDialer(requireActivity())
                }

                override fun onNegativeClick() {
                    // call support
                    AppUtils.callSupportNumber(requireContext())
                }

            }
        )

    }


    private fun setListeners() {

        // All twelve views share this fragment as their listener, and onClick tells them apart
        // only by view id.
        val views:Array<TextView> = arrayOf(binding.cell9, binding.cell8, binding.cell11,
            binding.cell10, binding.cell1,binding.cell2,binding.cell3,binding.cell7,
            binding.cell6,binding.cell5,binding.mainLabelAccounts,binding.linkEnable)

        listOf(*views)
            .forEach { it.setOnClickListener(this) }

    }

    override fun onClick(view: View?) {
        // A null view or an id not listed below falls through with no action.
        when (view?.id) {
            R.id.value8 -> {

                presenter.replaceFragment(BalanceFragment(), R.id.custom_tab_content_frame)

            }

            R.id.value11 -> {

                presenter.replaceFragment(BundleTabsFragment(),R.id.custom_tab_content_frame)

            }


            R.id.value10 ->{

                presenter.replaceFragment(LinkedAccountsInfoFragment.newInstance(accountId,menuItems),R.id.custom_tab_content_frame)
            }

            // Opens the same screen with the same arguments as value10.
            R.id.main_label_accounts ->{

                presenter.replaceFragment(LinkedAccountsInfoFragment.newInstance(accountId,menuItems),R.id.custom_tab_content_frame)
            }

            R.id.link_enable -> {
                // Guests get the care dialog instead of the accounts screen.
                if (PreferenceUtils.isGuest()) {
                    showCareDialog()
                } else {
                    presenter.replaceFragment(AccountsFragment(), R.id.custom_tab_content_frame)
                }
            }
            R.id.value7 -> {


                presenter.replaceFragment(AccountBalanceFragment(), R.id.custom_tab_content_frame)

            }
            R.id.value5 -> {

                // Fully qualified because another BalanceFragment is already imported under that
                // simple name.
                presenter.replaceFragment(app.balance2.BalanceFragment(), R.id.custom_tab_content_frame)
            }
            R.id.value3 ->{
                presenter.replaceFragment(RedeemVoucherFragment(), R.id.custom_tab_content_frame)
            }
            // Opens the same screen as value11.
            R.id.value2 ->{
                presenter.replaceFragment(BundleTabsFragment(), R.id.custom_tab_content_frame)
            }

        R.id.value9 -> {

            openWebview("https://telecom.example/product-services/superdeals.html", "Buy and Shop")


        }
            R.id.value6 -> {

                // The dialer is allowed only when the stored username is non-empty and is not the
                // literal text sip_username, which is also its preference key.
                if (!sipUsername.isNullOrEmpty() && sipUsername != "sip_username") {
                    //open fragment
                    val intent = Intent(requireContext(), NavigationActivity::class.java)
                    // The extra carries a navigation resource id, not a name, for
                    // NavigationActivity to pick its start destination.
                    intent.putExtra("fragment_name", R.id.nav_dialer)
                    // CLEAR_TOP removes any activities above an existing NavigationActivity in its
                    // task before delivering this intent.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)

                } else {

                    DialogLauncher.showTextDialog(requireContext(), "You need to be Registered in TalkApp to Access Dialer!", null)

                }
            }

            R.id.value1 -> {
                // Same registration gate as the dialer, leading to the contacts destination
                // instead.
                if (!sipUsername.isNullOrEmpty() && sipUsername != "sip_username") {
                    //open fragment
                    val intent = Intent(requireContext(), NavigationActivity::class.java)
                    intent.putExtra("fragment_name", R.id.nav_contacts)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                } else {

                    DialogLauncher.showTextDialog(requireContext(), "You need to be Registered in TalkApp to Access Contacts!", null)

                }
            }
        }




    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflates with the fragment's own layoutInflater and no parent, so the view is not
        // attached here.
        binding = DetailBinding2.inflate(layoutInflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // Read before setListeners so the first tap already sees the stored value.
        sipUsername = SmilePreferences.getInstance().getString("sip_username", "")!!
        setListeners()
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on each resume so that returning after registering unlocks the dialer and
        // contacts cells.
        sipUsername = SmilePreferences.getInstance().getString("sip_username", "")!!

    }

    override fun getScreenName(): String = "More"
}
