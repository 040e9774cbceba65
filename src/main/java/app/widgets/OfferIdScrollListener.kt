package app.widgets

import androidx.recyclerview.widget.RecyclerView
import app.support2.hide
import com.altetor.qoqa.views.view.OfferDetailView
import kotlin.jvm.internal.Ref

/** Hides a private sale's offer id label at the first scroll of the offer's list; [isFirstScroll] is cleared then. */
class OfferIdScrollListener(
    private val isFirstScroll: Ref.BooleanRef,
    private val detailView: OfferDetailView,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!isFirstScroll.element || dy == 0) return
        isFirstScroll.element = false
        detailView.binding.offerIdLabel.hide()
    }
}
