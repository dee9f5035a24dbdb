/*
 * JSON body linking a customer to an app id; appVersion and os take fixed defaults unless the
 * caller gives other values.
 */
package com.smile.common.network.notification

import com.google.gson.annotations.SerializedName

data class NotificationAppIDRequestBody(
    @SerializedName("customerId")
    private var customerId: Long,
    @SerializedName("appId")
    private var appId: String,
    @SerializedName("appVersion")
    private val appVersion: String = "3.3.1",
    @SerializedName("os")
    private var os: String? = "Android"
)
