package contactoptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.sms2.SmsEventHub
import com.smile.R
import contact.ContactDetail

/** The video call screen CallActivity opens for "VideoCall": the remote contact and a button that ends the call. */
class VideoCallFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.video_call_fragment, container, false)
        val contact = arguments?.getSerializable("keycontactdetails") as ContactDetail?
        view.findViewById<TextView>(R.id.video_call_name).text = contact?.name
        view.findViewById<TextView>(R.id.video_call_number).text = contact?.primaryPhoneNumber
        view.findViewById<View>(R.id.video_call_end).setOnClickListener {
            // SipService ends the call on a refresh event.
            SmsEventHub.getInstance().setRefresh(true)
            requireActivity().finish()
        }
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(contactDetails: ContactDetail?) = VideoCallFragment().apply {
            arguments = Bundle().apply { putSerializable("keycontactdetails", contactDetails) }
        }
    }
}
