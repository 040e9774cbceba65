package app.action

import android.os.Bundle
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.containers.MediaUrlsParcelable
import g6.z_2

/**
 * Array properties make equals and hashCode compare by reference, not contents.
 */
data class ActionGallery(
    val mediaUrls: Array<MediaUrlsParcelable>,
    val position: Int
) : z_2 {

    val resourceId: Int = R.id.action_gallery

    override fun c(): Int = resourceId

    override fun b(): Bundle = Bundle().apply {
        putInt("position", position)
        putParcelableArray("mediaUrls", mediaUrls)
    }
}
