/*
 * Filters a given contact list by a search string on an io thread and emits a ContactListLoaded
 * action on the main thread. A filtered result gets code 124; a blank query returns the list
 * unchanged with code 123.
 */
package com.obderen.arch.model.sms

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.schedulers.Schedulers
import app.otp.model.ViewAction
import app.sms.action.ContactListAction
import app.sms.viewmodel.SearchInteractor
import contact.ContactDetail

class SmsSearchUseCase : SearchInteractor() {

    private var results: MutableList<ContactDetail>? = null

    override fun search(first: String, second: List<ContactDetail>): o_2<ViewAction> {
        return o_2.fromCallable {

            if (first.isNotBlank()) {
                results = second.filter {
                    // Names match case-insensitively, but only the phone number has its whitespace
                    // stripped, so query 234 matches a number stored as 12 34 56 while a query
                    // containing a space never matches a number.
                    it.name.lowercase().contains(first.lowercase()) ||
                            it.primaryPhoneNumber.replace("\\s".toRegex(), "").contains(first)
                } as MutableList<ContactDetail>
                ContactListAction.ContactListLoaded(124, results!!)
            } else {
                ContactListAction.ContactListLoaded(123, second)
            }
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .cast(ViewAction::class.java)
            .onErrorReturn { ViewAction.ViewError("Sms Search Failed", 1) }
    }
}
