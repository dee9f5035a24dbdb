package payment.async

/** The log tag a payment session writes under. */
class Logger(val tag: String)
