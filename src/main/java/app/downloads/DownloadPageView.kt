package app.downloads

import app.otp.model.ViewState
import io.reactivex.rxjava3.core.Observable

/** A history screen as DownloadPagePresenter drives it: next-page, search and export requests in, states out. */
interface DownloadPageView {
    fun observeLoadMore(): Observable<Pair<Boolean, Int>>
    fun observeSearchResults(): Observable<List<String>>
    fun observeExportRequests(): Observable<Triple<String, String, String>>
    fun renderViewState(viewState: ViewState)
}
