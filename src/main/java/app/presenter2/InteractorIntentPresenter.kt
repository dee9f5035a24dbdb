/*
 * Builds the set-password view state from three view streams: confirm-password text, new-password
 * text and submit events. The two text streams are wrapped as ItemModels items. A submit calls
 * submitPassword and its result is observed on the main thread. All three are merged and folded by
 * viewStateReducer from an empty SetPasswordViewState, and each state is passed to render.
 */
package app.presenter2

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import app.password.SetPasswordRepository
import app.password.SetPasswordViewState
import items.ItemModels

class InteractorIntentPresenter(
        private val interactor: ReportInteractor = SetPasswordRepository()
) : BaseIntentPresenter<SetPasswordViewState>() {

    override fun made() {

        // Confirm-password text maps to SecondItem, while new-password text below maps to
        // FirstItem.
        val mappedState = stream(RecoverPasswordView::getConfirmPasswordChanges)
                .map(SecondItemMapper::mapItem)

        val mappedListItemChangeSet = stream(RecoverPasswordView::getNewPasswordChanges)
                .map(FirstItemMapper::mapItem)

        val loginChangeSet = stream(RecoverPasswordView::submitEvents)
                .flatMap { interactor.submitPassword(it) }
                .observeOn(AndroidSchedulers.mainThread())

        val mergedSource = Observable.merge(
                mappedState,
                mappedListItemChangeSet,
                loginChangeSet
        )

        bind(
                mergedSource.scan<app.otp.model.ViewState>(SetPasswordViewState(), ::viewStateReducer)
        ) { view, viewState ->
            view.render(viewState)
        }
    }

    private object FirstItemMapper {

        fun mapItem(it: String) = ItemModels.FirstItem(it)

    }

    private object SecondItemMapper {

        fun mapItem(it: String) = ItemModels.SecondItem(it)

    }

}
