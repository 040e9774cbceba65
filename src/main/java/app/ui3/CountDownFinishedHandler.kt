/*
 * Callback that hides the countdown inside an OfferMessageView, ignoring which CountDownTextView
 * invoked it.
 */
package app.ui3

import app.support2.hide
import com.altetor.qoqa.views.view.CountDownTextView
import com.altetor.qoqa.views.view.OfferMessageView

class CountDownFinishedHandler(val offerMessageView: OfferMessageView) : (CountDownTextView) -> Unit {
    override fun invoke(_view: CountDownTextView) {
        offerMessageView.binding.countDown.hide()
    }
}
