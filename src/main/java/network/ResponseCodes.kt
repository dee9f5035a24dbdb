package network

/** The collections API's response codes. */
object ResponseCodes {
    fun success() = "00"
    fun otpCode() = "T0"
    fun resendSuccess() = "T0"
    fun cardinalCode() = "S0"
    fun invalidOtp() = "Z1"
}
