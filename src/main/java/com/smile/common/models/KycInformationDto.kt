package com.smile.common.models

import java.io.Serializable

/**
 * The customer's KYC result as the kycdetail call returns it: each check's flag ("Y", "N" or a
 * message), the overall status and the compliance status. Keys the server leaves out stay "".
 */
data class KycInformationDto(
    var status: String = "",
    var complianceStatus: String = "",
    var nameFlag: String = "",
    var dateFlag: String = "",
    var emailFlag: String = "",
    var panCheck: String = "",
    var aadhaarCheck: String = "",
    var addressCheck: String = "",
    var sanctionsCheck: String = "",
    var pepCheck: String = "",
    var bankCheck: String = ""
) : Serializable
