/*
 * Snaps a horizontal card carousel to the card nearest the snap point. Fling velocity is ignored,
 * so a fling settles on that card rather than travelling past it.
 */
package wallet.carousel

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

class CardSnapHelper : LinearSnapHelper() {
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager?, velocityX: Int, velocityY: Int): Int {
        // A result of -1 means no snap target, so no snap happens.
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) return -1

        val currentView: View = findSnapView(layoutManager) ?: return -1
        val currentPosition = layoutManager.getPosition(currentView)

        if (currentPosition == RecyclerView.NO_POSITION) return -1

        return currentPosition
    }
}
