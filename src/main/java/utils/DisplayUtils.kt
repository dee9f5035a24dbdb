/*
 * Converts dp to pixels via display metrics; 16 dp at density 2 gives 32.0.
 */
package utils

import android.content.Context
import android.util.TypedValue

object DisplayUtils {
    fun dpToPx(context: Context, dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
}
