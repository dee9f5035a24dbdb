/*
 * Holds the KYC details the view renders, empty until data arrives.
 */
package com.smile.arch.model.profile

import app.otp.model.ViewState
import com.smile.common.models.KycInformationDto

data class KycInformationViewState(
    var response: KycInformationDto? = null
) : ViewState()
