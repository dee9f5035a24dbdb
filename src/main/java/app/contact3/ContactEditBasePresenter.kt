package app.contact3

import app.otp.model.ViewAction
import app.otp.model.ViewState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable

/** Creates a contact; the result action carries code 144 once saved. */
abstract class CreateContactInteractor {
    abstract fun create(contact: contact.ContactDetail): Observable<ViewAction>
}

/** Updates a contact stored under its previous number; the result action carries code 146. */
abstract class EditContactInteractor {
    abstract fun edit(previousNumber: String, contact: contact.ContactDetail): Observable<ViewAction>
}

/**
 * The contact form presenter's base: attachView binds the form's intents once, each action reduces the
 * previous state, and throu renders every state on the main thread.
 */
abstract class ContactEditBasePresenter {
    private var view: ContactEditView? = null
    private val disposables = CompositeDisposable()

    fun attachView(view: ContactEditView) {
        this.view = view
        bindIntents()
    }

    fun detachView() {
        disposables.clear()
        view = null
    }

    protected abstract fun bindIntents()

    protected fun <T> intent(binder: (ContactEditView) -> T): T = binder(view!!)

    protected fun viewStateReducer(previous: ViewState, action: ViewAction): ViewState = action.reduce(previous)

    protected fun <S : ViewState> throu(states: Observable<S>, render: (ContactEditView, S) -> Unit) {
        disposables.add(states.observeOn(AndroidSchedulers.mainThread()).subscribe { s -> view?.let { render(it, s) } })
    }
}
