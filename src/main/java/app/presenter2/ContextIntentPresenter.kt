package app.presenter2

import Hb.o_2
import android.content.Context
import app.password.RecoverPasswordViewState
import app.password.ResendOtpRepository
import items.ListItems

/**
 * The interactor defaults to a ResendOtpRepository built from the same context; pass another
 * LogInteractor to replace it.
 */
class ContextIntentPresenter(
        private val context: Context,
        private val interactor: LogInteractor = ResendOtpRepository(context)
) : BasePresenter<RecoverPasswordViewState>() {

    override fun made() {

        val mappedListItemChangeSet = stream(InputEvents::itemIntent)
                .G(StringToItemMapper::mapItem)

        val loginChangeSet = stream(InputEvents::resendOtpIntent)
                .u { interactor.resendOtp(it.first, it.second) }
                .L(Kb.a_2.a())

        val mergedSource = o_2.K(
                mappedListItemChangeSet,
                loginChangeSet
        )

        bind(
                mergedSource.O(RecoverPasswordViewState(), ::viewStateReducer)
        ) { view, viewState ->
            view.render(viewState)
        }
    }

    private object StringToItemMapper {

        fun mapItem(it: String) = ListItems.Item(it)

    }

}
