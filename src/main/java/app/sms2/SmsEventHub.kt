package app.sms2

import E5.a_2
import app.dialog2.CallAction
import com.obderen.arch.model.sms.SmsAggregateModel
import contact.ContactDetail
import ic.b_2
import ic.e_2

/**
 * The constructor is private, so getInstance is the only way in and every caller shares one set of
 * subjects. A value sent from any screen reaches every observer of that channel.
 */
class SmsEventHub private constructor() {

    companion object {
        private var instance: SmsEventHub? = null

        fun getInstance(): SmsEventHub {
            // The null check runs again inside the lock, so two threads that both pass this first
            // check still create only one hub.
            if (instance == null) {
                synchronized(SmsEventHub::class.java) {
                    if (instance == null) {
                        instance = SmsEventHub()
                    }
                }
            }

            // instance is private and is only ever assigned a new hub, never null, so this
            // assertion cannot fail once the block above has run.
            return instance!!
        }

    }

    /**
     * Each event kind has its own subject. Sending on one channel never reaches observers of
     * another, even when both carry the same type.
     */
    private val flagChangedSubject = a_2.l<Boolean>()
    private val stateChangedSubject = a_2.l<Boolean>()
    private val textInputSubject = a_2.l<String>()
    private val pendingEventsSubject = a_2.l<Any>()
    private val contactSelectedSubject = a_2.l<ContactDetail>()
    private val defaultSenderSubject = a_2.l<Any>()
    private val messageSubject  = a_2.l<String>()
    private val enabledSubject = a_2.l<Boolean>()
    private val visibilitySubject = a_2.l<Boolean>()
    private val activeSubject = a_2.l<Boolean>()
    private val selectedSubject = a_2.l<Boolean>()
    private val loadingSubject = a_2.l<Boolean>()
    private val contactStatusSubject = a_2.l<Pair<ContactDetail, Boolean>>()
    private val readFlagSubject = a_2.l<Boolean>()
    private val countSubject = a_2.l<Int>()
    private val refreshSubject  = a_2.l<Boolean>()
    private val syncSubject  = a_2.l<Boolean>()
    private val messageStreamSubject = a_2.l<Any>()
    private val smsModelSubject = a_2.l<SmsAggregateModel>()
    private val phoneNumberSubject = a_2.l<String>()
    private val destPhoneSubject = a_2.l<String>()
    private val sentSubject = a_2.l<Boolean>()
    private val smsReceivedSubject = a_2.l<SmsAggregateModel>()
    private val timestampSubject = a_2.l<Pair<Long, Boolean>>()

    private val readySubject  = a_2.l<Any>()
    private val contactRemovedSubject  = a_2.l<ContactDetail>()
    private val unusedSubject  = a_2.l<Any>()
    private val blockedSubject  = a_2.l<Boolean>()

    // Applies the scheduler to the subjects; the results are not kept.
    fun subscribeFlagEvents(subscriberScheduler: e_2) {
        enabledSubject.j(subscriberScheduler)
        selectedSubject.j(subscriberScheduler)
        visibilitySubject.j(subscriberScheduler)
    }

    fun subscribeDestPhone(subscriberScheduler: e_2, observerScheduler: e_2){ destPhoneSubject.j(subscriberScheduler) }

    fun subscribeSmsModel(subscriberScheduler: e_2, observerScheduler: e_2){  smsModelSubject.j(subscriberScheduler) }

    /**
     * Each call builds a new chain from the subject. Callers keep the returned value themselves;
     * the hub does not store it.
     */
    fun observeActiveFlag(subscriberScheduler: e_2, observerScheduler: e_2): b_2 = activeSubject.i(subscriberScheduler).d(observerScheduler)

    fun observeSentFlag(subscriberScheduler: e_2, observerScheduler: e_2): b_2 = sentSubject.i(subscriberScheduler).d(observerScheduler)
    fun observeFlagChanged(subscriberScheduler: e_2, observerScheduler: e_2): b_2 = flagChangedSubject.i(subscriberScheduler).d(observerScheduler)
    fun observeReadFlag(subscriberScheduler: e_2, observerScheduler: e_2): b_2 =  readFlagSubject.i(subscriberScheduler).d(observerScheduler)
    fun observePhoneNumber(subscriberScheduler: e_2, observerScheduler: e_2): b_2 = phoneNumberSubject.i(subscriberScheduler).d(observerScheduler)
    fun observeTextInput(subscriberScheduler: e_2, observerScheduler: e_2): b_2 = textInputSubject.i(subscriberScheduler).d(observerScheduler)

    fun observeReady(subscriberScheduler: e_2, observerScheduler: e_2): b_2 = readySubject.i(subscriberScheduler).d(observerScheduler)
    fun observeDestPhone(subscriberScheduler: e_2, observerScheduler: e_2): b_2 = destPhoneSubject.i(subscriberScheduler).d(observerScheduler)
    fun observeBlocked(subscriberScheduler: e_2, observerScheduler: e_2): b_2 = blockedSubject.i(subscriberScheduler).d(observerScheduler)
    fun observeContactStatus(subscriberScheduler: e_2, observerScheduler: e_2): b_2 = contactStatusSubject.i(subscriberScheduler).d(observerScheduler)

