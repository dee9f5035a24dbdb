/*
 * A callback that receives a result or an error, both nullable.
 */
package app.payment.reducer

typealias KResponse<T> = (T?, Throwable?) -> Unit
