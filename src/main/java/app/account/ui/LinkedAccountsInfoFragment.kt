/*
 * Shows the customer's stored details under a given voice number, one row per linked account, and
 * a button to the NIN update screen when no NIN is stored. newInstance puts the number and the
 * list in the fragment's arguments. onViewCreated copies them into the shared companion fields,
 * and showLinkedAccounts adds a row for each account, bolding the one that holds the stored voice
 * number.
 */
package app.account.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.binding.CustomerBinding
import app.contacts2.PresenterFragment
import app.ui.navigation.FragmentUtil
import com.google.gson.GsonBuilder
import com.smile.common.models.AccountsDto
import com.smile.common.models.CustomerDto
import com.smile.common.preferences.PreferenceUtils
import com.smile.common.preferences.SmilePreferences

class LinkedAccountsInfoFragment : PresenterFragment() {

    /**
     * Set in onCreateView; onViewCreated and the row helpers read it, so they must run after that.
     */
    private lateinit var binding: CustomerBinding

    companion object {

        /**
         * These live in the companion object, so every instance shares them, and the latest
         * newInstance call sets them for all; each instance's arguments hold its own pair, which
         * onViewCreated sets again.
         */
        private lateinit var smileVoiceNumber: String
        private lateinit var linkedAccountList: ArrayList<AccountsDto>

        /**
         * False until newInstance has run once in this process, or an instance with arguments has
         * set them again. Otherwise onViewCreated binds nothing.
         */
        fun hasSmileVoiceNumber(): Boolean = ::smileVoiceNumber.isInitialized

        fun newInstance(smileVoiceNumber: String,
                        linkedAccountList: ArrayList<AccountsDto>): LinkedAccountsInfoFragment {

            this.smileVoiceNumber = smileVoiceNumber
            this.linkedAccountList = linkedAccountList

            return LinkedAccountsInfoFragment().apply {
                arguments = Bundle().apply {
                    putString("smileVoiceNumber", smileVoiceNumber)
                    // The list goes into the bundle as a Serializable, so its AccountsDto elements
                    // must be serializable for the arguments to be saved.
                    putSerializable("linkedAccountList", linkedAccountList)
                }
            }
        }
    }

    override fun getScreenName(): String {
        return getString(R.string.screen_name_account_info)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_personal_information, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The action button shows only while the stored NIN is empty. The !! throws if preferences
        // return null.
        val nin = SmilePreferences.getInstance().getString("customer_nin", "")!!

        if (nin.isEmpty()) {
            binding.actionButton.visibility = View.VISIBLE
        } else {
            binding.actionButton.visibility = View.GONE
        }

        // A fragment created without newInstance has no arguments and falls back on whatever the
        // companion fields hold. getString!! throws if the number key is missing.
        arguments?.let {
            smileVoiceNumber = it.getString("smileVoiceNumber")!!
            linkedAccountList = it.getSerializable("linkedAccountList") as ArrayList<AccountsDto>
        }
        if (hasSmileVoiceNumber()) {

            val customerJson = PreferenceUtils.getCustomerDetails()
            // With no stored customer JSON the screen returns before binding, adding rows or
            // setting the button's click listener.
            if (customerJson.isEmpty()) {
                return
            }

            val customer = GsonBuilder().create().fromJson(customerJson, CustomerDto::class.java)
            // The stored customer's number is replaced by the one passed in, so the screen shows
            // the account the previous screen had selected.
            customer.smileNumber = smileVoiceNumber

            binding.setCustomer(customer)
            showLinkedAccounts()
            // Applies the bound customer now instead of at the next frame.
            binding.executePendingBindings()
            setListeners()
        }
    }

    private fun showLinkedAccounts() {

        val linkedAccounts = linkedAccountList
        // An empty list still gets one row reading N/A.
        if (linkedAccounts.isNotEmpty()) {
            for (account in linkedAccounts) {
                addAccountRow(account.displayNumber)
            }
        } else {
            addAccountRow("N/A")
        }
    }

    private fun addAccountRow(account: String) {

        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so the row's root layout parameters are dropped and addView
        // gives it default ones.
        val view = inflater.inflate(R.layout.item_linked_account, null)

        val accountView = view.findViewById<TextView>(R.id.mAccount)
        accountView.text = account

        // The stored number's first character is dropped before matching. For example, 0123
        // becomes 123, and a row reading +99123 contains it and turns bold. An empty number skips
        // the match, where substring(1) would throw.
        val number = PreferenceUtils.getSmileVoiceNumber().toString()
        if (number.isNotEmpty()) {

            val phone = number.substring(1)
            if (account.contains(phone)) {
                accountView.setTypeface(null, Typeface.BOLD)
            }
        }

        binding.container.addView(view)
    }

    private fun setListeners() {
        binding.actionButton.setOnClickListener(this::onHelpClick)
    }

    private fun onHelpClick(view: View) {

        FragmentUtil(requireActivity() as AppCompatActivity)
                .replaceFragment(NinUpdateFragment.newInstance(),
                        id)
    }
}
