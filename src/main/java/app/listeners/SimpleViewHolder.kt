/*
 * Wraps any view as a RecyclerView holder with no extra binding.
 */
package app.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class SimpleViewHolder(view: View): RecyclerView.ViewHolder(view)
