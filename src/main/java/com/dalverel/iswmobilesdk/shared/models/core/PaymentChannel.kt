package com.dalverel.iswmobilesdk.shared.models.core

/** The ways a payment can be made: the name is written to a parcel and read back with valueOf. */
enum class PaymentChannel { CARD, WALLET, QR, USSD }
