/*
 * Holds the notification list and a refresh flag for the view.
 */
package com.smile.arch.model.notification

import com.smile.common.network.notification.NotificationItem
import app.otp.model.ViewState

data class NotificationViewState(var data: ArrayList<NotificationItem> = arrayListOf(), var isDataRefresh: Boolean = false): ViewState()
