/*
 * Holds the reducer that marks a SimDeviceViewState loaded and puts the received device list into
 * it, returning the same instance it was given.
 */
package app.otp.model

import com.smile.arch.model.profile.SimDeviceViewState
import com.smile.common.models.SimDeviceDto

sealed class SimDeviceAction: ViewAction() {
    data class SimDeviceSuccess(val code: Int, val response : ArrayList<SimDeviceDto>) : SimDeviceAction() {
        override fun reduce(state: ViewState): ViewState =
            state.applySuccess(code = code).also { data ->
                (data as SimDeviceViewState).let { successData ->
                    successData.deviceList = response
                }
            }

        override fun toString(): String = "Success(code=$code, response=$response)"
    }
}
