/*
 * Shows the summary of a finished call from arguments set by one of the two companion factories.
 * create passes a status that picks the default message, and newInstance passes an error text that
 * is shown instead. Both pass the contact and a millisecond value shown as minutes and seconds.
 * Close finishes the hosting activity.
 */
package app.call

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.smile.R
import contact.ContactDetail

/**
 * The screen a call ends on: who was called, how long the call lasted, and the error or status text
 * the call screens pass (a word for "calloutgoing" or "callincoming", or the failure message). Close leaves the call screen.
 */
class CallIntentFactory : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.call_result_fragment, container, false)
        // requireArguments throws IllegalStateException when the fragment was built without one of
        // the factories.
        val args = requireArguments()
        val contact = args.getSerializable("contact") as ContactDetail?
        val seconds = args.getLong("callstart") / 1000
        // A contact with an empty name shows its primary number, while a null contact or a null
        // name leaves the text null.
        view.findViewById<TextView>(R.id.call_result_name).text = contact?.name?.ifEmpty { contact.primaryPhoneNumber }
        // Example: callstart 125000 gives 125 seconds, shown as 02:05; minutes do not wrap at an
        // hour, so 3700 seconds shows 61:40.
        view.findViewById<TextView>(R.id.call_result_duration).text =
            getString(R.string.call_duration, String.format("%02d:%02d", seconds / 60, seconds % 60))
        // An error from newInstance wins even when it is an empty string, because only a missing
        // key falls through. Arguments from create carry no error, so "callincoming" picks the
        // incoming text and any other status picks the outgoing one.
        view.findViewById<TextView>(R.id.call_result_message).text = args.getString("error")
            ?: getString(if (args.getString("callstatus") == "callincoming") R.string.call_result_incoming else R.string.call_result_outgoing)
        view.findViewById<View>(R.id.call_result_close).setOnClickListener { requireActivity().finish() }
        return view
    }

    companion object {
        @JvmStatic
        fun create(contact: ContactDetail, callstart: Long, callstatus: String, tomuteamount: String = ""): CallIntentFactory =
            CallIntentFactory().apply {
                arguments = Bundle().apply {
                    putSerializable("contact", contact)
                    putLong("callstart", callstart)
                    putString("callstatus", callstatus)
                    putString("tomuteamount", tomuteamount)
                }
            }

        @JvmStatic
        fun newInstance(contact: ContactDetail, callstart: Long, source: String, error: String): CallIntentFactory =
            CallIntentFactory().apply {
                arguments = Bundle().apply {
                    putSerializable("contact", contact)
                    putLong("callstart", callstart)
                    putString("source", source)
                    putString("error", error)
                }
            }
    }
}
