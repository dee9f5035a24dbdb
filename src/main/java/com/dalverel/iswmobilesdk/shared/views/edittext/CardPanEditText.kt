/*
 * Gives the field's digits and a Luhn check over them.
 */
package com.dalverel.iswmobilesdk.shared.views.edittext

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** A card number field: the digits typed, valid when 12 to 19 digits pass the Luhn check. */
class CardPanEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {

    val stringValue: String?
        get() = text?.filter { it.isDigit() }?.toString()

    val isValid: Boolean
        get() {
            val pan = stringValue ?: return false
            if (pan.length !in 12..19) return false
            val sum = pan.reversed().mapIndexed { i, c ->
                val d = c - '0'
                // From the right, every second digit is doubled, less 9 when above 9. For
                // 4242424242424242 the eight 4s give 8 each and the eight 2s stay, so the sum is
                // 64+16=80 and it passes.
                if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
            }.sum()
            return sum % 10 == 0
        }
}
