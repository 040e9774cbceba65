/*
 * Shows media images in a RecyclerView, one row per MediaUrls entry loaded with Coil, and forwards
 * every image tap to one shared onItemClick callback. getItemCount and onBindViewHolder read
 * imageUrls directly, and assigning it triggers no adapter notification.
 */
package app.listeners

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintImageBinding
import app.interop.ViewFinder
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.MediaUrls
import coil.load

class MediaHeaderAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemClick: (() -> Unit)? = null

    var imageUrls: List<MediaUrls> = emptyList()

    override fun getItemCount() = imageUrls.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        with((holder as MediaHeaderViewHolder).binding) {

            val url = imageUrls[position]

            icon.load(url)

            // The listener ignores the position and reads onItemClick at tap time, so a later
            // assignment still applies.
            icon.setOnClickListener { onItemClick?.invoke() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image_header, parent, false)

        // The layout must contain offer_header_image; otherwise creation fails with a
        // NullPointerException naming the missing ID.
        val image = ViewFinder.findChildViewById(view, R.id.offer_header_image) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.offer_header_image))

        return MediaHeaderViewHolder(binding = ConstraintImageBinding(view as ConstraintLayout, image))
    }

    inner class MediaHeaderViewHolder(val binding: ConstraintImageBinding): RecyclerView.ViewHolder(binding.rootView)
}
