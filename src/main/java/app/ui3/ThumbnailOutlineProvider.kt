package app.ui3

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** A round outline over the view's bounds: VideoComponentView's play button is clipped to it and casts its shadow. */
class ThumbnailOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setOval(0, 0, view.width, view.height)
    }
}
