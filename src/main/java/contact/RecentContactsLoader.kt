/*
 * Fetches recent contacts from the repository on an IO thread and, on the main thread, turns them
 * into a delivered-list view action, or into an error action with code 1 if anything in the chain
 * fails. Before delivery, each call date is replaced by its display label. A contact is flagged to
 * show a date header when its label differs from the one before it. Headers only mark changes
 * between neighbours, so equal labels that are not adjacent each get their own header.
 */
package contact

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.calls.RecentContact
import contacts2.ContactListLoaderState
import com.obderen.arch.model.sms.getErrorResponse
import contacts5.RecentContactsInteractor
import app.otp.model.ViewAction
import app.repository.ContactRepository
import app.dialog2.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RecentContactsLoader(private val contactRepo: ContactRepository) : RecentContactsInteractor() {

    private val today = SimpleDateFormat("yyyy-mm-dd", Locale.getDefault()).format(Date())
    private val dateFormat = SimpleDateFormat("yyyy-mm-dd", Locale.getDefault())

    override fun loadRecentContacts(): Observable<ViewAction> {

        // map runs after observeOn, so prepareContacts runs on the main thread; onErrorReturn
        // catches errors from the repository and also exceptions thrown inside buildRecentResult.
        return contactRepo.getContacts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map{ it -> buildRecentResult(it) }
                .onErrorReturn{ getErrorResponse(1) }

    }

    /**
     * An empty list is returned as it is, with no date header set. Call dates are rewritten
     * in place, and the same list instance is returned.
     */
    fun prepareContacts(list: List<RecentContact>): MutableList<RecentContact> {

        val finalList = list

        // The first item always gets a header because it has no predecessor to compare with.
        if (list.isNotEmpty()) list[0].contact.itemState.showDate = true

        for (i in 0 until list.size) {
            val date = list[i].call.date
            val ind = list[i].call

            // Labels are written before the second loop, so that loop compares formatted labels,
            // not raw dates.
            ind.date = DateUtils.formatDateLabel(date)

        }
        // Show the date header on the first contact of every date group
        for (i in 1 until list.size) {
            if (!list[i].call.date.equals(list[i - 1].call.date)) {
                list[i].contact.itemState.showDate = true
            }
        }

        return finalList as MutableList<RecentContact>

    }

    fun buildRecentResult(recentContacts: List<RecentContact>): ViewAction{
        // Status code 0 travels with the prepared list.
        return ContactListLoaderState.ContactListDelivered(0, prepareContacts(recentContacts))
    }
}
