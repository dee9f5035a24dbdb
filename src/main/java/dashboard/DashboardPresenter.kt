/*
 * Loads recent contacts off the main thread, marks date headers and delivers them on the main
 * thread as a success result with code 112. prepareContacts works in two passes over the same
 * list.
 */
package dashboard

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.calls.RecentContact
import app.contacts3.BasePresenter
import app.dialog2.DateUtils
import app.otp.model.ViewAction
import app.repository.ContactRepository
import response.getResponseIntent
import result.DataResult

class DashboardPresenter(private val contactRepo: ContactRepository) : BasePresenter() {
    /**
     * Any error in the chain is replaced by getResponseIntent(1) instead of ending the stream.
     */
    override fun loadState(): Observable<ViewAction> =
        contactRepo.getContacts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { toViewState(it) } // map to action
            .cast(ViewAction::class.java)
            .onErrorReturn { getResponseIntent(1) }

    fun prepareContacts(list: List<RecentContact>): MutableList<RecentContact> {
        // The first entry always gets a header; an empty list has none.
        if (list.isNotEmpty()) list[0].contact.itemState.showDate = true

        // Each raw date is overwritten by its formatted label, so the comparison below works on
        // labels.
        list.indices.forEach { recent ->
            list[recent].call.date =
                DateUtils.formatDateLabel(
                list[recent].call.date)
        }

        // show a header wherever the date label changes from the previous entry
        list.indices.forEach { index ->
            if (index > 0) {
                // Labels A, A, B flag indexes 0 and 2; a flag already set is never cleared.
                if (!list[index].call.date.equals(list[index - 1].call.date)) {
                    list[index].contact.itemState.showDate = true
                }
            }
        }

        // The input list is changed in place and returned by cast, not copied.
        return list as MutableList<RecentContact>
    }

    fun toViewState(recentContacts: List<RecentContact>): ViewAction {
        return DataResult.Success(112, prepareContacts(recentContacts))
    }
}
