package payment.session

/** Receives a request's body, or the error that ended it. */
typealias AsyncResponseHandler<T> = (T?, Throwable?) -> Unit
