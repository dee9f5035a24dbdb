package contacts4

import app.otp.model.ViewState
import io.reactivex.rxjava3.core.Observable

/** The login view as ContactsPresenter sees it: the submitted (username, password) pairs, the dialog events, and render. */
interface ViewModelContract {
    fun observeButtonState(): Observable<Pair<String, String>>
    fun getDismissEvents(): Observable<Any>
    fun getRetryEvents(): Observable<Any>
    fun render(viewState: ViewState)
}
