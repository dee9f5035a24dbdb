/*
 * Builds a fixed inbox of chat entries, sorts them newest date first, serializes them to JSON and
 * wraps that JSON in a successful Retrofit Response for the inherited adaptResponse pipeline.
 * loadInbox is the entry point. parseInbox is the override that turns a JSON string back into
 * ChatInboxModel objects inside an InboxLoaded action. The shared Gson and listType give writing
 * and reading the same List<ChatInboxModel> shape. Every date is a dd-MM-yyyy string, and both
 * currentDate and DateComparator depend on that.
 */
package com.obderen.arch.model.chat

import app.otp.model.ViewAction
import app.chat.state.InboxAction.InboxLoaded
import chat.presenter.ChatInboxSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import java.io.IOException
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Comparator
import java.util.Date
import java.util.Locale

class ChatInboxInteractor : ChatInboxSource() {
    private val gson: Gson = Gson()
    /**
     * The TypeToken keeps the generic element type at runtime. Without it, Gson would read the
     * elements as maps instead of ChatInboxModel.
     */
    private val listType: Type = object : TypeToken<List<ChatInboxModel>>() {}.type
    /**
     * Computed once, when the interactor is constructed. Entries stamped with it keep that day
     * even if loadInbox runs later.
     */
    private val currentDate = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date())

    private fun buildChatItems(): String {
        val chatInboxModelList = ArrayList<ChatInboxModel>().apply {
            add(ChatInboxModel("fzx", "What I let go of what I am, I Become",currentDate))
            add(ChatInboxModel("ftx", "What I let go of what I am, I Become",currentDate, "https://homepages.cae.wisc.edu/~ece533/images/peppers.png"))
            add(ChatInboxModel("fmmm", "What I let go of what I am, I Become",currentDate, ))
            add(ChatInboxModel("dbbb", "What I let go of what I am, I Become","19-05-2021", "https://homepages.cae.wisc.edu/~ece533/images/peppers.png"))
            add(ChatInboxModel("Amos", "What I let go of what I am, I Become","19-05-2021"))
            add(ChatInboxModel("eBBB", "What I let go of what I am, I Become","19-05-2021", "https://homepages.cae.wisc.edu/~ece533/images/airplane.png"))
            add(ChatInboxModel("Avery", "What I let go of what I am, I Become","14-05-2021"))
            add(ChatInboxModel("Bruno", "What I let go of what I am, I Become","12-05-2021"))
            add(ChatInboxModel("Bella", "What I let go of what I am, I Become","09-05-2021","https://homepages.cae.wisc.edu/~ece533/images/peppers.png"))
            add(ChatInboxModel("Boris", "What I let go of what I am, I Become","09-05-2021"))
            add(ChatInboxModel("Caaa", "What I let go of what I am, I Become","19-04-2021", "https://homepages.cae.wisc.edu/~ece533/images/peppers.png"))
            add(ChatInboxModel("Cbbb", "What I let go of what I am, I Become","13-04-2021"))
            add(ChatInboxModel("Cddd", "What I let go of what I am, I Become","13-04-2021"))
            add(ChatInboxModel("Daaa", "What I let go of what I am, I Become","14-04-2021","https://homepages.cae.wisc.edu/~ece533/images/peppers.png"))
            add(ChatInboxModel("Dccc", "1234",currentDate))
            add(ChatInboxModel("eAAA", "What I let go of what I am, I Become","29-04-2021", "https://homepages.cae.wisc.edu/~ece533/images/airplane.png"))
            add(ChatInboxModel("eBBB", "What I let go of what I am, I Become","17-04-2021"))
            add(ChatInboxModel("eccc", "What I let go of what I am, I Become","22-06-2021"))
            add(ChatInboxModel("faaa", "What I let go of what I am, I Become","27-06-2021"))
            add(ChatInboxModel("alex", "What I let go of what I am, I Become","24-06-2021", "https://homepages.cae.wisc.edu/~ece533/images/airplane.png"))
            add(ChatInboxModel("FBBB", "What I let go of what I am, I Become","22-06-2021"))
        }

        // Must match the pattern of every stored date. A date in another shape makes
        // LocalDate.parse throw inside the comparator, which aborts the sort and the whole build.
        val dtf = DateTimeFormatter.ofPattern("dd-MM-yyyy")

        // sortWith is stable, so entries that share a date, such as the three dated 19-05-2021,
        // keep their insertion order.
        if (chatInboxModelList.size > 1)
            chatInboxModelList.sortWith(DateComparator(dtf))

        return gson.toJson(chatInboxModelList, listType)
    }

    override fun loadInbox(): Observable<ViewAction> {
         // Observable.just evaluates its argument at once, so buildChatItems runs on the caller's
         // thread when loadInbox is called, not on the io scheduler set below.
         val response = Observable.just(
                    Response.success(
                        buildChatItems().toResponseBody("application/json".toMediaTypeOrNull())
                    )
                )


        // onErrorReturn replaces an error with a single errorResponse item instead of terminating
        // with onError. It passes 9 for an IOException and 1 for anything else. ofType drops any
        // emission that is not a ViewAction.
        return adaptResponse(response)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .ofType(ViewAction::class.java)
            .onErrorReturn { throwable ->
                if (throwable is IOException) errorResponse(9)
                else errorResponse(1)
            }
    }

    /**
     * Keeps the JSON array order, which is the date order from buildChatItems. Malformed JSON
     * makes Gson throw.
     */
    override fun parseInbox(success: String): ViewAction {
        val list: List<ChatInboxModel> = gson.fromJson(success, listType)
        return InboxLoaded(115, list)
    }

    // Orders entries newest date first
    class DateComparator(private val formatter: DateTimeFormatter) : Comparator<ChatInboxModel> {
        override fun compare(o1: ChatInboxModel, o2: ChatInboxModel): Int {
            val date1: LocalDate = LocalDate.parse(o1.date, formatter)
            val date2: LocalDate = LocalDate.parse(o2.date, formatter)
            // The arguments are swapped to reverse natural order. For o1 dated 19-05-2021 and o2
            // dated 14-05-2021, compareValues(14-05, 19-05) is negative, so o1 sorts first.
            return compareValues(date2,date1)
        }
    }
}
