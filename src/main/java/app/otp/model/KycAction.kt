/*
 * Holds the reducer that marks a KycInformationViewState loaded and stores the KYC response in it,
 * changing the passed state in place; a state of any other type makes the cast throw.
 */
package app.otp.model

import com.smile.arch.model.profile.KycInformationViewState
import com.smile.common.models.KycInformationDto

sealed class KycAction: ViewAction() {
    data class KycSuccess(val code: Int, val response: KycInformationDto) : KycAction() {
        override fun reduce(state: ViewState): ViewState {
            return state.applySuccess(code = code).also { data ->
                (data as KycInformationViewState).let { successData ->
                    successData.response = response
                }
            }
        }

        override fun toString(): String = "Success(code=$code, response=$response)"
    }
}
