package app.support2

import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

/**
 * Holds the loader weakly so the listener doesn't keep it alive.
 */
class ScrollCallbackListener(private val callbackRef: WeakReference<PageLoader?>) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Runs on every scroll callback, so checkPages() may be called many times.
        callbackRef.get()?.checkPages()
    }
}
