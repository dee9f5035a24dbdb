package favourite.search

import app.otp.model.ViewAction
import app.otp.model.ViewState
import contacts4.MviPresenter

/** The add-favourites presenter's base: each action reduces the previous state. */
abstract class FavouritesPresenter : MviPresenter<FavouritesView>() {
    protected fun viewStateReducer(previous: ViewState, action: ViewAction): ViewState = action.reduce(previous)
}
