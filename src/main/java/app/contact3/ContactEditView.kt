package app.contact3

import app.otp.model.ViewState
import contact.ContactDetail
import io.reactivex.Observable

/** The contact create/edit form: contacts to create, edits (previous number, contact), and each state. */
interface ContactEditView {
    fun observeCreated(): Observable<ContactDetail>
    fun observeUpdated(): Observable<Pair<String, ContactDetail>>
    fun render(viewState: ViewState)
}
