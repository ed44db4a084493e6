/*
 * Adds a top gap above every list row except the first.
 */
package app.claim.list

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.telvinor.delivered4all.R

class OrderItemOffsetDecoration : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State,
  ) {
    val position = parent.getChildAdapterPosition(view)
    // For NO_POSITION, outRect is left unchanged, so no gap is added.
    if (position == RecyclerView.NO_POSITION) {
      return
    }
    // Example: row 0 gets a top of 0, and row 1 onward gets item_order_offset_top in pixels.
    outRect.top =
      if (position == 0) {
        0
      } else {
        view.resources.getDimensionPixelSize(R.dimen.item_order_offset_top)
      }
  }
}
