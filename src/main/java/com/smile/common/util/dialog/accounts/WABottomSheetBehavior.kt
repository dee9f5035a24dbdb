/*
 * Extends the Material bottom sheet behavior unchanged; its layout-inflation constructor needs a
 * non-null context and throws NullPointerException otherwise.
 */
package com.smile.common.util.dialog.accounts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class WABottomSheetBehavior<V : View?> : BottomSheetBehavior<V> {
    private var defaultEnabled = true

    constructor()

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
}
