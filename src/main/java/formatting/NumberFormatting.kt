package formatting

import java.text.DecimalFormat

/** A quantity for display: thousands grouped, at most two decimals, none when whole (1234.5 -> "1,234.5"). */
fun Double.formatNumber(): String = DecimalFormat("#,##0.##").format(this)
