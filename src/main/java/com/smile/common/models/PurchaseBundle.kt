package com.smile.common.models

import java.io.Serializable

/**
 * The payment order the server returns for a bundle or airtime purchase: the gateway's parameters
 * (paymentData, read as data by the airtime screen), the form data to post to the gateway page,
 * and the order's description.
 */
data class PurchaseBundle(
    var paymentData: String? = null,
    var postData: String? = null,
    var description: String? = null
) : Serializable {
    val data: String? get() = paymentData
}
