/*
 * Returns its Boolean unchanged; submitClicks uses it as a filter that keeps only true.
 */
package app.otp2

internal object IdentityFunction : (Boolean) -> Boolean {
    override fun invoke(value: Boolean): Boolean {
        return value
    }
}
