package contacts4

import Hb.o_2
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
        val chatIntent = intent { it.chatIntent() }
            .G { NavigationChange.Chat(it) }

        val profileIntent = intent { it.profileIntent() }
            .G { NavigationChange.Profile(it) }

        // The intent's pair carries the full name first and the mobile number second.
        val loginIntent = intent { it.loginIntent() }
            .u { interactor.login(
                fullname = it.first,
                mobileNumber = it.second)
            }.L(Kb.a_2.a())

        val intents = o_2
            .I(chatIntent, profileIntent, loginIntent)

        // Starts from a fresh LoginViewState and hands every resulting state to the view's render.
        subscribeViewState(
            intents.O(LoginViewState(), this::viewStateReducer)
        ) { view, state -> view.render(state) }
    }

    /**
     * Each action decides how it changes the previous state.
     */
    private fun viewStateReducer(previous: ViewState, partialState: ViewAction): ViewState {
        return partialState.reduce(previous)
    }

}
