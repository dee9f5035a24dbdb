/*
 * Serves a fixed list of group members already selected. buildSelected sorts
 * ChatGroupSelectedModel entries by case-insensitive name and serializes them to JSON.
 * loadSelected wraps that JSON in a successful Retrofit Response for the inherited adaptResponse.
 * parseSelected is the override that decodes such JSON and converts each entry into a
 * ChatGroupContact for a groupChatSelectedLoaded action.
 */
package com.obderen.arch.model.chat

import app.otp.model.ViewAction
import app.chat.state.GroupChatAction.groupChatSelectedLoaded
import retrofit2.Response
import chat.presenter.GroupSelectedSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody.Companion.toResponseBody
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Comparator

class NewGroupChatSelectedInteractor : GroupSelectedSource() {
    private val gson: Gson = Gson()
    private val listType: Type = object : TypeToken<List<ChatGroupSelectedModel>>() {}.type

    private fun buildSelected(): String {
        val chatGroupSelected = ArrayList<ChatGroupSelectedModel>().apply {
            add(ChatGroupSelectedModel("fzx", ""))
            add(ChatGroupSelectedModel("ftx", ""))
            add(ChatGroupSelectedModel("fmmm", ""))
            add(ChatGroupSelectedModel("dbbb", ""))
            add(ChatGroupSelectedModel("Amos", ""))
            add(ChatGroupSelectedModel("eBBB", ""))
            add(ChatGroupSelectedModel("Avery", ""))
            add(ChatGroupSelectedModel("Bruno", ""))
            add(ChatGroupSelectedModel("Bella", ""))
            add(ChatGroupSelectedModel("Boris", ""))
            add(ChatGroupSelectedModel("Caaa", ""))
            add(ChatGroupSelectedModel("Cbbb", ""))
            add(ChatGroupSelectedModel("Cddd", ""))
            add(ChatGroupSelectedModel("Daaa", ""))
            add(ChatGroupSelectedModel("Dccc", "1234"))
            add(ChatGroupSelectedModel("eAAA", ""))
            add(ChatGroupSelectedModel("eBBB", ""))
            add(ChatGroupSelectedModel("eccc", ""))
            add(ChatGroupSelectedModel("faaa", ""))
            add(ChatGroupSelectedModel("alex", ""))
            add(ChatGroupSelectedModel("FBBB", ""))
        }

        // The sort is stable, so entries with equal lowercased names, such as the two eBBB rows,
        // keep their insertion order. Lists of zero or one entry skip the sort.
        if (chatGroupSelected.size > 1)
            chatGroupSelected.sortWith(NameComparator())

        return gson.toJson(chatGroupSelected, listType)
    }


    /**
     * The JSON is built eagerly when loadSelected is called. No scheduler or error mapping is
     * added here.
     */
    override fun loadSelected(): Observable<ViewAction> {
        val response = Observable.just(
            Response.success(
                buildSelected().toResponseBody("application/json".toMediaTypeOrNull())
            )
        )



        return adaptResponse(response)
    }

    override fun parseSelected(success: String): ViewAction {
        // Decoding uses the same listType that buildSelected wrote with, so the entries come back
        // as ChatGroupSelectedModel in sorted order.
        val list: List<ChatGroupSelectedModel> = gson.fromJson(success, listType)

        // Only name and imageUrl are carried over, and every other ChatGroupContact property keeps
        // its constructor default. Unlike the contact lists, no index-header or invite flags are
        // set here, and an empty list passes through without error. The code passed is 122.
        return groupChatSelectedLoaded(122, list.map { ChatGroupContact(it.name, imageUrl = it.imageUrl) })
    }

    class NameComparator: Comparator<ChatGroupSelectedModel> {
        override fun compare(o1: ChatGroupSelectedModel, o2: ChatGroupSelectedModel): Int {
            // lowercase() uses the root locale, so names that differ only in case compare as equal
            // keys.
            val item1 = o1.name.lowercase()
            val item2 = o2.name.lowercase()
            return compareValues(item1, item2)
        }
    }
}
