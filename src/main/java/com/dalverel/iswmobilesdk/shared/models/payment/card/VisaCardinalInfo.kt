/*
 * Holds five mutable strings with no defaults, so a caller must supply all of them when creating
 * it.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.card

class VisaCardinalInfo (var url: String,
                        var callBackUrl: String,
                        var payLoad: String,
                        var transactionId: String,
                        var eciFlag: String
)
