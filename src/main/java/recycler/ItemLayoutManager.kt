/*
 * Reports span sizes per position; attachView does nothing unless overridden.
 */
package recycler

import android.view.View

interface ItemLayoutManager {
  fun getSpanSize(position: Int): Int
  fun attachView(view: View, getAdapterPosition: () -> Int) {}
}
