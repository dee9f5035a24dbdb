package com.dalverel.iswmobilesdk.modules.wallet.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * a custom linear layout manager which can disable scrolling based on a flag
 */
internal class DisablingLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    /**
     * When false, horizontal swipes are blocked. Vertical scrolling is never allowed.
     */
    internal var scrollingEnabled = true

    override fun canScrollHorizontally(): Boolean {
        return scrollingEnabled
    }

    override fun canScrollVertically(): Boolean {
        return false
    }
}