    fun observeMessageStream(subscriberScheduler: e_2, observerScheduler: e_2): b_2 = messageStreamSubject.i(subscriberScheduler).d(observerScheduler)
    fun observeSmsModel(subscriberScheduler: e_2, observerScheduler: e_2): b_2 = smsModelSubject.i(subscriberScheduler).d(observerScheduler)

    fun observeCount(subscriberScheduler: e_2, observerScheduler: e_2): b_2 =  countSubject.i(subscriberScheduler).d(observerScheduler)

    fun observeRefresh(subscriberScheduler: e_2, observerScheduler: e_2): b_2 =  refreshSubject.i(subscriberScheduler).d(observerScheduler)

    fun observeDefaultSender(subscriberScheduler: e_2, observerScheduler: e_2): b_2 =  defaultSenderSubject.i(subscriberScheduler).d(observerScheduler)

    fun observeMessageSubject(subscriberScheduler: e_2, observerScheduler: e_2): b_2 =  messageSubject.i(subscriberScheduler).d(observerScheduler)

    fun observeContactSelected(subscriberScheduler: e_2, observerScheduler: e_2): b_2 =  contactSelectedSubject.i(subscriberScheduler).d(observerScheduler)

    fun observeContactRemoved(subscriberScheduler: e_2, observerScheduler: e_2): b_2 =  contactRemovedSubject.i(subscriberScheduler).d(observerScheduler)

    fun observeEnabled(subscriberScheduler: e_2, observerScheduler: e_2): b_2 =  enabledSubject.i(subscriberScheduler).d(observerScheduler)

    fun observeStateChanged(subscriberScheduler: e_2, observerScheduler: e_2): b_2 =  stateChangedSubject.i(subscriberScheduler).d(observerScheduler)

    fun observeSmsReceived(subscriberScheduler: e_2, observerScheduler: e_2): b_2 =  smsReceivedSubject.i(subscriberScheduler).d(observerScheduler)

    fun observeTimestamp(subscriberScheduler: e_2, observerScheduler: e_2): b_2 =  timestampSubject.i(subscriberScheduler).d(observerScheduler)

    fun observeSync(subscriberScheduler: e_2, observerScheduler: e_2): b_2 =  syncSubject.i(subscriberScheduler).d(observerScheduler)

    fun observeSelected(subscriberScheduler: e_2, observerScheduler: e_2): b_2 =  selectedSubject.i(subscriberScheduler).d(observerScheduler)

    /**
     * Despite the parameter name, this feeds phoneNumberSubject, not destPhoneSubject. Only
     * observePhoneNumber sees it; observeDestPhone does not.
     */
    fun sendPhoneNumber(destPhoneNumber:String) = phoneNumberSubject.c(destPhoneNumber)

    fun sendDestPhone(destPhoneNumber:String) = destPhoneSubject.c(destPhoneNumber)

    fun sendMessage(message:String) = messageSubject.c(message)

    fun selectContact(contact: ContactDetail) = contactSelectedSubject.c(contact)

    /**
     * The value is read from CallAction.current() on every call, so each emission carries whatever
     * it returns at that moment, not a fixed default.
     */
    fun sendDefaultSms() = defaultSenderSubject.c(CallAction.current())

    fun removeContact(contact: ContactDetail) = contactRemovedSubject.c(contact)

    fun setSelected(selected:Boolean) =  selectedSubject.c(selected)

    /**
     * Any string is accepted here, not only one character. It is passed on unchanged to
     * observeTextInput.
     */
    fun setTextInput(char:String) = textInputSubject.c(char)

    fun setActive(active:Boolean) = activeSubject.c(active)

    /**
     * The contact and its flag travel as one Pair, so observers get both together and never a flag
     * without its contact.
     */
    fun setContactStatus(contact: ContactDetail,active:Boolean) = contactStatusSubject.c(Pair(contact,active))

    fun setReadFlag(active:Boolean) = readFlagSubject.c(active)

    fun setSent(active:Boolean) = sentSubject.c(active)

    fun setBlocked(active:Boolean) = blockedSubject.c(active)

    fun setRefresh(refresh:Boolean) = refreshSubject.c(refresh)

    fun setCount(c:Int) = countSubject.c(c)

    fun setLoading(active:Boolean) = loadingSubject.c(active)

    fun setFlagChanged(active:Boolean) = flagChangedSubject.c(active)

    fun sendSmsModel(smsModel: SmsAggregateModel) = smsModelSubject.c(smsModel)

    fun sendReceivedSms(smsModel: SmsAggregateModel) = smsReceivedSubject.c(smsModel)

    fun setStateChanged(stateChanged:Boolean) = stateChangedSubject.c(stateChanged)

    fun setEnabled(active:Boolean) = enabledSubject.c(active)

    /**
     * The timestamp and lastStamp are paired so an observer can tell which emission is marked as
     * the last one.
     */
    fun emitTimestamp(timestamp:Long,lastStamp:Boolean) = timestampSubject.c(Pair(timestamp,lastStamp))

    fun setVisibility(visible: Boolean) = visibilitySubject.c(visible)

    fun setSync(sync: Boolean) = syncSubject.c(sync)
}
