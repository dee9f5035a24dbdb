package sytanix

import java.io.Serializable

/** A Pesapal payment: what the customer pays, for what, and who they are. */
class SytanixPaymentRequest : Serializable {
    var reference: String? = null
    var amount: Double = 0.0
    var description: String? = null
    var email: String? = null
    var currency: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var phone: String? = null
}
