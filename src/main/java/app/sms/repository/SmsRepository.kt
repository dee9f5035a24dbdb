/*
 * Wraps an SMS repository built from the database's ImsDao and SmsDao. Its save, unread-count,
 * call-insert and delivery-status operations come back as Rx Observable or Completable streams.
 * Each method runs the work on the io scheduler and delivers results on the Android main thread,
 * so callers can update the UI straight from emissions. The database and the inner repository are
 * created once, when this class is constructed.
 */
package app.sms.repository

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable as b_2
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.schedulers.Schedulers
import CallConstants.DeliveryStatus
import android.content.Context
import app.calls.Call as CallLogEntry
import com.obderen.arch.model.sms.SmsAggregateModel
import com.obderen.common.data.database.main.ImsDatabase
import contact.ContactDetail

class SmsRepository(private val context: Context) {

    /**
     * Comes from the given context at construction, and the repository initializer below needs it
     * to be set first, since property initializers run in order.
     */
    private var database: ImsDatabase? = ImsDatabase.getDatabase(context)
    private var repository: app.repository.SmsRepository? = app.repository.SmsRepository(
        database!!.getImsDao(),
        database!!.getSmsDao()
    )


    fun saveSmsAggregate(smsAggregateModel: SmsAggregateModel): o_2<Long> {

        return repository!!.saveSms(smsAggregateModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * Emits the unread count for the given phone number, not the messages themselves.
     */
    fun loadSmsByNumber(phoneNumber: String): o_2<Int> {
        return repository!!.getUnreadCount(phoneNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun saveCallContact(call: CallLogEntry, contact: ContactDetail): b_2 {
        return repository!!.insertCall(call, contact)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun updateSmsAggregate(smsAggregateModel: SmsAggregateModel): b_2 {
        return repository!!.insertSmsWithContact(smsAggregateModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun updateDeliveryStatus(
        id: Long,
        deliveryStatus: DeliveryStatus
    ): b_2 {
        return repository!!.updateDeliveryStatus(id, deliveryStatus)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
