package presenter

import app.otp.model.ViewAction
import checkout.CheckoutViewModel
import io.reactivex.rxjava3.core.Observable

/** Sends the NIN the form holds to the server (checkout.DefaultCheckoutInteractor). */
interface CheckoutInteractor {
    fun route(model: CheckoutViewModel): Observable<ViewAction>
}
