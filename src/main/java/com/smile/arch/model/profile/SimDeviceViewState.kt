/*
 * Holds the device list the view shows, starting as an empty list.
 */
package com.smile.arch.model.profile

import app.otp.model.ViewState
import com.smile.common.models.SimDeviceDto

data class SimDeviceViewState(
    var deviceList: ArrayList<SimDeviceDto>? = ArrayList()
) : ViewState()
