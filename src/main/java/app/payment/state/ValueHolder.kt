package app.payment.state

/**
 * Holds a potentially missing or existing value
 */
sealed class ValueHolder {

    /**
     * The value is missing
     */
    class Empty: ValueHolder()

    /**
     * The value exists
     */
    data class Value<out T>(val value: T): ValueHolder()
}
