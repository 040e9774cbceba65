/*
 * Touch listener for an OfferMessageView. When a drag is marked as started, it snaps the message
 * container to full width or to a side. On every event it stops ancestors from intercepting and
 * hands the event to the gesture detector.
 */
package app.ui3

import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import app.support2.parentViewSequence
import com.altetor.qoqa.views.view.OfferMessageView

class OfferMessageTouchHandler(
    val offerMessageView: OfferMessageView,
    val gestureDetector: GestureDetectorCompat
) : (View, MotionEvent) -> Boolean {
    override fun invoke(_view: View, event: MotionEvent): Boolean {
        val offerMessageView = offerMessageView
        val binding = offerMessageView.binding
        val scrollStarted = offerMessageView.scrollStarted
        // Action 2 is ACTION_MOVE, so any other action, such as up or cancel, ends the drag.
        if (scrollStarted && event.action != 2) {
            offerMessageView.scrollStarted = false
            val direction = offerMessageView.initialDirection
            val halved = binding.messageContainer.width - offerMessageView.minWidth
            // For example, with min 100, max 500 and a container width of 350, 250 > 200 expands;
            // at 250 wide, 150 does not, so the view settles.
            val next = offerMessageView.maxWidth - offerMessageView.minWidth
            // Expand when dragged past half of the range, otherwise settle on a side
            if (halved > next / 2) {
                offerMessageView.animateWidth(offerMessageView.maxWidth)
                offerMessageView.lastKnownPosition = OfferMessageView.Position.EXPANDED
            } else {
                offerMessageView.unusedFlag = true
                when (offerMessageView.lastKnownPosition) {
                    // From expanded, direction 0 goes left; 1, null or any other value goes right.
                    OfferMessageView.Position.EXPANDED ->
                        if (0.0f == direction) offerMessageView.moveToLeft()
                        else if (1.0f == direction) offerMessageView.moveToRight()
                        else offerMessageView.moveToRight()
                    // A left position stays left; any other position goes right.
                    OfferMessageView.Position.LEFT ->
                        offerMessageView.moveToLeft()
                    else ->
                        offerMessageView.moveToRight()
                }
            }
            // Cleared once the view has settled.
            offerMessageView.initialDirection = null
        }
        // Keep the parents from intercepting the swipe
        offerMessageView.binding.messageContainer.apply {
            // Runs on every event, not only while dragging.
            parentViewSequence(this).forEach { it.requestDisallowInterceptTouchEvent(true) }
        }
        return gestureDetector.onTouchEvent(event)
    }
}
