package com.smile.common.util.dialog.promobundle

import com.smile.common.models.BundleDetail

/** Told when the promo bundle dialog starts or fails to load, and the bundle picked in it. */
interface PromoBundleSelectionListener {
    fun onLoadStarted()
    fun onLoadFailed()
    fun onBundleSelected(bundle: BundleDetail?)
}
