/*
 * Forwards every scroll callback to the fragment to recompute header offsets, ignoring the dx and
 * dy deltas.
 */
package app.sushi

import androidx.recyclerview.widget.RecyclerView
import com.altetor.qoqa.sushitrain.SushiFragment

class FragmentScrollListener(private val fragment: SushiFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.updateHeaderOffsets()
    }
}
