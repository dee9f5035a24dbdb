/*
 * Filters recent-call entries against a query and emits the result as a view action.
 * searchContacts runs filterContacts on the io scheduler, delivers on the Android main thread, and
 * turns any error into a ViewError.
 */
package app.calls

import app.otp.model.ViewAction
import contacts5.SearchContactInteractor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class RecentContactSearch : SearchContactInteractor<RecentContact>() {

    // Matches the name case-insensitively, or the phone number with its whitespace removed
    private fun filterContacts(value:String, data: List<RecentContact>): contacts2.ContactListLoaderState.ContactListDelivered {
        val search = if(value.isNotBlank()) {
            data.filter {
                // Only the stored number loses whitespace, so a query like "555 12" matches no
                // entry.
                it.contact.name.lowercase().contains(value.lowercase()) || it.contact.primaryPhoneNumber.replace(
                    Regex("\\s"), ""
                ).contains(value)
            }
        }else{
            // An empty or whitespace-only query returns every entry.
            data
        }

        return contacts2.ContactListLoaderState.ContactListDelivered(0, search)
    }

    override fun searchContacts(first:String, second: List<RecentContact>): Observable<ViewAction> {
        return Observable.fromCallable {

            filterContacts(first,second)
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .ofType(ViewAction::class.java)
            .onErrorReturn { ViewAction.ViewError() }
    }
}
