/*
 * Holds the inflated empty-comments row, and the adapter binds nothing into it.
 */
package app.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyCommentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
}
