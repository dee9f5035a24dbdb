/*
 * Acts as a process-wide publish/subscribe hub for the SMS screens. Senders push values through
 * the set, send and emit methods into hot PublishSubject streams. Receivers get a stream from an
 * observe method, which applies a subscribe scheduler and an observe scheduler. Each stream
 * carries one kind of value (flags, text, counts, contacts, SmsAggregateModel objects or pairs),
 * and no value is stored between emissions. Subjects do not replay, so a receiver must subscribe
 * before the matching setter runs or it misses that value. All callers share the one instance
 * returned by getInstance.
 */
package app.sms2

import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import app.dialog2.CallAction
import com.obderen.arch.model.sms.SmsAggregateModel
import contact.ContactDetail

class SmsEventHub private constructor() {

    companion object {
        private var instance: SmsEventHub? = null

        /**
         * Creates the hub on the first call. The outer null check skips the lock once the hub
         * exists. The inner check, made under the class lock, stops two threads that both saw null
         * from each building a hub.
         */
        fun getInstance(): SmsEventHub {
            if (instance == null) {
                synchronized(SmsEventHub::class.java) {
                    if (instance == null) {
                        instance = SmsEventHub()
                    }
                }
            }

            return instance!!
        }

    }

    /**
     * Each subject is hot and keeps no last value. onNext reaches only the observers subscribed at
     * that moment; if there are none, the value is dropped. Emitting the same value twice gives
     * two events, because nothing filters duplicates.
     */
    private val flagChangedSubject = PublishSubject.create<Boolean>()
    private val stateChangedSubject = PublishSubject.create<Boolean>()
    private val textInputSubject = PublishSubject.create<String>()
    private val pendingEventsSubject = PublishSubject.create<Any>()
    private val contactSelectedSubject = PublishSubject.create<ContactDetail>()
    /**
     * Typed Any because sendDefaultSms fills it with whatever CallAction.current() returns.
     */
    private val defaultSenderSubject = PublishSubject.create<Any>()
    private val messageSubject  = PublishSubject.create<String>()
    private val enabledSubject = PublishSubject.create<Boolean>()
    private val visibilitySubject = PublishSubject.create<Boolean>()
    private val activeSubject = PublishSubject.create<Boolean>()
    private val selectedSubject = PublishSubject.create<Boolean>()
    private val loadingSubject = PublishSubject.create<Boolean>()
    /**
     * Pairs a contact with its Boolean in one event, so observers never have to match values from
     * two separate streams.
     */
    private val contactStatusSubject = PublishSubject.create<Pair<ContactDetail, Boolean>>()
    private val readFlagSubject = PublishSubject.create<Boolean>()
    private val countSubject = PublishSubject.create<Int>()
    private val refreshSubject  = PublishSubject.create<Boolean>()
    private val syncSubject  = PublishSubject.create<Boolean>()
    private val messageStreamSubject = PublishSubject.create<Any>()
    private val smsModelSubject = PublishSubject.create<SmsAggregateModel>()
    private val phoneNumberSubject = PublishSubject.create<String>()
    private val destPhoneSubject = PublishSubject.create<String>()
    private val sentSubject = PublishSubject.create<Boolean>()
    private val smsReceivedSubject = PublishSubject.create<SmsAggregateModel>()
    /**
     * The first item is the timestamp and the second is the lastStamp flag. For example,
     * emitTimestamp(1000L, true) delivers Pair(1000L, true).
     */
    private val timestampSubject = PublishSubject.create<Pair<Long, Boolean>>()

    private val readySubject  = PublishSubject.create<Any>()
    private val contactRemovedSubject  = PublishSubject.create<ContactDetail>()
    private val unusedSubject  = PublishSubject.create<Any>()
    private val blockedSubject  = PublishSubject.create<Boolean>()
    private val newChatSmsSubject = PublishSubject.create<SmsAggregateModel>()
    private val pendingSmsSubject = PublishSubject.create<SmsAggregateModel>()

    // Applies the scheduler to the subjects; the results are not kept.
    fun subscribeFlagEvents(subscriberScheduler: Scheduler) {
        enabledSubject.subscribeOn(subscriberScheduler)
        selectedSubject.subscribeOn(subscriberScheduler)
        visibilitySubject.subscribeOn(subscriberScheduler)
    }

    fun subscribeDestPhone(subscriberScheduler: Scheduler, observerScheduler: Scheduler){ destPhoneSubject.subscribeOn(subscriberScheduler) }

    fun subscribeSmsModel(subscriberScheduler: Scheduler, observerScheduler: Scheduler){  smsModelSubject.subscribeOn(subscriberScheduler) }

