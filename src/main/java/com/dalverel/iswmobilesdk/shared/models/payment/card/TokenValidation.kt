/*
 * Holds a single tokenize flag as its only field.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.card

class TokenValidation(val tokenize: Boolean)
