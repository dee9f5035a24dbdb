package app.dialog2

/**
 * Accepted lengths of a typed phone or voice number: 9 digits without the leading 0, up to the
 * international form with its plus sign ("+256" and 9 digits = 13 characters).
 */
object NumberLimits {
    @JvmStatic
    fun minLength(): Int = 9

    @JvmStatic
    fun maxLength(): Int = 13
}
