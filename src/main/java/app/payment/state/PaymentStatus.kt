/*
 * Where a payment stands: still running, cancelled or finished.
 */
package app.payment.state

enum class PaymentStatus { ONGOING, CANCELLED, COMPLETED }
