package app.presenter2

import Hb.o_2
import app.password.SetPasswordRepository
import app.password.SetPasswordViewState
import items.ItemModels

class InteractorIntentPresenter(
        private val interactor: ReportInteractor = SetPasswordRepository()
) : BaseIntentPresenter<SetPasswordViewState>() {

    override fun made() {

        val mappedState = stream(StreamSource::secondItemIntent)
                .G(SecondItemMapper::mapItem)

        // Each mapper wraps the raw String in its own ItemModels type, so viewStateReducer can
        // tell first and second item changes apart.
        val mappedListItemChangeSet = stream(StreamSource::firstItemIntent)
                .G(FirstItemMapper::mapItem)

        val loginChangeSet = stream(StreamSource::submitPasswordIntent)
                .u { interactor.submitPassword(it) }
                .L(Kb.a_2.a())

        // Item changes and submission results reach viewStateReducer through one merged source,
        // starting from a new SetPasswordViewState.
        val mergedSource = o_2.K(
                mappedState,
                mappedListItemChangeSet,
                loginChangeSet
        )

        bind(
                mergedSource.O(SetPasswordViewState(), ::viewStateReducer)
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
