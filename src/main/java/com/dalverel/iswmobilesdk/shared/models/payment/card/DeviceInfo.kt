/*
 * The device identifier that CardRequest sends with a card payment.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.card

class DeviceInfo(val deviceId: String)
