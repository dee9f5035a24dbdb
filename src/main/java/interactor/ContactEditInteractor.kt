/*
 * Bridges the repository's RxJava 3 contact update into the RxJava 2 Observable that the edit
 * contract returns.
 */
package interactor

import app.contact3.EditContactInteractor
import app.otp.model.ViewAction
import app.repository.ContactRepository
import cache.ContactCacheProvider
import contact.ContactDetail
import io.reactivex.Observable

/** Updates a stored contact (found by its previous number) and reports code 146 (updated). */
class ContactEditInteractor(private val repository: ContactRepository, private val cache: ContactCacheProvider) : EditContactInteractor() {
    /**
     * fromPublisher needs a Publisher, hence the buffered Flowable; each value the update emits
     * maps to ViewSuccess(146), and errors pass through unmapped.
     */
    override fun edit(previousNumber: String, contact: ContactDetail): Observable<ViewAction> =
        Observable.fromPublisher(repository.updateContact(previousNumber, contact).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).toFlowable(io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER))
            .map { ViewAction.ViewSuccess(146) as ViewAction }
}
