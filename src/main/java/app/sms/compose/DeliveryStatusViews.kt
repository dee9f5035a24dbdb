/*
 * Styles a delivery status view. A SUCCESSFUL or UNSUCCESSFUL status sets the container background
 * and whether the icon shows, and any other status leaves both views as they were.
 */
package app.sms.compose

import CallConstants.DeliveryStatus
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

fun applyBackground(view: LinearLayout, deliveryStatus: DeliveryStatus){
    when(deliveryStatus) {
        DeliveryStatus.SUCCESSFUL -> {
            view.setBackgroundResource(R.drawable.statusview_success_shape)
        }
        DeliveryStatus.UNSUCCESSFUL -> {
            view.setBackgroundResource(R.drawable.statusview_failed_shape)
        }
        else -> {
        }
    }
}

/**
 * The icon is hidden on success and shown on failure.
 */
fun applyVisibility(view: ImageView, deliveryStatus: DeliveryStatus) {
    when (deliveryStatus) {
        DeliveryStatus.SUCCESSFUL -> {
            view.visibility = View.GONE
        }
        DeliveryStatus.UNSUCCESSFUL -> {
            view.visibility = View.VISIBLE
        }
        else -> {
        }
    }
}
