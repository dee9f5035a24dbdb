/*
 * A request body holding only the card's authData string.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.card

class CardBinConfigRequest(val authData: String)
