/*
 * JSON body pairing a notification id with a new status string.
 */
package com.smile.common.network.notification

import com.google.gson.annotations.SerializedName

data class NotificationStatusRequestBody( @SerializedName("notificationId")private var notificationId: String,
    @SerializedName("status")private var status: String)
