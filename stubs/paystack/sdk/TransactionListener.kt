package sdk

/* STAND-IN (see PaystackSdk.kt): what chargeCard tells its caller. */
interface TransactionListener {
    interface Callback {
        fun onSuccess(transaction: Transaction)
        fun onStarted(transaction: Transaction?)
        fun onError(error: Throwable?, transaction: Transaction?)
    }
}
