/*
 * Filters new-chat contacts by a query off the main thread and emits the result as one view
 * action. The callable runs on the IO scheduler, its result arrives on the main thread, and errors
 * become an error response instead of ending the stream.
 */
package com.obderen.arch.model.chat

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.otp.model.ViewAction
import chat.presenter.NewChatSearchSource
import io.reactivex.Observable
import app.chat.state.ContactListAction.ContactListLoaded
import java.io.IOException

class ChatContactSearcher : NewChatSearchSource() {

    /**
     * Keeps the last filtered list; every non-empty query overwrites it.
     */
    private var searchResults: MutableList<NewChatModel>? = null

    override fun search(first: String, second: List<NewChatModel>): Observable<ViewAction> {

        // I/O failures map to their own error code
        fun fallbackProvider(throwable: Throwable) = when (throwable) {
            is IOException -> errorResponse(9)
            else -> errorResponse(1)
        }

        return Observable.fromCallable {
            if (first.isNotEmpty()) {
                // Matching is exact, so the query "Ann" keeps a contact named "Ann" but drops one
                // named "Annie".
                searchResults = second.filter { it.name == first || it.phoneNumber == first } as MutableList<NewChatModel>
                ContactListLoaded(118, searchResults!!)
            } else ContactListLoaded(123, second)
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .ofType(ViewAction::class.java)
            .onErrorReturn(::fallbackProvider)
    }

}
