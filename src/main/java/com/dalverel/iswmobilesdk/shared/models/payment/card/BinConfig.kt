package com.dalverel.iswmobilesdk.shared.models.payment.card

/** What a card's range asks for: a PIN, a CVV. */
data class BinConfig(val supportsPin: Boolean, val supportsCvv2: Boolean)
