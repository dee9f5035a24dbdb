package com.dalverel.iswmobilesdk.shared.models.payment.card

import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo

/** The payment part of a card request, built from the payment info. */
class CardPayment(
    val amount: Long,
    val transactionReference: String,
    val customerId: String,
    val customerEmail: String,
    val terminalId: String
) {
    companion object {
        fun from(info: IswPaymentInfo, terminalId: String) =
            CardPayment(info.amount, info.reference, info.customerId, info.customerEmail, terminalId)
    }
}
