/*
 * Turns the NIN update call into view actions on the main thread. route makes the request and maps
 * its reply, and parseError turns any error body into a ViewError that carries the chosen code.
 */
package checkout

import app.locale.LocalizedText
import app.otp.model.NinAction
import app.otp.model.ViewAction
import com.google.gson.GsonBuilder
import com.smile.R
import com.smile.common.models.ErrorDto
import com.smile.common.network.NetworkUtils
import com.smile.common.network.UpdateNinInfoAPI
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.main.SmileApp
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import presenter.CheckoutInteractor

/**
 * Puts the form's NIN on the signed-in customer (auth/1/customers/{id}/nin/{nin}). A 200 carries the
 * updated customer JSON (code 0); an SRAError body gives its description; network failures are code 9.
 */
class DefaultCheckoutInteractor : CheckoutInteractor {

    /**
     * startWithItem puts ViewReset before anything the call yields. A non-200 reply gets code 3,
     * and a thrown error that is not a network failure gets code 1.
     */
    override fun route(model: CheckoutViewModel): Observable<ViewAction> {
        return NetworkApiClient.createService(UpdateNinInfoAPI::class.java)
            .updateInfo(model.nin)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { response ->
                if (response.code() == 200) NinAction.NinSuccess(0, response.body()?.string() ?: "")
                else parseError(response.errorBody()?.string(), 3)
            }
            .onErrorReturn { e -> parseError(null, if (NetworkUtils.isNetworkError(e)) 9 else 1) }
            .startWithItem(ViewAction.ViewReset)
    }

    /**
     * The catch handles a null body, a body that is not JSON, or one without an SRAError object,
     * and each gives the localized unknown-error text with the same code. Every thrown error
     * passes null, so it ends here.
     */
    private fun parseError(body: String?, code: Int): ViewAction {
        return try {
            val error = GsonBuilder().create()
                .fromJson(JSONObject(body!!).getJSONObject("SRAError").toString(), ErrorDto::class.java)
            // A missing errorDesc gives an empty message, not the fallback text.
            ViewAction.ViewError(error.errorDesc ?: "", code)
        } catch (e: Exception) {
            ViewAction.ViewError(LocalizedText.getLocalizedString(SmileApp.appContext, R.string.alert_error_unknown), code)
        }
    }
}
