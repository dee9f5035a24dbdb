package model

import org.json.JSONObject

/* STAND-IN (see sdk/PaystackSdk.kt): one charge: the card, the payer's email, the amount, the reference and extra metadata. */
class Charge {
    var card: CardDetails? = null
    var email: String? = null
    var amount: Int = 0
    var reference: String? = null
    private val metadata = JSONObject()

    fun addParameter(key: String, value: String) = apply { metadata.put(key, value) }

    fun toJson(): JSONObject = JSONObject()
        .put("email", email).put("amount", amount).put("reference", reference)
        .put("card", JSONObject().put("number", card?.number).put("expiry_month", card?.expiryMonth)
            .put("expiry_year", card?.expiryYear).put("cvv", card?.cvc))
        .put("metadata", metadata)
}
