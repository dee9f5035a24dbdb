/*
 * Contract for hooking each bound item view and reporting the width of the item at a position.
 */
package app.ui.binding

import android.view.View

interface ItemBindingCallback {

    fun bindView(binding: View, position: () -> Int) {
    }

    fun getItemWidth(position: Int): Int
}
