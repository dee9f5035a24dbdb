package contact

import app.contact3.CreateContactInteractor
import app.otp.model.ViewAction
import cache.ContactCacheProvider
import io.reactivex.Observable

/** Creates a contact: adds it to the contacts the app knows and reports code 144 (created). */
class ContactInviteUseCase(private val cache: ContactCacheProvider) : CreateContactInteractor() {
    override fun create(contact: ContactDetail): Observable<ViewAction> = Observable.fromCallable {
        cache.contacts = cache.contacts + contact
        ViewAction.ViewSuccess(144) as ViewAction
    }
}
