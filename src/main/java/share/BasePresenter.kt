package share

import app.otp.model.ViewState
import contacts4.MviPresenter
import io.reactivex.rxjava3.core.Observable

/** The data share presenter's base, on MviPresenter: attachView binds the view's streams once (made); states reach the view on the main thread until detachView. */
abstract class BasePresenter : MviPresenter<DataBundleContract>() {

    fun attachView(view: DataBundleContract) = attach(view)

    fun detachView() = detach()

    protected abstract fun made()

    override fun bindIntents() = made()

    protected fun subscribe(states: Observable<ViewState>, render: (DataBundleContract, ViewState) -> Unit) =
        subscribeViewState(states, render)
}
