/*
 * Builds the view state for the resend-OTP screen from two input streams. Name changes become
 * ListItems.Item values. Submit clicks call resendOtp with the two parts of the click pair. Both
 * results are merged and folded by viewStateReducer, starting from an empty
 * RecoverPasswordViewState, and each state is rendered on the view.
 */
package app.presenter2

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import android.content.Context
import app.password.RecoverPasswordViewState
import app.password.ResendOtpRepository
import items.ListItems

class ContextIntentPresenter(
        private val context: Context,
        private val interactor: LogInteractor = ResendOtpRepository(context)
) : BasePresenter<RecoverPasswordViewState>() {

    override fun made() {

        val mappedListItemChangeSet = stream(InputEvents::nameChanges)
                .map(StringToItemMapper::mapItem)

        val loginChangeSet = stream(InputEvents::submitClicks)
                .flatMap { interactor.resendOtp(it.first, it.second) }
                .observeOn(AndroidSchedulers.mainThread())

        val mergedSource = Observable.merge(
                mappedListItemChangeSet,
                loginChangeSet
        )

        // scan emits the seed state before any input, so the view renders once right away.
        bind(
                mergedSource.scan<app.otp.model.ViewState>(RecoverPasswordViewState(), ::viewStateReducer)
        ) { view, viewState ->
            view.render(viewState)
        }
    }

    private object StringToItemMapper {

        fun mapItem(it: String) = ListItems.Item(it)

    }

}
