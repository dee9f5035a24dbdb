package errors

/* STAND-IN (see sdk/PaystackSdk.kt): the payer left the charge before it finished. */
class UserCancelledException(message: String? = null) : Exception(message)
