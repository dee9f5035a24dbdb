/*
 * Room data access for contacts and their call history. Reads come back either as a raw Cursor,
 * which the mapper singletons turn into lists of RecentContact, or as Room-observed Observables
 * (imported as RxStream). Writes are wrapped in Completable (imported as RxSingle) through
 * fromAction, so no database work runs until a caller subscribes. Recording a call writes three
 * tables in a fixed order: the contact row, then the Call2 row, then a CallHistory row that links
 * the Call2 row's generated id to the contact's primary number.
 */
package app.sms.db

import android.database.Cursor
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.IGNORE
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import app.calls.RecentContact
import app.db.Call2
import app.db.CallHistory
import app.db.Contact
import app.db.FavoriteContactEntity
import io.reactivex.rxjava3.core.Completable as RxSingle
import io.reactivex.rxjava3.core.Observable as RxStream

abstract class ContactDao {

    /**
     * Returns an open Cursor over every contact row; getContacts passes it to
     * DashboardContactsMapper, which closes it after reading.
     */
    @Query("SELECT * FROM contact ")
    abstract fun queryContacts(): Cursor

    @Query("SELECT * FROM contact ")
    abstract fun getAllContacts(): RxStream<List<Contact?>>

    /** Every stored contact, favourite or not (the contact list of a new process). */
    @Query("SELECT * FROM contact ")
    abstract fun getStoredContacts(): List<Contact>

    @Query("SELECT * FROM contact where isFavourite= 1")
    abstract fun getFavourites(): RxStream<List<Contact?>>

    /**
     * fromCallable delays the query until subscription. The mapper reads the rows and closes the
     * cursor, and the result is emitted as a single list.
     */
    fun getContacts(): RxStream<List<RecentContact>> {
        return RxStream.fromCallable(::queryContacts)
            .map(DashboardContactsMapper.instance)
    }

    @Query("SELECT * FROM contact where primaryPhoneNumber=:smileNumber")
    abstract fun getContactBySmileNumber(smileNumber: String): RxStream<List<Call2>>

    /**
     * The INNER JOIN leaves out contacts that have no callHistory row, and GROUP BY contact.id
     * gives one row per remaining contact. Column names carry no table prefix, so
     * RecentContactsMapper reads them by those names.
     */
    @Query(
        "SELECT  contact.name , contact.primaryPhoneNumber, contact.emailAddress, " +
                "contact.webSiteUrl, contact.id, contact.avator, callHistory.callCategory , " +
                "callHistory.call_type,callHistory.call_status,callHistory.date, callHistory.duration " +
                "FROM contact INNER JOIN callHistory " +
                "ON contact.id= callHistory.contactId " +
                "GROUP BY contact.id ORDER BY callHistory.id DESC"
    )
    abstract fun queryRecentContacts(): Cursor
    fun getRecentContacts(): RxStream<List<RecentContact>> {
        return RxStream.fromCallable(::queryRecentContacts)
            .map(RecentContactsMapper.instance)
    }

    /** Writes a contact created in the contact form, with no favourite link. */
    fun saveContact(dbContact: Contact): RxSingle = RxSingle.fromAction { insertContactRows(dbContact) }

    /**
     * Unlike saveContact, this also adds one favourite link per contact, through insertContacts.
     */
    fun saveContacts(vararg dbContact: Contact): RxSingle {
        val fromAction: RxSingle = RxSingle.fromAction { insertContacts(*dbContact) }
        return fromAction
    }


    /**
     * With REPLACE, a row that conflicts with an existing one overwrites it instead of failing.
     */
    @Insert(onConflict = REPLACE)
    protected abstract fun insertContactRows(vararg dbContact: Contact?)

    /**
     * With IGNORE, a link that conflicts with an existing one is skipped and raises no error.
     */
    @Insert(onConflict = IGNORE)
    protected abstract fun insertContactLink(favoriteContact: FavoriteContactEntity?)
    /**
     * Contact rows are written first and their links after, each link keyed by the contact's
     * primaryPhoneNumber.
     */
    protected open fun insertContacts(vararg dbContact: Contact) {

        insertContactRows(dbContact = *dbContact)
        for(contact in dbContact){
            insertContactLink(favoriteContact = FavoriteContactEntity(contact.primaryPhoneNumber))
        }
    }

    /**
     * The metadata argument is bound to the isFavourite column.
     */
    @Query("INSERT INTO contact(name , primaryPhoneNumber, emailAddress , webSiteUrl , isFavourite ,avator ) " +
            "VALUES(:name, :primaryPhoneNumber, :emailAddress, :webSiteUrl, :metadata ,  :avatar) ")
    abstract fun insertContact(name: String, primaryPhoneNumber: String,
                                         emailAddress: String, webSiteUrl : String,
                                         metadata : String, avatar: ByteArray?
    )

    fun insertCall(dbCall: Call2, dbContact: Contact): RxSingle {

      return RxSingle.fromAction { insertCallHistory(dbCallHistory = dbCall, dbContact = dbContact)}

    }

    @Insert(onConflict = REPLACE, entity = CallHistory::class)
    protected abstract fun insertCallRecord(call : CallHistory) : Long

    @Insert(onConflict = REPLACE, entity = Call2::class)
    protected abstract fun insertCallHistoryRow(call : Call2) : Long

    /**
     * The Call2 insert returns its row id, which is narrowed to Int and paired with the contact's
     * primary number in a CallHistory row. The contact row is replaced first.
     */
    protected open fun insertCallHistory(dbCallHistory: Call2, dbContact: Contact) {

        insertContactRows(dbContact)
        val callId = insertCallHistoryRow(dbCallHistory)
        insertCallRecord(CallHistory(callId.toInt(), dbContact.primaryPhoneNumber))
    }
}
