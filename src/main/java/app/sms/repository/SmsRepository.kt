package app.sms.repository

import Hb.b_2
import Hb.o_2
import CallConstants.DeliveryStatus
import android.content.Context
import app.calls.CallLogEntry
import app.sms.db.SmsDataSource
import com.obderen.arch.model.sms.SmsAggregateModel
import com.obderen.common.data.database.main.ImsDatabase
import contact.ContactDetail

class SmsRepository(private val context: Context) {

    /**
     * The database is fetched once, when the repository is built; if getInstance returns null, the
     * !! calls below throw NullPointerException during construction.
     */
    private var database: ImsDatabase? = ImsDatabase.getInstance(context)
    private var repository: SmsDataSource? = SmsDataSource(
        database!!.imsDao,
        database!!.smsDao
    )


    /**
     * Every method ends with the same Kb.a_2.a() and wc.a_2.c() calls, through L and X on o_2
     * results and through i and n on b_2 results.
     */
    fun saveSmsAggregate(smsAggregateModel: SmsAggregateModel): o_2<SmsAggregateModel> {

        return repository!!.saveSms(smsAggregateModel)
            .L(Kb.a_2.a())
            .X(wc.a_2.c())
    }


    fun loadSmsByNumber(phoneNumber: String): o_2<List<SmsAggregateModel>> {
        return repository!!.getUnreadCount(phoneNumber)
            .L(Kb.a_2.a())
            .X(wc.a_2.c())
    }

    fun saveCallContact(call: CallLogEntry, contact: ContactDetail): b_2<ContactDetail> {
        return repository!!.insertCall(call, contact)
            .i(Kb.a_2.a())
            .n(wc.a_2.c())
    }

    fun updateSmsAggregate(smsAggregateModel: SmsAggregateModel): b_2<SmsAggregateModel> {
        return repository!!.insertSmsWithContact(smsAggregateModel)
            .i(Kb.a_2.a())
            .n(wc.a_2.c())
    }

    fun updateDeliveryStatus(
        id: Long,
        deliveryStatus: DeliveryStatus
    ): b_2<SmsAggregateModel> {
        return repository!!.updateDeliveryStatus(id, deliveryStatus)
            .i(Kb.a_2.a())
            .n(wc.a_2.c())
    }
}
