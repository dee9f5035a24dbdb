/*
 * Callback for a chosen BundleDetail and for a load starting or failing.
 */
package com.smile.common.util.dialog.promobundle;

import com.smile.common.models.BundleDetail;

public interface PromoBundleSelectionListener {

    void onBundleSelected(BundleDetail bundleDetail);

    void onLoadStarted();

    void onLoadFailed();

}
