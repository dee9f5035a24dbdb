package contact

import app.contact3.CreateContactInteractor
import app.otp.model.ViewAction
import app.repository.ContactRepository
import io.reactivex.Observable

/** Creates a contact: stores it (the "Added_Contact" listeners put it in the contacts the app knows) and reports code 144 (created). */
class ContactInviteUseCase(private val repository: ContactRepository) : CreateContactInteractor() {
    override fun create(contact: ContactDetail): Observable<ViewAction> =
        Observable.fromPublisher(repository.insertContact(contact).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).toFlowable(io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER))
            .map { ViewAction.ViewSuccess(144) as ViewAction }
}
