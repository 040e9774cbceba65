/*
 * Holds the inflated loading row, and the adapter never binds data into it.
 */
package app.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
}
