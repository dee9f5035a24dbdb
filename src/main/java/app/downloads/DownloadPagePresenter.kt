package app.downloads

import Hb.o_2
import Kb.a_2
import android.content.Context
import base.BasePartialChanges
import base.BaseViewState
import com.smile.common.preferences.PreferenceUtils
import domain.DefaultPageInteractor
import domain.DownloadInteractor
import domain.PurchaseHistoryModel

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

        // Reuses the query, category and filter stored by the last initial or paging intent, so
        // results follow the last search.
        val nextPageLoader = intent {
            it.refresh()
        }.u {
            // The region is read on every emission, so a changed country applies to the next
            // request.
            val region = PreferenceUtils.getSelectedCountry()
            interactor.fetchPage(region, query, category, pageSize, filter, it.d())
        }.L(a_2.a())

        val initialPageLoader = intent {
            it.initial()
        }.u {
            val region = PreferenceUtils.getSelectedCountry()
            query = it[0]
            category = it[1]
            filter = it[2]
            // it[3] must parse as an Int; toInt() throws NumberFormatException otherwise, before
            // any fetch starts.
            pageNumber = it[3].toInt()
            interactor.fetchPage(region, query, category, pageSize, filter, pageNumber)
        }.L(a_2.a())

        val pageLoader = intent {
            it.paging()
        }.u {
            val region = PreferenceUtils.getSelectedCountry()
            query = it.a()
            category = it.b()
            filter = it.c()
            downloadInteractor.fetchDownloads(region, query, category, pageSize, filter, context)
        }.L(a_2.a())

        val allIntents = o_2.K(initialPageLoader, nextPageLoader, pageLoader)

        // Each partial change is reduced against the previous state, starting from
        // PurchaseHistoryModel().
        val viewPage = allIntents.O(PurchaseHistoryModel(), ::viewStateReducer)

        subscribeState(viewPage)  { view, state ->
            view.render(state)
        }
    }

    private fun viewStateReducer(viewState: BaseViewState, partial: BasePartialChanges): BaseViewState {
        return partial.reduce(viewState)
    }
}
