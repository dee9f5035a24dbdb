package contactactions

import app.contact3.InviteContactInteractor
import app.otp.model.ViewAction
import contact.ContactDetail
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Sends a contact's invitation (reportContact) and turns the reply into the contact list's action:
 * the reply's code on success, an error otherwise.
 */
abstract class ContactActionBase : InviteContactInteractor() {
    abstract fun reportContact(contact: ContactDetail): Observable<Response<ResponseBody>>

    protected fun prepareObservable(request: Observable<Response<ResponseBody>>): Observable<Response<ResponseBody>> =
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    override fun invite(contact: Any): Observable<ViewAction> = reportContact(contact as ContactDetail)
        .map<ViewAction> { if (it.isSuccessful) ViewAction.ViewSuccess(it.code()) else ViewAction.ViewError(code = it.code()) }
        .onErrorReturn { ViewAction.ViewError("Failed to invite the contact", 1) }
}
