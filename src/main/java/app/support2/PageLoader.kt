/*
 * Calls paging callbacks for a RecyclerView when the visible range comes within prefetchDistance
 * items of either end. The constructor registers a scroll listener that holds only a weak
 * reference to this loader, then runs one check straight away. checkPages reads the first and last
 * visible positions. For each direction it claims an atomic flag, which stays set until the
 * callback calls the completion lambda it was given, so each direction has at most one fetch in
 * flight.
 */
package app.support2

import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.screens.CommentsListener
import app.screens.CommentsSubmitHandler
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import logging.Logger2

class PageLoader(
	view: RecyclerView,
	onFetchMore: CommentsListener? = null,
	onFetchPrior: CommentsSubmitHandler? = null
) {
	/**
	 * The callback must call the lambda it receives when it is done; until then, checkPages never
	 * starts another fetch in that direction.
	 */
	val onFetchMore: ((() -> Unit) -> Unit)? = onFetchMore // onFetchMore(onFinish)
	val onFetchPrior: ((() -> Unit) -> Unit)? = onFetchPrior // onFetchPrior(onFinish)
	val prefetchDistance = 4

	private val isFetchingMore = AtomicBoolean()
	private val isFetchingPrior = AtomicBoolean()
	private val ref = WeakReference(view)

	init {
		val weakSelf = WeakReference(this)
		ref.get()?.addOnScrollListener(ScrollCallbackListener(weakSelf))

		checkPages()
	}

	fun checkPages() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			Logger2.log("Not in main thread!")
		}

		val layoutManager = ref.get()?.layoutManager
		val adapter = ref.get()?.adapter

		val fetchMoreCallback = onFetchMore
		val fetchPriorCallback = onFetchPrior
		val distance = prefetchDistance

		// Check whether to fetch more
		if (fetchMoreCallback != null && isFetchingMore.compareAndSet(false, true)) {
			val itemCount = adapter?.itemCount ?: 0
			val lastVisible = if (layoutManager != null) {
				when (layoutManager) {
					is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
					else -> throw NoWhenBranchMatchedException()
				}
			} else {
				0
			}

			// If the last visible position is nearing itemCount, fetch more/new
			if (lastVisible + distance > itemCount) {
				fetchMoreCallback {
					isFetchingMore.set(false)
				}
			} else {
				isFetchingMore.set(false)
			}
		}

		// Check whether to fetch prior
		if (fetchPriorCallback != null && isFetchingPrior.compareAndSet(false, true)) {
			val firstVisible = if (layoutManager != null) {
				when (layoutManager) {
					is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
					else -> throw NoWhenBranchMatchedException()
				}
			} else {
				0
			}

			// If the first visible position is nearing 0, fetch prior
			if (firstVisible - distance < 0) {
				fetchPriorCallback {
					isFetchingPrior.set(false)
				}
			} else {
				isFetchingPrior.set(false)
			}
		}

	}
}
