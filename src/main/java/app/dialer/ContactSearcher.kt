package app.dialer

import Hb.o_2
import app.otp.model.ViewAction
import com.smile.arch.model.voip.Contact2
import dialer2.DialerSearchInteractor
import results.ContactResult

class ContactSearcher : DialerSearchInteractor() {
    override fun search(s: String, contactList: List<Contact2>?) =
        o_2.C {
            // An empty query returns no contacts, not the full list.
            if (s.isEmpty()) {
                ContactResult.Data(0, ArrayList<Contact2>())
            } else {
                (contactList?.filter { contact ->
                    contact.name.lowercase()
                        .contains(s.lowercase()) ||
                            contact.primaryPhoneNumber.replace("\\s".toRegex(), "")
                                .contains(s)
                } as MutableList<Contact2>).let { filteredList ->
                    ContactResult.Data(0, filteredList)
                }
            }
        }
            .L(Kb.a_2.a())
            .X(wc.a_2.c())
            .g(ViewAction::class.java)
            .N { ViewAction.ViewError("Dialer Search Error!", 1) }
}
