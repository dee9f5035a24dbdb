/*
 * Maps the JSON account_id and customer_id fields and exposes them as read-only camel-case
 * properties.
 */
package com.smile.common.models

import com.google.gson.annotations.SerializedName

data class AccountIDResponseDto(
    @SerializedName("account_id")
    private var account_id: String,
    @SerializedName("customer_id")
    private var customer_id: String
) {
    val accountId:String
        get()=account_id
    val customerId:String
        get()= customer_id



}
