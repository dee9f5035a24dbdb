/*
 * Loads contacts from the shared contact cache and marks each entry whose first letter differs
 * from the entry before it. load picks the full or the default contact set from useAllContacts and
 * runs groupContacts on an io thread. It then delivers a ContactListLoaded action on the main
 * thread, and any failure becomes a ViewError.
 */
package com.obderen.arch.model.sms

import cache.ContactCacheProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.schedulers.Schedulers
import app.sms.action.ContactListAction
import app.otp.model.ViewAction
import app.sms.viewmodel.ContactsUseCase
import contact.ContactDetail
import java.util.Locale

class ContactListLoader(private var useAllContacts: Boolean) : ContactsUseCase() {

     override fun load(): o_2<ViewAction> {
          val contactCache = ContactCacheProvider.getInstance()

          return o_2.fromCallable {
               var contactList: List<ContactDetail> = ArrayList()
               contactList = if (useAllContacts) {
                contactCache.allContacts

              }else{
                contactCache.contacts
              }

              ContactListAction.ContactListLoaded(0, contactList.let { groupContacts(it) })

          }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
               .cast(ViewAction::class.java)
               .onErrorReturn {

                    ViewAction.ViewError("Failed to Get Contacts ", 1)
               }
      }

     fun groupContacts(contactList: List<ContactDetail>): MutableList<ContactDetail> {
          // Index 0 always starts a group; an empty list makes this access throw, which load's
          // onErrorReturn turns into its ViewError.
          contactList[0].showIndexChar = true

          for (i in 1 until contactList.size) {
               contactList[i].name = contactList[i].name.capitalize(Locale.ROOT)
               val previousIndex = contactList[i - 1].name.substring(0, 1).lowercase(Locale.ROOT)
               val currentIndex = contactList[i].name.substring(0, 1).lowercase(Locale.ROOT)
               // Example: names anna, Adam, bob flag index 0 and bob only, because a equals a but
               // a differs from b; flags are only ever set here, never cleared.
               if (previousIndex != currentIndex) {
                    contactList[i].showIndexChar = true
               }
          }
          return contactList as MutableList<ContactDetail>
     }
}
