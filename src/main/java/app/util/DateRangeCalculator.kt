package app.util

import java.util.Date
import java.util.concurrent.TimeUnit

/** Whole days from one date to another (negative when the second is earlier). */
object DateRangeCalculator {
    fun daysBetween(from: Date, to: Date): Long = TimeUnit.MILLISECONDS.toDays(to.time - from.time)
}
