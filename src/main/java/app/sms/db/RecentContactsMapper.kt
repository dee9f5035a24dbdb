/*
 * Maps the rows of ContactDao's recent-contacts join into RecentContact objects. Each row pairs a
 * ContactDetail built from the contact columns with a Call built from the callHistory columns. It
 * reads the same column names as DashboardContactsMapper, except that the phone number keeps
 * whatever spacing toInternationalNumber returns. ContactDao.getRecentContacts applies the shared
 * instance as its Rx map step.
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
 * Only the companion's single instance exists, because the constructor is private.
 */
internal class RecentContactsMapper private constructor() : Function1<Cursor, List<RecentContact>> {

    companion object {

        val instance : RecentContactsMapper = RecentContactsMapper()

    }


    override operator fun invoke(cursor: Cursor): List<RecentContact> {

        return mapCursor(recentContList = cursor)
    }

    fun mapCursor(recentContList: Cursor): List<RecentContact> {

        // Reading starts at the cursor's current position; the cursor is not rewound, and no
        // remaining rows gives an empty list. The cursor is closed once read.
        val callLogs = ArrayList<RecentContact>()
        // Variables to hold values from Room
        lateinit var name: String
        lateinit var phoneNumber: String
        lateinit var emailAddress: String
        lateinit var webSiteUrl: String
        var id = 0
        var avatarArray: ByteArray? = byteArrayOf()
        var callCategory: CallCategory?
        var call_type: CallDirection?
        var call_status: CallStatus?
        var date: String?
        var duration: Long?

        try {
        while (recentContList.moveToNext()) {
            name = CursorReader.getStringColumn(
                cursor = recentContList,
                columnName = "name"
            )

            val primaryPhoneNumber = CursorReader.getStringColumn(
                cursor = recentContList,
                columnName = "primaryPhoneNumber"
            )
            // Spaces are kept here, so a converted "+1 555 0100" stays exactly that, unlike the
            // dashboard mapping.
            phoneNumber = CursorReader.toInternationalNumber(primaryPhoneNumber)
            emailAddress = CursorReader.getStringColumn(
                cursor = recentContList,
                columnName = "emailAddress"
            )
            webSiteUrl = CursorReader.getStringColumn(
                cursor = recentContList,
                columnName = "webSiteUrl"
            )

            // "avator" is the column name used in the contact table and in the join query, so the
            // spelling must match.
            avatarArray = EmptyValues.bytesOrEmpty(CursorReader.getBlobColumn(recentContList, "avator"))


            // The join selects only contact.id and no callHistory id, so "id" always refers to the
            // contact.
            id = CursorReader.getIntColumn(
                cursor = recentContList,
                columnName = "id"
            )

            // Call fields are read by their bare column names, for example
            // callHistory.callCategory is read as "callCategory". Each name is converted to its
            // enum by a new CallEnumConverter.
            callCategory = CallEnumConverter().nameToCallCategory(
                CursorReader.getStringColumn(
                    recentContList,
                    "callCategory"
                )
            )
            call_type =
                CallEnumConverter().nameToCallType(
                    CursorReader.getStringColumn(
                        recentContList,
                        "call_type"
                    )
                )
            call_status =
                CallEnumConverter().nameToCallStatus(
                    CursorReader.getStringColumn(
                        recentContList,
                        "call_status"
                    )
                )
            // The date is kept as the stored text and is not parsed.
            date = CursorReader.getStringColumn(
                recentContList,
                "date"
            )
            duration =
                CursorReader.getLongColumn(
                    recentContList,
                    "duration"
                )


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

            // The list keeps the query's ORDER BY callHistory.id DESC ordering.
            callLogs.add(recentContact)

        }
        } finally {
            recentContList.close()
        }

        return callLogs
    }
}
