/*
 * Holds a confirmation result and sorts its ResponseCode into exactly one of completed, pending or
 * error.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.ussdqr

data class ConfirmResponse(
    var Amount: String,
    var CardNumber: String,
    var MerchantReference: String,
    var TransactionDate: String,
    var ResponseCode: String,
    var ResponseDescription: String,
    var BankCode: String
) {
    companion object {
       val OK = "00"
       val SERVER_ERROR = "10500"
       val BAD_REQUEST = "10400"

       /**
        * Exact, case-sensitive match on Z0 or Z1 means pending.
        */
       val PENDING = arrayOf("Z0", "Z1")
   }

    fun isCompleted(): Boolean {
       return ResponseCode == OK
   }

    fun isPending(): Boolean {
       return ResponseCode in PENDING
   }

    /**
     * Any other code, including 10500 and 10400, is an error.
     */
    fun isError(): Boolean {
       return !isCompleted() && !isPending()
   }
}
