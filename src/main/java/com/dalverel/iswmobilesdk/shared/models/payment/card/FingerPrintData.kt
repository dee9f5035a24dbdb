/*
 * The CardResponse flag for whether fingerprint authorization is allowed.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.card

class FingerPrintData(val allowFingerPrintAuthorization: Boolean)
