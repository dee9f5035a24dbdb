/*
 * Mutable holder for a merchant's name, logo URL, approval status and settlement type.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.merchant

data class MerchantInfo(
    var name: String,
    var logoUrl: String,
    var corporateApprovalStatus: String,
    var settlementType: String
)
