/*
 * Drives the OTP verification screen. PIN edits, codes caught by the SMS retriever, resend clicks
 * and submit clicks each become view actions. These actions are merged and folded by
 * viewStateReducer into an OtpVerificationViewState that is rendered after every change. Resend
 * clicks restart the retriever and request a new OTP, so a code read from the incoming SMS comes
 * back in through the retriever stream. The phone number used for resend and verify is taken from
 * MemoryCache once, when the intents are bound.
 */
package app.otp4

import android.content.Context
import app.changes.OtpVerifyChanges
import app.dialog2.MemoryCache
import app.otp3.OtpRepository
import app.otp3.OtpVerificationRepository
import app.otp3.OtpVerificationViewState
import app.sms.SmsOtpRetriever
import app.view.ViewControl
import app.otp.model.ViewAction
import app.otp.model.ViewState
import com.smile.common.network.otp.OtpGenerationApi
import com.smile.common.network.otp.OtpVerificationApi
import io.reactivex.rxjava3.core.Observable

/**
 * The processing component that receives the OTP Intents in a stream and outputs the ViewState object
 * containing the ViewState to render the screen.
 */
class OtpVerifyViewModel(
    private val appContext: Context,
    private val interactor: OtpVerificationRepository = OtpVerificationRepository(),
    private val resendInteractor: OtpRepository = OtpRepository(),
)
    : StateObserver() {

    override fun bindIntents() {
        try {
            // These values are read only once, while binding, so a phone number cached later is
            // never seen by the click handlers below. They keep reporting it as missing.
            val phoneNumber = MemoryCache.getInstance().get("USER_PHONE_NUMBER_KEY") as String?
            val username = MemoryCache.getInstance().get("USERNAME_KEY") as String?
            val customerId = MemoryCache.getInstance().get("CUSTOMER_ID_KEY") as String?

            val userIntents = intent(OtpVerifyView::pinCodeChanges)
            val phoneChanges = userIntents
                .map { it: String -> OtpVerifyChanges.PhoneChange(it) }

            // Each code the retriever emits becomes a ResendChange action. If its subject fails,
            // onErrorReturn emits a single ViewError and this source completes, while the other
            // streams keep running.
            val resendOtpIntent = intent { SmsOtpRetriever.getInstance(appContext).getOtpSubject() }
            var requestOtpChange  = resendOtpIntent
                .map { otpCode: String -> OtpVerifyChanges.ResendChange(otpCode, 11) }
                .cast(ViewAction::class.java)
                .onErrorReturn { ViewAction.ViewError("Retriever is failed", 1) }

            // This stream is fed by resend clicks, and each click requests a new OTP instead of
            // verifying one.
            val verifyOtpIntent = intent(OtpVerifyView::resendClicks)
            val requestVerifyOtpChange  = verifyOtpIntent
                .flatMap { submitVerificationIntent ->
                    if (phoneNumber == null) {
                        Observable.just<ViewAction>(ViewAction.ViewError("Phone number is missing", 1))
                    } else {
                        // Starting the retriever before the request lets the newly sent code
                        // arrive through the retriever stream above.
                        SmsOtpRetriever.getInstance(appContext).start()
                        resendInteractor.requestOtp(OtpGenerationApi.resentOTP("+2340000000000", phoneNumber))
                            .cast(ViewAction::class.java)
                    }
                }

            // Transform the verify intents into verification requests
            val verifyIntent = intent(OtpVerifyView::submitClicks)
            // Verification needs a non-null cached phone number. A null one yields a ViewError
            // instead of a verification request.
            val verifyModelChanges = verifyIntent
                .flatMap { submitVerificationIntent ->
                    if (phoneNumber == null) {
                        Observable.just<ViewAction>(ViewAction.ViewError("Phone number is missing", 1))
                    } else {
                        interactor.verifyOtp(
                            OtpVerificationApi.OTPKey(
                                phoneNumber,
                                submitVerificationIntent.otpPinCode,
                            )
                        ).cast(ViewAction::class.java)
                    }
                }

            // mergeArray passes actions from all four sources on in the order they arrive. An
            // error from any source that is not handled upstream ends the merged stream and any
            // further renders.
            val mergedChanges = Observable.mergeArray<ViewAction>(
                phoneChanges,
                requestOtpChange,
                verifyModelChanges,
                requestVerifyOtpChange
            )

            val initState = OtpVerificationViewState()
            // scan emits initState first, so the view renders once before any intent arrives.
            subscribe(
                mergedChanges
                    .scan<ViewState>(initState, ::viewStateReducer),
                consumer = { view: ViewControl, viewState: ViewState ->
                    view.render(viewState)
                }
            )
        }catch (e: Exception) {
            // Errors while binding the intents are ignored
        }
    }
}
