/*
 * Callback for dismissal and for a raw list of loaded bundles.
 */
package com.smile.common.util.dialog.promobundle;

import java.util.ArrayList;

public interface PromoBundleDismissListener {


    void onDismiss();

    void onBundlesLoaded(ArrayList arrayList);
}
