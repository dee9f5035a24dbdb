/*
 * Filters a contact list by a query on an IO thread and emits the matches on the main thread, or a
 * ViewError with code 1 if filtering throws.
 */
package app.dialer

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.otp.model.ViewAction
import contact.ContactDetail as Contact2
import dialer2.DialerSearchInteractor
import results.ContactResult

class ContactSearcher : DialerSearchInteractor() {
    /**
     * A contact matches if its name contains the query ignoring case, or if its
     * whitespace-stripped number contains the query as typed, so 555 1234 matches 5512 but not 555
     * 12; a null list gives no matches.
     */
    override fun search(s: String, contactList: List<Contact2>?) =
        Observable.fromCallable {
            if (s.isEmpty()) {
                ContactResult.Data(0, ArrayList<Contact2>())
            } else {
                (contactList?.filter { contact ->
                    contact.name.lowercase()
                        .contains(s.lowercase()) ||
                            contact.primaryPhoneNumber.replace("\\s".toRegex(), "")
                                .contains(s)
                } as MutableList<Contact2>? ?: ArrayList<Contact2>()).let { filteredList ->
                    ContactResult.Data(0, filteredList)
                }
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .cast(ViewAction::class.java)
            .onErrorReturn { ViewAction.ViewError("Dialer Search Error!", 1) }
}
