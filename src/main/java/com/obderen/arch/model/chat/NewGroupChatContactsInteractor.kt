/*
 * Serves a fixed list of contacts that can be added to a group chat. buildContacts sorts
 * ChatGroupContact entries by case-insensitive name and serializes them to JSON. loadContacts
 * wraps that JSON in a successful Retrofit Response for the inherited adaptResponse. parseContacts
 * is the override that decodes such JSON, marks where each new initial letter begins, and returns
 * a groupChatContactsLoaded action.
 */
package com.obderen.arch.model.chat

import app.otp.model.ViewAction
import app.chat.state.GroupChatAction.groupChatContactsLoaded
import retrofit2.Response
import chat.presenter.GroupContactsSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody.Companion.toResponseBody
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Comparator
import java.util.Locale

class NewGroupChatContactsInteractor : GroupContactsSource() {
    private val gson: Gson = Gson()
    /**
     * The TypeToken keeps List<ChatGroupContact> at runtime so Gson can build real
     * ChatGroupContact objects when it parses.
     */
    private val listType: Type = object : TypeToken<List<ChatGroupContact>>() {}.type

    private fun buildContacts(): String {
        val chatNewContact = ArrayList<ChatGroupContact>().apply {
            add(
                ChatGroupContact(
                    "fzx", "123456789", false, false,
                    "https://homepages.cae.wisc.edu/~ece533/images/airplane.png"
                )
            )
            add(ChatGroupContact("ftx", "123456789"))
            add(ChatGroupContact("fmmm", "123456789"))
            add(
                ChatGroupContact(
                    "Alba", "123456789", false, false,
                    "https://homepages.cae.wisc.edu/~ece533/images/cat.png"
                )
            )
            add(ChatGroupContact("dbbb", "123456789"))
            add(ChatGroupContact("Amos", "123456789"))
            add(ChatGroupContact("eBBB", "123456789"))
            add(ChatGroupContact("Avery", "123456789"))
            add(ChatGroupContact("Bruno", "123456789"))
            add(ChatGroupContact("Bella", "123456789"))
            add(ChatGroupContact("Boris", "123456789"))
            add(ChatGroupContact("Caaa", "123456789"))
            add(ChatGroupContact("Cbbb", "123456789"))
            add(ChatGroupContact("Cddd", "123456789"))
            add(ChatGroupContact("Daaa", "123456789"))
            add(
                ChatGroupContact(
                    "Dccc", "1234", false, false,
                    "https://homepages.cae.wisc.edu/~ece533/images/peppers.png"
                )
            )
            add(ChatGroupContact("eAAA", "123456789"))
            add(ChatGroupContact("eBBB", "123456789"))
            add(ChatGroupContact("eccc", "123456789"))
            add(ChatGroupContact("faaa", "123456789"))
            add(ChatGroupContact("alex", "123456789"))
            add(ChatGroupContact("FBBB", "123456789"))
        }

        // A stable sort on the lowercased name. Duplicate names stay in insertion order, and
        // mixed-case names interleave instead of all capitals sorting first.
        if (chatNewContact.size > 1)
            chatNewContact.sortWith(NameComparator())

        return gson.toJson(chatNewContact, listType)
    }


    /**
     * The list is rebuilt and serialized on every call, on the calling thread. No scheduling or
     * error handling is added before adaptResponse.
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
        // The list must be non-empty, since element 0 is flagged without a size check. Element 0
        // always shows a header and has shouldInvite set.
        val list: MutableList<ChatGroupContact> = gson.fromJson(success, listType)
        list[0].isShowIndexChar = true
        list[0].shouldInvite = true
        val size = list.size
        // Show an index header on the first contact of each initial letter
        for (i in 1 until size) {
            // Each row from index 1 on is capitalized in place, then its initial is compared with
            // the previous row's, both lowercased. In the sorted data, the first row starting with
            // c after the b-rows gets a header, and the next c-rows do not.
            list[i].name = list[i].name.capitalize(Locale.ROOT)
            val firstChar: String = list[i - 1].name.substring(0, 1).lowercase(Locale.ROOT)
            val currentChar: String = list[i].name.substring(0, 1).lowercase(Locale.ROOT)
            if (firstChar != currentChar) {
                list[i].isShowIndexChar = true
            }
        }

        // The rows are returned in their JSON order, carrying the flags set above, with code 121.
        return groupChatContactsLoaded(121, list)
    }

    class NameComparator : Comparator<ChatGroupContact> {
        override fun compare(o1: ChatGroupContact, o2: ChatGroupContact): Int {
            // lowercase() is locale-independent, so the same data sorts identically on every
            // device.
            val item1 = o1.name.lowercase()
            val item2 = o2.name.lowercase()
            return compareValues(item1, item2)
        }
    }
}
