/*
 * Shows a call-flow screen for a contact and a flow flag passed through the arguments bundle that
 * the companion create builds. onCreate reads the arguments, onCreateView inflates the binding and
 * onViewCreated wires one shared click listener, so all three lateinit fields are set before any
 * click. The incoming and outgoing buttons flip their activated state, and the call type button
 * swaps in a call fragment chosen by the flag.
 */
package app.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.binding.ContactFlowBinding
import app.call.CallIntentFactory
import app.contacts2.PermissionFragment
import app.ui.navigation.FragmentUtil
import contact.ContactDetail
import java.util.concurrent.TimeUnit

class ContactFlowFragment : PermissionFragment(), View.OnClickListener {

    private lateinit var binding: ContactFlowBinding
    private lateinit var contactDetails: ContactDetail
    private lateinit var flag: String
    /**
     * Set when the instance is constructed, not when the view appears.
     */
    private var startTime = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Both values must be present: the !! throws if either is missing, and with no
            // arguments at all the lateinit fields stay unset until a click reads them and throws.
            contactDetails = (it.getSerializable("keycontactdetails") as ContactDetail?)!!
            flag = it.getString("flowflag")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without a parent, using the fragment's own layoutInflater.
        binding = ContactFlowBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    private fun initViews() {
        bindClickListeners()
        prepareContent()
    }

    private fun bindClickListeners() {
        binding.backButton.setOnClickListener(this)
        binding.callTypeButton.setOnClickListener(this)
        binding.callOutgoingButton.setOnClickListener(this)
        binding.callIncomingButton.setOnClickListener(this)
        binding.dismissButton.setOnClickListener(this)
        binding.settingsButton.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // One listener serves all six buttons, and unlisted ids are ignored.
        when (view.id) {
            R.id.backButton -> onBackClick()
            R.id.callIncomingButton -> toggleCallIncoming()
            R.id.callOutgoingButton -> toggleCallOutgoing()
            R.id.callTypeButton -> showCallTypeMenu()
            R.id.dismissButton -> onDismissClick()
            R.id.settingsButton -> onSettingsClick()
        }
    }

    private fun onBackClick() {
    }

    private fun toggleCallIncoming() {
        binding.callIncomingButton.isActivated = !binding.callIncomingButton.isActivated
    }

    private fun toggleCallOutgoing() {
        binding.callOutgoingButton.isActivated = !binding.callOutgoingButton.isActivated
    }

    private fun showCallTypeMenu() {
        formatElapsed(System.currentTimeMillis() - startTime)

        // SERVICE loads an incoming call into frameLayout, NON-SERVICE loads an outgoing one into
        // nonserviceFrameLayout, and any other flag does nothing. The host must be an
        // AppCompatActivity or the cast throws.
        if (flag.equals("SERVICE")) {
            FragmentUtil(activity as AppCompatActivity).replaceFragment(
                CallIntentFactory.create(
                    contactDetails,
                    callstart = 0,
                    callstatus = "callincoming",
                    tomuteamount = getString(R.string.tomute)

                ), R.id.frameLayout
            )
        }

        if (flag.equals("NON-SERVICE")) {
            FragmentUtil(activity as AppCompatActivity).replaceFragment(
                CallIntentFactory.create(
                    contactDetails,
                    callstart = 0,
                    callstatus = "calloutgoing",
                    tomuteamount = getString(R.string.tomute)

                ), R.id.nonserviceFrameLayout
            )
        }

    }

    /**
     * Hours wrap at 24: 3,723,000 ms gives 01:02:03, while 90,000,000 ms (25 hours) gives
     * 01:00:00.
     */
    private fun formatElapsed(elapsed: Long): String =
        String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(elapsed) % 24,
            TimeUnit.MILLISECONDS.toMinutes(elapsed) % 60,
            TimeUnit.MILLISECONDS.toSeconds(elapsed) % 60
        )


    private fun onDismissClick() {
    }

    private fun onSettingsClick() {
    }

    private fun prepareContent() {
    }

    companion object {

        /**
         * Accepts nulls, but onCreate then throws, so callers must pass both values.
         */
        fun create(contactDetails: ContactDetail?, flowFlag: String?): ContactFlowFragment {
            val fragment = ContactFlowFragment()
            val bundle = Bundle()
            bundle.putSerializable("keycontactdetails", contactDetails)
            bundle.putString("flowflag", flowFlag)
            fragment.arguments = bundle
            return fragment
        }
    }
}
