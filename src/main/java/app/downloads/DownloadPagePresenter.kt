/*
 * Merges search, load-more and export intents from the view into one stream, runs each request on
 * the IO scheduler, and folds every result into a view state that the view renders. The local
 * variables in bindIntents are shared by all three intents, so a load-more reuses whatever query,
 * category and filter the last search or export set.
 */
package app.downloads

import android.content.Context
import app.history.FilterHistoryModel
import app.otp.model.ViewAction
import app.otp.model.ViewState
import com.smile.common.preferences.PreferenceUtils
import domain.DefaultPageInteractor
import domain.DownloadInteractor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class DownloadPagePresenter(
    private val context: Context,
    private val interactor: PageInteractor = DefaultPageInteractor(),
    private val downloadInteractor: DownloadInteractor = DownloadInteractor()
): BasePresenter<DownloadPageView>() {
    private val pageSize = 20

    override fun bindIntents() {

        // Parameters of the last request, reused when the next page is loaded
        var query = ""
        var category = ""
        var filter = ""
        var pageNumber = 0

        val nextPageLoader = intent {
            it.observeLoadMore()
        }.flatMap {
            val region = PreferenceUtils.getSelectedCountry()
            // it.second supplies the page number; if no search or export has run yet, the query,
            // category and filter are still empty strings.
            interactor.fetchPage(region, query, category, pageSize, filter, it.second)
        }.subscribeOn(Schedulers.io())

        val initialPageLoader = intent {
            it.observeSearchResults()
        }.flatMap {
            val region = PreferenceUtils.getSelectedCountry()
            query = it[0]
            category = it[1]
            filter = it[2]
            // A non-numeric fourth element throws inside flatMap, which ends this merged stream
            // with an error.
            pageNumber = it[3].toInt()
            interactor.fetchPage(region, query, category, pageSize, filter, pageNumber)
        }.subscribeOn(Schedulers.io())

        val pageLoader = intent {
            it.observeExportRequests()
        }.flatMap {
            val region = PreferenceUtils.getSelectedCountry()
            // An export also overwrites the shared parameters, so a later load-more pages through
            // the export's filters.
            query = it.first
            category = it.second
            filter = it.third
            downloadInteractor.fetchDownloads(region, query, category, pageSize, filter, context)
        }.subscribeOn(Schedulers.io())

        val allIntents = Observable.merge(initialPageLoader, nextPageLoader, pageLoader)

        // scan emits the initial FilterHistoryModel first, then one new state per emitted action.
        val viewPage = allIntents.scan<ViewState>(FilterHistoryModel(), ::viewStateReducer)

        subscribeState(viewPage)  { view, state ->
            view.renderViewState(state)
        }
    }

    private fun viewStateReducer(viewState: ViewState, partial: ViewAction): ViewState {
        return partial.reduce(viewState)
    }
}
