package com.smile.common.models

import java.io.Serializable

/** A purchase response: the payment order, absent when the server answers done (nothing to pay). */
data class PurchaseBundleWrapper(var purchaseBundle: PurchaseBundle? = null) : Serializable {
    /** The airtime screen's name for the same order. */
    val bundle: PurchaseBundle? get() = purchaseBundle
}
