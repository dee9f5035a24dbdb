/*
 * Wraps the accounts list and the notification count returned together by the balance endpoint. id
 * has no SerializedName.
 */
package com.smile.common.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BalanceDetailWrapper(
    var id: Long = 0,
    @SerializedName("accounts")
    var account: @JvmSuppressWildcards ArrayList<AccountsDto>? = null,
    @SerializedName("notifications")
     val notifications:Int?=0
) : Serializable
