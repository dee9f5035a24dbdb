/*
 * Turns three user intents into one stream of view states. The resume intent loads dashboard
 * state, and each of the two credential intents runs an OTP check against a different repository,
 * passing both values of its pair. The resulting actions are merged and folded by scan through
 * viewStateReducer, and the folded states go to subscribeViewState.
 */
package app.contacts3

import io.reactivex.rxjava3.core.Observable
import app.otp.model.ViewAction
import app.otp.model.ViewState
import app.view.ViewControl
import app.otp5.OtpRegistrationRepository
import app.otp5.VoiceOtpRepository
import dashboard.DashboardPresenter
import dashboard.DashboardViewState

class ContactViewModel(
    val getRecentContactInteractor: DashboardPresenter,
    val getCommOtpVerificaionInteractorSubsequent: OtpRegistrationRepository = OtpRegistrationRepository(),
    val getProvisionalInteractor: VoiceOtpRepository = VoiceOtpRepository()
) :
    BaseViewModel<ContactState>() {
    override fun bindIntents() {

        val intentSOtpGeneration = intent { it.resumeIntent() }
            .switchMap {
                getRecentContactInteractor.loadState()
            }

        val intentSOtpValidation = intent { it.credentialsIntent() }
            .switchMap {
                getCommOtpVerificaionInteractorSubsequent.verifyRegistrationOtp(
                    it.first,
                    it.second
                )
            }

        val intentDOtpValidation = intent { it.dOtpValidation() }

        // merge passes actions on in the order they arrive, so the state reflects whichever result
        // comes last, not the order in which the intents fired.
        val intentAll = Observable.merge<ViewAction>(
            intentSOtpGeneration,
            intentSOtpValidation,
            intentDOtpValidation.switchMap {
                getProvisionalInteractor.verifyRegistrationOtp(
                    it.first,
                    it.second
                )
            }
        )

        // A new DashboardViewState is passed alongside viewStateReducer each time bindIntents
        // runs, and ViewControl::render is handed over for drawing.
        subscribeViewState(
            intentAll.scan<ViewState>(
                DashboardViewState(),
                this::viewStateReducer
            ),
            ViewControl::render
        )
    }


}
