/*
 * Turns three view event streams into one stream of rendered states. Dismiss and retry events
 * become navigation changes to chat and profile, and button-state pairs start a login call. All
 * three are merged as ViewActions and folded with scan from an empty LoginViewState.
 */
package contacts4

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import android.content.Context
import app.login.LoginUseCase
import app.login.LoginViewState
import app.otp.model.ViewAction
import app.otp.model.ViewState
import navigation.NavigationChange

class ContactsPresenter(private val context: Context,
                        private val interactor: ContactsInteractor = LoginUseCase()
)
    : BaseIntentPresenter() {

    override fun bindIntents() {
        val chatIntent = intent { it.getDismissEvents() }
            .map { NavigationChange.Chat(it) }

        val profileIntent = intent { it.getRetryEvents() }
            .map { NavigationChange.Profile(it) }

        // The pair's first value is sent as the full name and the second as the mobile number.
        val loginIntent = intent { it.observeButtonState() }
            .flatMap { interactor.login(
                fullname = it.first,
                mobileNumber = it.second)
            }.subscribeOn(Schedulers.io())

        val intents = Observable
            .merge<ViewAction>(chatIntent, profileIntent, loginIntent)

        subscribeViewState(
            intents.scan<ViewState>(LoginViewState(), this::viewStateReducer)
        ) { view, state -> view.render(state) }
    }

    /**
     * Each action builds the next state itself from the previous one.
     */
    private fun viewStateReducer(previous: ViewState, partialState: ViewAction): ViewState {
        return partialState.reduce(previous)
    }

}
