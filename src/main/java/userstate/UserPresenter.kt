package userstate

import actions.UserAction
import app.otp.model.ViewAction
import app.otp.model.ViewState
import app.registration.RegisterUseCase
import app.registration.RegisterViewState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class UserPresenter(
    private val userInteractor: UserInteractor = RegisterUseCase()
) : BasePresenter() {

    protected override fun bindIntents() {
        val nameChanges: Observable<UserAction> = intent { it.userIdTextChanges() }.map(NameMapper)
        val emailChanges: Observable<UserAction> = intent { it.passwordTextChanges() }.map(EmailMapper)
        val titleChanges: Observable<UserAction> = intent { it.confirmPasswordTextChanges() }.map(TitleMapper)
        val flagChanges: Observable<UserAction> = intent { it.termsCheckedChanges() }.map(FlagMapper)
        // flatMap keeps every registration call running, so overlapping submissions all complete
        // and may emit out of order.
        val registerChanges: Observable<ViewAction> = intent { it.validInputChanges() }
            .flatMap { userInteractor.execute(it) }
            .subscribeOn(Schedulers.io())

        val changes = Observable.mergeArray<ViewAction>(nameChanges, emailChanges, titleChanges, flagChanges, registerChanges)
        val initialState = RegisterViewState()
        // scan emits initialState before any change, so the view renders an empty form first; each
        // later change reduces the latest state.
        val state = changes.scan<ViewState>(initialState, ::viewStateReducer)

        bind(state, ContentMapping::renderViewState)
    }

    private fun viewStateReducer(state: ViewState, change: ViewAction): ViewState {
        return change.reduce(state)
    }

    /**
     * These mappers hold no state, so one object serves every emission.
     */
    private object TitleMapper : Function1<String, UserAction.Title> {
        override fun invoke(it: String): UserAction.Title {
            return UserAction.Title(it)
        }
    }

    private object NameMapper : Function1<String, UserAction.Name> {
        override fun invoke(it: String): UserAction.Name {
            return UserAction.Name(it)
        }
    }

    private object EmailMapper : Function1<String, UserAction.Email> {
        override fun invoke(it: String): UserAction.Email {
            return UserAction.Email(it)
        }
    }

    private object FlagMapper : Function1<Boolean, UserAction.Flag> {
        override fun invoke(it: Boolean): UserAction.Flag {
            return UserAction.Flag(it)
        }
    }
}
