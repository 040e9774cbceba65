/*
 * Paints the divider drawable as a horizontal strip under each visible row of a RecyclerView,
 * spanning the width inside the list's left and right padding and skipping the adapter's last
 * item.
 */
package app.paymentmethod

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the given divider drawable below every item except the last one.
 */
class DividerDecoration(private val drawable: Drawable) : RecyclerView.ItemDecoration() {
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        for (i in 0 until parent.childCount) {
            val child: View = parent.getChildAt(i) ?: continue
            // With itemCount 5, rows at adapter positions 0–3 get a divider and position 4 does
            // not; the adapter must already be set, or the !! throws.
            if (parent.getChildAdapterPosition(child) >= parent.adapter!!.itemCount - 1) continue
            val params = child.layoutParams as RecyclerView.LayoutParams

            // The strip starts just past the row's bottom margin.
            val top = child.bottom + params.bottomMargin
            val bottom = top + drawable.intrinsicHeight

            drawable.setBounds(left, top, right, bottom)
            drawable.draw(c)
        }
    }
}
