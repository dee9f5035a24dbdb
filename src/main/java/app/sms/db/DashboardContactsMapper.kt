/*
 * Turns each cursor row into a RecentContact that pairs a ContactDetail with a Call, reading every
 * column by name through CursorReader. ContactDao.getContacts uses the shared instance as its Rx
 * map step. The cursor is closed in a finally block, so it is released even when a column read
 * throws, and it cannot be read again after mapping.
 */
package app.sms.db

import android.database.Cursor
import CallConstants.CallCategory
import CallConstants.CallDirection
import CallConstants.CallStatus
import app.calls.Call
import app.calls.RecentContact
import app.db.CallEnumConverter
import app.smiles.CursorReader
import app.text.EmptyValues
import contact.ContactDetail

/**
 * Implementing Function1 lets the singleton be passed straight to Observable.map.
 */
internal class DashboardContactsMapper private constructor() : Function1<Cursor, List<RecentContact>> {

    companion object {

        val instance : DashboardContactsMapper = DashboardContactsMapper()

    }


    override operator fun invoke(cursor: Cursor): List<RecentContact> {

        return mapCursor(dashboardList = cursor)
    }

    /**
     * The loop begins at the cursor's current position. Each row overwrites the shared local
     * variables before they are copied into new objects, so no values carry over from one row to
     * the next. No remaining rows gives an empty list.
     */
    fun mapCursor(dashboardList: Cursor): List<RecentContact> {

        val recentContacts = ArrayList<RecentContact>()
        // Variables to hold values from Room
        lateinit var name: String
        lateinit var phoneNumber: String
        lateinit var emailAddress: String
        lateinit var webSiteUrl: String
        var id: Int = 0
        var avatarArray: ByteArray? = byteArrayOf()
        var callCategory: CallCategory?
        var call_type: CallDirection?
        var call_status: CallStatus?
        var date: String?
        var duration: Long?

        try {
        while(dashboardList.moveToNext()) {
            name = CursorReader.getStringColumn(dashboardList, "name")

            val primaryPhoneNumber = CursorReader.getStringColumn(dashboardList, "primaryPhoneNumber")
            // Whitespace is removed after conversion, so if toInternationalNumber returns "+1 555
            // 0100", the stored number is "+15550100".
            phoneNumber = CursorReader.toInternationalNumber(primaryPhoneNumber).replace("\\s".toRegex(), "")
            emailAddress = CursorReader.getStringColumn(cursor = dashboardList, columnName = "emailAddress")
            webSiteUrl = CursorReader.getStringColumn(cursor = dashboardList, columnName = "webSiteUrl")

            avatarArray = EmptyValues.bytesOrEmpty(CursorReader.getBlobColumn(dashboardList, "avator"))


            id = CursorReader.getIntColumn(dashboardList, "id")

            // A new CallEnumConverter is created for each enum field of each row. Each converter
            // turns the stored name text into the matching enum value.
            callCategory = CallEnumConverter().nameToCallCategory(
                CursorReader.getStringColumn(
                    dashboardList,
                    "callCategory"
                )
            )
            call_type =
                CallEnumConverter().nameToCallType(CursorReader.getStringColumn(dashboardList, "call_type"))
            call_status =
                CallEnumConverter().nameToCallStatus(CursorReader.getStringColumn(dashboardList, "call_status"))
            date = CursorReader.getStringColumn(dashboardList, "date")
            duration = CursorReader.getLongColumn(dashboardList, "duration")





            // Contact Model Object Creation For Individual Contact
            val contactDetail = ContactDetail(
                name = name,
                primaryPhoneNumber = phoneNumber,
                emailAddress = emailAddress,
                webSite = webSiteUrl,
                id = id,
                avatar = avatarArray
            )

            // Call Log Entry Object For Individual Contact
            val callLog = Call(
                callCategory = callCategory, callType = call_type,
                callStatus = call_status, date = date, duration = duration
            )


            // Recent Contact Object For Individual Contact And CallLogEntry Creation
            val recentContact =
                RecentContact(
                    contact = contactDetail,
                    call = callLog,
                    id = contactDetail.id
                )

            // Rows are added in cursor order, and each RecentContact takes its id from the
            // contact's id column.
            recentContacts += recentContact

        }
        } finally {
            // The cursor is closed whether the loop ends normally or by an exception.
            dashboardList.close()
        }

        return recentContacts
    }
}