    /**
     * Returns a new Observable on each call. subscribeOn picks where the subscription runs. Values
     * are pushed on whichever thread calls setActive, and observeOn then hands them to
     * observerScheduler, which is where the subscriber's callbacks run.
     */
    fun observeActiveFlag(subscriberScheduler: Scheduler, observerScheduler: Scheduler) = activeSubject.subscribeOn(subscriberScheduler).observeOn(observerScheduler)

    fun observeSentFlag(subscriberScheduler: Scheduler, observerScheduler: Scheduler) = sentSubject.subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    fun observeFlagChanged(subscriberScheduler: Scheduler, observerScheduler: Scheduler) = flagChangedSubject.subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    fun observeReadFlag(subscriberScheduler: Scheduler, observerScheduler: Scheduler) =  readFlagSubject.subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    fun observePhoneNumber(subscriberScheduler: Scheduler, observerScheduler: Scheduler) = phoneNumberSubject.subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    fun observeTextInput(subscriberScheduler: Scheduler, observerScheduler: Scheduler) = textInputSubject.subscribeOn(subscriberScheduler).observeOn(observerScheduler)

    fun observeReady(subscriberScheduler: Scheduler, observerScheduler: Scheduler) = readySubject.subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    fun observeDestPhone(subscriberScheduler: Scheduler, observerScheduler: Scheduler) = destPhoneSubject.subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    fun observeBlocked(subscriberScheduler: Scheduler, observerScheduler: Scheduler) = blockedSubject.subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    /**
     * Emits Pair(contact, active) exactly as it was passed to setContactStatus.
     */
    fun observeContactStatus(subscriberScheduler: Scheduler, observerScheduler: Scheduler) = contactStatusSubject.subscribeOn(subscriberScheduler).observeOn(observerScheduler)

    fun observeMessageStream(subscriberScheduler: Scheduler, observerScheduler: Scheduler) = messageStreamSubject.subscribeOn(subscriberScheduler).observeOn(observerScheduler)
    /**
     * Receives only the models from sendSmsModel. observeSmsReceived is fed by sendReceivedSms, so
     * a subscriber to one stream never sees the other stream's models.
     */
    fun observeSmsModel(subscriberScheduler: Scheduler, observerScheduler: Scheduler) = smsModelSubject.subscribeOn(subscriberScheduler).observeOn(observerScheduler)

    /**
     * Has no initial value, so a new subscriber sees nothing until the next setCount.
     */
    fun observeCount(subscriberScheduler: Scheduler, observerScheduler: Scheduler) =  countSubject.subscribeOn(subscriberScheduler).observeOn(observerScheduler)

    fun observeRefresh(subscriberScheduler: Scheduler, observerScheduler: Scheduler) =  refreshSubject.subscribeOn(subscriberScheduler).observeOn(observerScheduler)

    fun observeDefaultSender(subscriberScheduler: Scheduler, observerScheduler: Scheduler) =  defaultSenderSubject.subscribeOn(subscriberScheduler).observeOn(observerScheduler)

    fun observeMessageSubject(subscriberScheduler: Scheduler, observerScheduler: Scheduler) =  messageSubject.subscribeOn(subscriberScheduler).observeOn(observerScheduler)

    fun observeContactSelected(subscriberScheduler: Scheduler, observerScheduler: Scheduler) =  contactSelectedSubject.subscribeOn(subscriberScheduler).observeOn(observerScheduler)

    fun observeContactRemoved(subscriberScheduler: Scheduler, observerScheduler: Scheduler) =  contactRemovedSubject.subscribeOn(subscriberScheduler).observeOn(observerScheduler)

    fun observeEnabled(subscriberScheduler: Scheduler, observerScheduler: Scheduler) =  enabledSubject.subscribeOn(subscriberScheduler).observeOn(observerScheduler)

    fun observeStateChanged(subscriberScheduler: Scheduler, observerScheduler: Scheduler) =  stateChangedSubject.subscribeOn(subscriberScheduler).observeOn(observerScheduler)

    /**
     * Delivers the models passed to sendReceivedSms, switched onto observerScheduler.
     */
    fun observeSmsReceived(subscriberScheduler: Scheduler, observerScheduler: Scheduler) =  smsReceivedSubject.subscribeOn(subscriberScheduler).observeOn(observerScheduler)

    /**
     * Each item is the Pair built by emitTimestamp, so the timestamp and its lastStamp flag always
     * arrive together.
     */
    fun observeTimestamp(subscriberScheduler: Scheduler, observerScheduler: Scheduler) =  timestampSubject.subscribeOn(subscriberScheduler).observeOn(observerScheduler)

