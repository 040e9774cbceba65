package app.ui3

import com.altetor.qoqa.views.view.HeaderOfferDetailView

/** The stock-extension sheet's switch: turns the header's offer stock subscription on or off. */
class HeaderSwitchHandler(private val view: HeaderOfferDetailView) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        HeaderOfferDetailView.toggleStockSubscription(view, enabled)
    }
}
