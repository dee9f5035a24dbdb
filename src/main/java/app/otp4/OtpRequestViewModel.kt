/*
 * Turns phone input and OTP request intents into view actions and folds them into an
 * OtpGenerationViewState that is rendered after every change. Phone text becomes username changes.
 * Each request intent starts the SMS retriever and asks the repository to resend an OTP. Both
 * streams are merged before the reducer runs.
 */
package app.otp4

import android.content.Context
import app.changes.OtpRequestChanges
import app.dialog2.MemoryCache
import app.otp3.OtpGenerationViewState
import app.otp3.OtpRepository
import app.sms.SmsOtpRetriever
import app.view.ViewControl
import app.otp.model.ViewAction
import app.otp.model.ViewState
import com.smile.common.network.otp.OtpGenerationApi
import io.reactivex.rxjava3.core.Observable

/**
 * The processing component that receives the OTP Intents in a stream and outputs the ViewState object
 * containing the ViewState to render the screen.
 */
class OtpRequestViewModel(
    private val appContext: Context,
    private val interactor: OtpRepository = OtpRepository()
)
    : IntentViewModel() {

    override fun bindIntents() {
        val phoneIntents = intent(OtpRequestIntents::phoneIntents)
        val usernameChanges = phoneIntents
            .map { it: String -> OtpRequestChanges.UsernameChange(it) }

        val resendOtpIntent = intent(OtpRequestIntents::primaryIntents)
        // flatMap subscribes to each request as soon as it arrives, so repeated intents run
        // overlapping requests whose results can reach the reducer interleaved.
        var userRequestOtpChange: Observable<ViewAction> = resendOtpIntent
            .flatMap { requestOtpIntent: String ->
                val username = MemoryCache.getInstance().get<Any>("USERNAME_KEY") as? String
                val customerId = MemoryCache.getInstance().get<Any>("CUSTOMER_ID_KEY") as? String
                SmsOtpRetriever.getInstance(appContext).start()
                interactor.requestOtp(OtpGenerationApi.resentOTP("+2340000000000", requestOtpIntent))
            }

        val mergedChanges = Observable.merge<ViewAction>(
            usernameChanges,
            userRequestOtpChange
        )

        val initState = OtpGenerationViewState()
        // scan emits initState first, so the view renders the initial state before any intent
        // arrives. After that, each action is reduced together with the previous state to produce
        // the next render.
        subscribe(
            mergedChanges
                .scan<ViewState>(initState, ::viewStateReducer),
            consumer = { view: ViewControl, viewState: ViewState ->
                view.render(viewState)
            }
        )
    }
}
