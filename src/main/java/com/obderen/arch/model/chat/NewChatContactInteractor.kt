/*
 * Serves a fixed contact list for starting a new chat. The contacts are sorted by name ignoring
 * case, serialized to JSON and wrapped in a successful response handed to the inherited
 * adaptResponse. parseContacts decodes such JSON with the same listType. It then flags the rows
 * that begin a new initial letter before wrapping the list in a ContactListLoaded action.
 */
package com.obderen.arch.model.chat

import app.otp.model.ViewAction
import app.chat.state.ContactListAction.ContactListLoaded
import retrofit2.Response
import chat.presenter.NewChatContactSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody.Companion.toResponseBody
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Comparator
import java.util.Locale

class NewChatContactInteractor : NewChatContactSource() {
    private val gson: Gson = Gson()
    private val listType: Type = object : TypeToken<List<NewChatModel>>() {}.type

    private fun buildContacts(): String {
        val chatNewContact = ArrayList<NewChatModel>().apply {
            add(NewChatModel("fzx", "123456789", false, false,
                "https://homepages.cae.wisc.edu/~ece533/images/airplane.png"))
            add(NewChatModel("ftx", "123456789"))
            add(NewChatModel("fmmm", "123456789"))
            add(NewChatModel("Alba", "+15550100100", false, false,
                "https://homepages.cae.wisc.edu/~ece533/images/cat.png"))
            add(NewChatModel("dbbb", "123456789"))
            add(NewChatModel("Amos", "123456789"))
            add(NewChatModel("eBBB", "123456789"))
            add(NewChatModel("Avery", "123456789"))
            add(NewChatModel("Bruno", "123456789"))
            add(NewChatModel("Bella", "123456789"))
            add(NewChatModel("Boris", "123456789"))
            add(NewChatModel("Caaa", "123456789"))
            add(NewChatModel("Cbbb", "123456789"))
            add(NewChatModel("Cddd", "123456789"))
            add(NewChatModel("Daaa", "123456789"))
            add(NewChatModel("Dccc", "1234", false, false,
                "https://homepages.cae.wisc.edu/~ece533/images/peppers.png"))
            add(NewChatModel("eAAA", "123456789"))
            add(NewChatModel("eBBB", "123456789"))
            add(NewChatModel("eccc", "123456789"))
            add(NewChatModel("faaa", "123456789"))
            add(NewChatModel("alex", "123456789"))
            add(NewChatModel("FBBB", "123456789"))
        }

        // Sorting here fixes the order that parseContacts' header logic relies on. Equal keys,
        // such as the two eBBB entries, keep their insertion order because sortWith is stable.
        if (chatNewContact.size > 1)
            chatNewContact.sortWith(NameComparator())

        return gson.toJson(chatNewContact, listType)
    }

    /**
     * Unlike the inbox, no scheduler or error mapping is added here. The JSON is built eagerly
     * when loadContacts is called.
     */
    override fun loadContacts(): Observable<ViewAction> {
        val response = Observable.just(
                Response.success(
                        buildContacts().toResponseBody("application/json".toMediaTypeOrNull())
                )
            )

        return adaptResponse(response)
    }

    override fun parseContacts(success: String): ViewAction {
        // Requires a non-empty array, because index 0 is read before the loop and an empty list
        // would throw. The first row always gets a header and the shouldInvite flag.
        val list: MutableList<NewChatModel> = gson.fromJson(success, listType)
        list[0].isShowIndexChar = true
        list[0].shouldInvite = true
        val size = list.size
        // Show an index header on the first contact of each initial letter
        for (i in 1 until size) {
            // Capitalization starts at index 1. Both initials are lowercased before they are
            // compared, so case never creates a header. For example, a row starting with b that
            // follows one starting with a gets a header, and a second a-row does not. An empty
            // name makes substring throw.
            list[i].name = list[i].name.capitalize(Locale.ROOT)
            val firstChar: String = list[i - 1].name.substring(0, 1).lowercase(Locale.ROOT)
            val currentChar: String = list[i].name.substring(0, 1).lowercase(Locale.ROOT)
            if (firstChar != currentChar) {
                list[i].isShowIndexChar = true
            }
        }

        // Returns the same list objects, now mutated, with code 118.
        return ContactListLoaded(118, list)
    }

    class NameComparator : Comparator<NewChatModel> {
        override fun compare(o1: NewChatModel, o2: NewChatModel): Int {
            // Kotlin's lowercase() uses the root locale, so the order does not shift with the
            // device language. Names that differ only in case sort side by side.
            val item1 = o1.name.lowercase()
            val item2 = o2.name.lowercase()
            return compareValues(item1, item2)
        }
    }
}
