package app.contact3

import contact.ContactsViewState
import io.reactivex.Observable

/**
 * Contact detail item presenter.
 *
 * @property createInteactor Creates a contact.
 * @property editInteractor Updates the details of an existing contact.
 *
 */
class ContactEditPresenter(
    val createInteactor: CreateContactInteractor,
    val editInteractor: EditContactInteractor
) : ContactEditBasePresenter() {

    override fun bindIntents() {

        /** From creation of new contact. */
        val contactCreateRequest = intent { it.observeCreated() }
                .flatMap {createInteactor.create(it)}

        /** Data from existing contact update request. */
        val contactEditRequest = intent { it.observeUpdated() }
                .flatMap {editInteractor.edit(it.first, it.second)}

        // Create and edit results share one stream, so the reducer receives both in arrival order.
        val currentEditContact = Observable.merge(contactCreateRequest, contactEditRequest)

        // The empty ContactsViewState seed is rendered first, before any create or edit completes.
        throu(
            currentEditContact.scan(
                ContactsViewState(),
                ::viewStateReducer
            )
        ){
            cache, element ->
            cache.render(element)
        }
    }
}
