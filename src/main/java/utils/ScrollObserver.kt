package utils

import androidx.recyclerview.widget.RecyclerView

/** Calls [onScroll] when the user starts dragging [list] and [onIdle] when it comes to rest. */
class ScrollObserver(
    private val list: RecyclerView,
    private val onScroll: () -> Unit,
    private val onIdle: () -> Unit,
) : RecyclerView.OnScrollListener() {
    fun attach() = list.addOnScrollListener(this)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> onScroll()
            RecyclerView.SCROLL_STATE_IDLE -> onIdle()
        }
    }
}
