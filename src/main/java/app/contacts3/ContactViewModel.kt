package app.contacts3

import Hb.o_2
import app.otp5.OtpRegistrationRepository
import app.otp5.VoiceOtpRepository
import dashboard.DashboardViewState
import mvi.MviView

class ContactViewModel(
    val getRecentContactInteractor: RecentContactsInteractor,
    val getCommOtpVerificaionInteractorSubsequent: OtpRegistrationRepository = OtpRegistrationRepository(),
    val getProvisionalInteractor: VoiceOtpRepository = VoiceOtpRepository()
) :
    BaseViewModel<ContactView>() {
    override fun bindIntents() {

        val intentSOtpGeneration = intent { it.otpGeneration() }
            .Z {
                getRecentContactInteractor.execute()
            }

        val intentSOtpValidation = intent { it.sOtpValidation() }
            .Z {
                getCommOtpVerificaionInteractorSubsequent.verifyRegistrationOtp(
                    it.first,
                    it.second
                )
            }

        val intentDOtpValidation = intent { it.dOtpValidation() }

        val intentAll = o_2.I(
            intentSOtpGeneration,
            intentSOtpValidation,
            intentDOtpValidation.Z {
                // dOtpValidation goes to the provisional repository, while sOtpValidation goes to
                // the registration repository. Both pass the pair's first and second values in the
                // same order.
                getProvisionalInteractor.verifyRegistrationOtp(
                    it.first,
                    it.second
                )
            }
        )

        // A new DashboardViewState is passed alongside viewStateReducer each time bindIntents
        // runs, and MviView::render is handed over for drawing.
        subscribeViewState(
            intentAll.O(
                DashboardViewState(),
                this::viewStateReducer
            ),
            MviView::render
        )
    }


}
