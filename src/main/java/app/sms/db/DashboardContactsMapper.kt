package app.sms.db

import android.database.Cursor
import app.calls.CallLogEntry
import app.calls.RecentContact
import app.db.CallEnumConverter
import app.image.AvatarConverter
import app.smiles.CursorReader
import contact.ContactDetail

/**
 * Holds no state, so one shared instance can serve every query.
 */
internal class DashboardContactsMapper private constructor() : Function1<Cursor, List<RecentContact>> {

    companion object {

        val instance : DashboardContactsMapper = DashboardContactsMapper()

    }


    override operator fun invoke(cursor: Cursor): List<RecentContact> {

        return mapCursor(dashboardList = cursor)
    }

    fun mapCursor(dashboardList: Cursor): List<RecentContact> {

        // An empty cursor, or one already past its last row, yields an empty list.
        val recentContacts = ArrayList<RecentContact>()
        // Variables to hold values from Room
        lateinit var name: String
        lateinit var phoneNumber: String
        lateinit var emailAddress: String
        lateinit var webSiteUrl: String
        var id: Int = 0
        var avatarArray: ByteArray? = byteArrayOf()
        var callCategory: CallCategories?
        var call_type: CallType?
        var call_status: CallStatus?
        var date: String?
        var duration: Long?

        while(dashboardList.moveToNext()) {
            // Every field is reassigned on each pass before the objects are built, so no value
            // carries over from the previous row.
            name = CursorReader.getStringColumn(dashboardList, "name")

            val primaryPhoneNumber = CursorReader.getStringColumn(dashboardList, "primaryPhoneNumber")
            // All whitespace is stripped after conversion, e.g. "12 34\t5" becomes "12345";
            // RecentContactsMapper keeps it.
            phoneNumber = CursorReader.toInternationalNumber(primaryPhoneNumber).replace("\\s".toRegex(), "")
            emailAddress = CursorReader.getStringColumn(cursor = dashboardList, columnName = "emailAddress")
            webSiteUrl = CursorReader.getStringColumn(cursor = dashboardList, columnName = "webSiteUrl")

            // Column names must match the query's columns, including the "avator" spelling.
            avatarArray = AvatarConverter.convert(CursorReader.getBlobColumn(dashboardList, "avator"))


            id = CursorReader.getIntColumn(dashboardList, "id")

            // A new converter is built for each column on every row.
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
            val callLog = CallLogEntry(
                category = callCategory, type = call_type,
                status = call_status, date = date, duration = duration
            )


            // Recent Contact Object For Individual Contact And CallLogEntry Creation
            val recentContact =
                RecentContact(
                    contactDetail = contactDetail,
                    callLogEntry = callLog,
                    contactId = contactDetail.id
                )

            // Rows are appended in cursor order.
            recentContacts += recentContact

        }

        return recentContacts
    }
}
