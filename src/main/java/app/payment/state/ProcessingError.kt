/*
 * Pairs an error message with the options action that retries it.
 */
package app.payment.state

data class ProcessingError(val message: String, val retryAction: OptionsAction)
