package app.dialer

import Hb.o_2
import app.otp.model.ViewAction
import com.smile.arch.model.voip.Contact2
import dialer2.DialerBaseInteractor
import results.ContactResult
import telephony.IPhoneCallComponent

class CallHistoryLoader(private val phone: IPhoneCallComponent) : DialerBaseInteractor() {
    override fun load() = o_2.C {
        val cachedContacts = phone.getContacts()
        var contacts: List<Contact2> = ArrayList()
        // An empty first result triggers one more fetch, whose result is used even if empty.
        contacts = if (cachedContacts.size <= 0) phone.getContacts() else cachedContacts
        ContactResult.Data(116, contacts)
    }
        .L(Kb.a_2.a())
        .X(wc.a_2.c())
        .g(ViewAction::class.java)
        .N { ViewAction.ViewError() }
}
