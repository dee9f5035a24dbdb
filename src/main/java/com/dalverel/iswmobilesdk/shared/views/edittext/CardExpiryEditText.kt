/*
 * Takes the month and year from the typed digits, skipping the slash and any other non-digit, and
 * checks them against today's date.
 */
package com.dalverel.iswmobilesdk.shared.views.edittext

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import java.util.Calendar

/** A card expiry field typed as MM/YY: its month and year, valid when the month is 1-12 and not past. */
class CardExpiryEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {

    private val digits: String get() = text?.filter { it.isDigit() }?.toString() ?: ""

    val cardExpiryMonth: String get() = digits.take(2)

    val cardExpiryYear: String get() = digits.drop(2).take(2)

    val isValid: Boolean
        get() {
            val month = cardExpiryMonth.toIntOrNull() ?: return false
            // A one-digit year fails. Otherwise the year is compared with the two-digit current
            // year: in December 2025 thisYear is 25, so 12/25 passes and 11/25 fails.
            val year = cardExpiryYear.takeIf { it.length == 2 }?.toIntOrNull() ?: return false
            val now = Calendar.getInstance()
            val thisYear = now.get(Calendar.YEAR) % 100
            return month in 1..12 && (year > thisYear || (year == thisYear && month >= now.get(Calendar.MONTH) + 1))
        }
}
