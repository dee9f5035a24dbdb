/*
 * Loads the raw messages for one number and turns each timestamp into a relative day label plus a
 * clock time. It flags each message whose day differs from the one before it and wraps the list in
 * an SmsLoaded action with code 114. Formatting runs in the map step on the main thread, and any
 * failure, including a timestamp that does not parse, yields getResponseIntent(1).
 */
package com.obderen.arch.model.sms

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.schedulers.Schedulers
import response.getResponseIntent
import app.dialog2.DateUtils
import app.otp.model.ViewAction
import app.repository.SmsRepository2
import app.sms.action.SmsLoadAction
import app.sms.viewmodel.SmsThreadBaseUseCase
import java.text.SimpleDateFormat
import java.util.Locale

class SmsThreadUseCase(private val smsRepo: SmsRepository2) : SmsThreadBaseUseCase() {


    override fun loadThread(first: String): o_2<ViewAction> {
        return smsRepo.getSmsByNumberRaw(first)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { messageList -> toThreadResult(messageList) }
            .cast(ViewAction::class.java)
            .onErrorReturn { getResponseIntent(1) }
    }

    fun formatDates(list: List<SmsAggregateModel>): MutableList<SmsAggregateModel> {
        for (i in list.indices) {
            val timeFormatter = SimpleDateFormat("hh:mm aa", Locale.getDefault())
            if (i == 0) {

                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // Input dates must still be raw yyyy-MM-dd HH:mm:ss strings, so a list already
                // passed through here would fail to parse; a time of 14:30:00 becomes 02:30 PM
                // under an English default locale.
                val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(list[i].sms.date)
                val messageDate = dateFormat.format(date)
                val messageTime = timeFormatter.format(date)

                list[i].sms.date = DateUtils.formatRelativeDay(messageDate)
                list[i].sms.time = messageTime
                // The first message always shows its date.
                list[i].isShowDate = true
            } else {
                //compare previous and current date
                val prev = list[i - 1]
                val curr = list[i]

                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(list[i].sms.date)
                val messageDate = dateFormat.format(date)

                val formattedDateAhead = DateUtils.formatRelativeDay(messageDate)
                // prev.sms.date was already replaced by its label in the earlier iteration, so two
                // labels are compared; handling items out of order would compare a raw timestamp
                // with a label.
                val isDifferentDate = prev.sms.date != formattedDateAhead
                curr.isShowDate = isDifferentDate
                curr.sms.date = formattedDateAhead
                val messageTime = timeFormatter.format(date)
                curr.sms.time = messageTime

            }
        }
        return list as MutableList<SmsAggregateModel>
    }

    fun toThreadResult(messageList: List<SmsAggregateModel>): ViewAction {
        return SmsLoadAction.SmsLoaded(114, formatDates(messageList))
    }
}
