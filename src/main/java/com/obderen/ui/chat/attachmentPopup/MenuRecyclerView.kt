/*
 * Shows attachment menu entries in a fixed three-column grid backed by a MenuAdapter that the view
 * creates itself.
 */
package com.obderen.ui.chat.attachmentPopup

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import decoration.DecorationAdapter
import menu.MenuAdapter

class MenuRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private val spanCount = 3
    private val gridLayoutManager = GridLayoutManager(context, spanCount)
    private val menuAdapter = MenuAdapter()

    init {
        setHasFixedSize(true)
        setLayoutManager(gridLayoutManager)
       adapter = menuAdapter
       addItemDecoration(DecorationAdapter())
    }

    /**
     * The listener is forwarded to the internal adapter, which has no other way to be reached from
     * outside.
     */
    fun setMenuListener(menuListener: MenuAdapter.MenuListener) {
        menuAdapter.setMenuListener(menuListener)
    }
}
