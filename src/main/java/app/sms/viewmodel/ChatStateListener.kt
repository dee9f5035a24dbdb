package app.sms.viewmodel

import app.otp.model.ViewState
import CallConstants.BlockStatus
import com.obderen.arch.model.sms.SmsAggregateModel
import contact.ContactDetail
import io.reactivex.Observable

/** The conversation view the SMS view model drives: its request streams, and each state it is given. */
interface ChatStateListener {
    fun getNameStream(): Observable<String>
    fun getSubjectStream(): Observable<String>
    fun getContactStream(): Observable<SmsAggregateModel>
    fun getBlockContactStream(): Observable<Pair<ContactDetail, BlockStatus>>
    fun getBlockStream(): Observable<Pair<ContactDetail, BlockStatus>>
    fun getCallStream(): Observable<String>
    fun getTextStream(): Observable<String>
    fun getSelectionStream(): Observable<Int>
    fun onViewStateChanged(viewState: ViewState)
}