    fun observeLoading(subscriberScheduler: Scheduler, observerScheduler: Scheduler) =  loadingSubject.subscribeOn(subscriberScheduler).observeOn(observerScheduler)

    fun observeNewChatSms(subscriberScheduler: Scheduler, observerScheduler: Scheduler) =  newChatSmsSubject.subscribeOn(subscriberScheduler).observeOn(observerScheduler)

    fun observePendingSms(subscriberScheduler: Scheduler, observerScheduler: Scheduler) =  pendingSmsSubject.subscribeOn(subscriberScheduler).observeOn(observerScheduler)

    fun observeSync(subscriberScheduler: Scheduler, observerScheduler: Scheduler) =  syncSubject.subscribeOn(subscriberScheduler).observeOn(observerScheduler)

    fun observeSelected(subscriberScheduler: Scheduler, observerScheduler: Scheduler) =  selectedSubject.subscribeOn(subscriberScheduler).observeOn(observerScheduler)

    /**
     * Every setter calls onNext on the caller's thread. PublishSubject does not serialize calls,
     * so two threads must not emit into the same subject at the same time.
     */
    fun sendPhoneNumber(destPhoneNumber:String) = phoneNumberSubject.onNext(destPhoneNumber)

    /**
     * destPhoneSubject is separate from phoneNumberSubject even though both parameters share a
     * name. observeDestPhone never sees numbers from sendPhoneNumber, and observePhoneNumber never
     * sees numbers from this method.
     */
    fun sendDestPhone(destPhoneNumber:String) = destPhoneSubject.onNext(destPhoneNumber)

    fun sendMessage(message:String) = messageSubject.onNext(message)

    fun selectContact(contact: ContactDetail) = contactSelectedSubject.onNext(contact)

    /**
     * Reads CallAction.current() at the moment of the call and publishes it. Each call emits once,
     * even if the value has not changed.
     */
    fun sendDefaultSms() = defaultSenderSubject.onNext(CallAction.current())

    fun removeContact(contact: ContactDetail) = contactRemovedSubject.onNext(contact)

    fun setSelected(selected:Boolean) =  selectedSubject.onNext(selected)

    fun setTextInput(char:String) = textInputSubject.onNext(char)

    fun setActive(active:Boolean) = activeSubject.onNext(active)

    /**
     * Wraps both arguments in one Pair, so observeContactStatus subscribers receive the contact
     * and its flag together.
     */
    fun setContactStatus(contact: ContactDetail,active:Boolean) = contactStatusSubject.onNext(Pair(contact,active))

    fun setReadFlag(active:Boolean) = readFlagSubject.onNext(active)

    fun setSent(active:Boolean) = sentSubject.onNext(active)

    fun setBlocked(active:Boolean) = blockedSubject.onNext(active)

    fun setRefresh(refresh:Boolean) = refreshSubject.onNext(refresh)

    /**
     * Passes the Int through without a range check, so zero or negative counts reach observers
     * unchanged.
     */
    fun setCount(c:Int) = countSubject.onNext(c)

    fun setLoading(active:Boolean) = loadingSubject.onNext(active)

    fun setFlagChanged(active:Boolean) = flagChangedSubject.onNext(active)

    /**
     * Reaches only observeSmsModel subscribers, not those of observeSmsReceived, observeNewChatSms
     * or observePendingSms.
     */
    fun sendSmsModel(smsModel: SmsAggregateModel) = smsModelSubject.onNext(smsModel)

    fun sendReceivedSms(smsModel: SmsAggregateModel) = smsReceivedSubject.onNext(smsModel)

    fun setStateChanged(stateChanged:Boolean) = stateChangedSubject.onNext(stateChanged)

    fun setEnabled(active:Boolean) = enabledSubject.onNext(active)

    /**
     * Builds the Pair in the order (timestamp, lastStamp), which is the order observeTimestamp
     * subscribers unpack.
     */
    fun emitTimestamp(timestamp:Long,lastStamp:Boolean) = timestampSubject.onNext(Pair(timestamp,lastStamp))

    /**
     * Pushes to visibilitySubject, the same subject that subscribeFlagEvents passes to
     * subscribeOn.
     */
    fun setVisibility(visible: Boolean) = visibilitySubject.onNext(visible)

    /**
     * Subscribers get this value through observeSync on their chosen observer scheduler.
     */
    fun setSync(sync: Boolean) = syncSubject.onNext(sync)
}
