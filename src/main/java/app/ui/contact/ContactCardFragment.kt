/*
 * Shows a contact card for the contact in the arguments: the name as a caption, and either an
 * avatar image or the name's first letter. Four corner buttons share one click handler. Top-left
 * pops the back stack, the two bottom buttons flip their activated state, and top-right does
 * nothing. Seven seconds after the view is set up, a posted runnable replaces the card with
 * ContactFlowFragment in "NON-SERVICE" mode. onDestroyView removes every pending handler message,
 * so leaving earlier cancels that switch.
 */
package app.ui.contact

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.contacts2.PermissionFragment
import app.binding.CameraPreviewBinding
import app.ui.navigation.FragmentUtil
import app.contact.ContactFlowFragment
import avatar.AvatarLoader
import contact.ContactDetail

class ContactCardFragment : PermissionFragment(), View.OnClickListener {

    private lateinit var binding: CameraPreviewBinding
    /**
     * Starts as an empty ContactDetail and is replaced from the arguments in onCreateView.
     */
    private var contactDetail: ContactDetail = ContactDetail()

    private lateinit var callRunnable: Runnable

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    private val handler: Handler = Handler()


    companion object {

        fun newInstance(contactDetail: ContactDetail? =null):ContactCardFragment{

            val args = Bundle().apply {
                // This key must match the one read back in onCreateView.
                putSerializable("keycontactdetais",contactDetail)

            }

            val fragment = ContactCardFragment()
            fragment.arguments = args

            return fragment
        }


    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.let {

            contactDetail      = it.getSerializable("keycontactdetais") as ContactDetail
        }

        binding =  CameraPreviewBinding.inflate(layoutInflater)
        return binding.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun initView() {
        binding.topLeftImage.setOnClickListener(this)
        binding.topRightImage.setOnClickListener(this)
        binding.bottomRightImage.setOnClickListener(this)
        binding.bottomLeftImage.setOnClickListener(this)
        bindContactDetail()
        initAdditional()
        // callRunnable is read only when the delayed lambda runs, but it must already be assigned
        // by then.
        createCallRunnable()
        scheduleAutoDismiss()
    }

    private fun initAdditional() {

    }

    private fun bindContactDetail() {
        binding.captionText.text = contactDetail.name

        if (contactDetail.avatar.isEmpty()){

            // With no avatar, the first character of the name is shown as an initial instead; for
            // example, "Maria" shows "M".
            val name = contactDetail.name.substring(0, 1)
            binding.subtitleText.text = name
            binding.subtitleText.visibility = View.VISIBLE

        }else{
            binding.subtitleText.visibility = View.GONE
            AvatarLoader.loadBytes(contactDetail.avatar,binding.avatarImage)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {

            R.id.topLeftImage -> showCancelDialog()

            R.id.topRightImage -> onOptionClick()

            R.id.bottomLeftImage -> toggleFirstButton()

            R.id.bottomRightImage -> toggleSecondButton()
        }
    }

    private fun onOptionClick(){

    }

    private fun createCallRunnable() {
        callRunnable = Runnable {
            showNonServiceDialog(this)
        }
    }

    // Opens the non-service screen after a fixed delay.
    private fun scheduleAutoDismiss() {
        // The delay is 7000 ms, or 7 seconds. The posted lambda is removed by
        // removeCallbacksAndMessages(null) in onDestroyView.
        handler.postDelayed({ callRunnable.run() }, 7000L)
    }

    private fun showNonServiceDialog(parent: ContactCardFragment) {

        val fragmentUtil = FragmentUtil(parent.activity as AppCompatActivity)

        // parent is always this fragment, so the contact shown on the card is the one handed to
        // the flow screen.
        fragmentUtil.replaceFragment(ContactFlowFragment.create(parent.contactDetail,"NON-SERVICE"), 2131297165)

    }

    private fun showCancelDialog() {

        val fragmentUtil = FragmentUtil(activity as AppCompatActivity)

        fragmentUtil.popOne()

    }

    private fun toggleFirstButton() {
        // Flips the activated state, for example false to true, which only changes how the view is
        // drawn.
        binding.bottomLeftImage.isActivated = !binding.bottomLeftImage.isActivated
    }

    private fun toggleSecondButton() {
        binding.bottomRightImage.isActivated = !binding.bottomRightImage.isActivated
    }
}
