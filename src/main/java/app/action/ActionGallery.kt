/*
 * Navigation action to a gallery that passes the media URL array and the starting position.
 */
package app.action

import android.os.Bundle
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.containers.MediaUrlsParcelable
import androidx.navigation.NavDirections

data class ActionGallery(
    val mediaUrls: Array<MediaUrlsParcelable>,
    val position: Int
) : NavDirections {

    val resourceId: Int = R.id.action_gallery

    override val actionId: Int get() = resourceId

    /**
     * The position is stored as given and is not checked against the array's size.
     */
    override val arguments: Bundle get() = Bundle().apply {
        putInt("position", position)
        putParcelableArray("mediaUrls", mediaUrls)
    }
}
