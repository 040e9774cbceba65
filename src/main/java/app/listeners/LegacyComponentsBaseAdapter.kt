/*
 * Abstract RecyclerView adapter base whose helpers fill a section's LinearLayout: a styled title
 * card, a picture grid, and image and chunk calculations. Subclasses supply the sections, and
 * callers replace the click callbacks. As a KoinComponent the adapter also acts as the dependency
 * source for helpers such as ComponentCheckedCoroutine, which resolve repositories through it and
 * launch work in its lifecycleOwner's scope.
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import app.binding.CartBinding
import app.binding.ComponentTextBinding
import app.support2.ViewUtils
import app.ui3.PictureGridLayout
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.MediaUrls
import ch.altetor.api.json_api.ComponentGallery
import ch.altetor.api.json_api.ComponentSection
import ch.altetor.api.json_api.ComponentSlider
import checkout2.CheckoutViewModel
import app.viewmodel2.OfferSpaceViewModel
import org.koin.core.component.KoinComponent
import kotlin.math.ceil

abstract class LegacyComponentsBaseAdapter(
    val lifecycleOwner: LifecycleOwner,
    @JvmField val imageLoader: NavController,
    val showBackgroundImages: Boolean
): RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    /**
     * Click callbacks default to no-op lambdas, so calling one before it is assigned does nothing.
     */
    var onStringPairClick: (arg1: String, arg2: String?) -> Unit = { _, _ -> }

    var onStringClick: (arg1: String) -> Unit = { _ -> }

    var onStringIntClick: (arg1: String, arg2: Int) -> Unit = { _, _ -> }

    val selectionState = MutableLiveData<CheckoutViewModel.CheckoutState>()
    val selectionEvents = MutableLiveData<OfferSpaceViewModel.State>()

    abstract val sections: List<ComponentSection>

    class SectionViewHolder(binding: CartBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The composition is disposed only when the view tree's lifecycle is destroyed, not
            // when the recycled view detaches from the window.
            binding.cartDraggableZone.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        // Each cast runs on first access and throws if the bound view has a different type.
        val backgroundView: ImageView by lazy { binding.cartScrollableZone as ImageView }
        val contentLayout: LinearLayout by lazy { binding.stickyCartZoneBottom as LinearLayout }
        val composeView: ComposeView by lazy { binding.cartDraggableZone }
    }

    fun bindSectionTitle(
        sectionName: String,
        contentView: LinearLayout,
        hasNightMode: Boolean,
        context: Context,
        section: ComponentSection,
        holder: SectionViewHolder
    ) {
        val binding = ComponentTextBinding.inflate(LayoutInflater.from(context), contentView, false)

        val textView = binding.itemComponentTextTitle
        val cardLayout: View = binding.itemComponentTextCard

        ViewUtils.applyTextStyle(binding.itemComponentTextText)

        textView.text = sectionName
        // hasNightMode only picks the title colour; the card styling below depends on the section
        // itself.
        textView.setTextColor(ContextCompat.getColor(context, if (hasNightMode) R.color.componentTitleNegative else R.color.componentTitlePositive))
        // Three cases: a shown background image or night mode gives a flat transparent card over a
        // translucent black overlay on the holder; no image gives a flat transparent card without
        // overlay; an image with showBackgroundImages false and nightMode not true keeps the card
        // background with 8dp elevation.
        if ((section.backgroundImageUrl != null && showBackgroundImages) || section.nightMode == true) {
            cardLayout.setBackgroundColor(Color.TRANSPARENT)
            cardLayout.elevation = 0f
            holder.contentLayout.setBackgroundColor(Color.parseColor("#88000000"))
        } else if (section.backgroundImageUrl == null) {
            cardLayout.setBackgroundColor(Color.TRANSPARENT)
            cardLayout.elevation = 0f
        } else {
            cardLayout.elevation = ViewUtils.dpToPx(8f).toFloat()
        }
        contentView.addView(binding.root)
    }

    // Images of the offer's slider first, then those of every section's sliders and galleries.
    fun collectImageUrls(): ArrayList<MediaUrls> {
        val mediaUrls = ArrayList<MediaUrls>()
        val imagesFromSlider = ArrayList<MediaUrls>()
        (this as OfferDetailAdapter).offer?.componentSlider?.media?.let { images ->
            for (image in images) {
                imagesFromSlider.add(image.imageUrls)
            }
        }
        mediaUrls.addAll(imagesFromSlider)
        for (section in sections) {
            for (component in section.components) {
                // Duplicates are kept: an image in both the offer slider and a section slider
                // appears twice; continue skips the gallery check for sliders.
                if (component is ComponentSlider) {
                    component.media?.let { images ->
                        for (image in images) {
                            mediaUrls.add(image.imageUrls)
                        }
                    }
                    continue
                }
                if (component is ComponentGallery) {
                    component.images?.let { mediaUrls.addAll(it) }
                }
            }
        }
        return mediaUrls
    }

    fun addGallery(gallery: ComponentGallery, contentView: LinearLayout, hasColoredTextOnImages: Boolean, context: Context) {

        val pictureView = PictureGridLayout(context)

        // The full image list is rebuilt for every gallery added.
        pictureView.bind(gallery, hasColoredTextOnImages, collectImageUrls(), imageLoader)
        contentView.addView(pictureView)

        // Read after addView, because LinearLayout then guarantees LinearLayout.LayoutParams on
        // the child.
        val layoutParams = pictureView.layoutParams as LinearLayout.LayoutParams

        val offset = -1.5
        // The same negative margin on both sides widens the grid past the content layout's
        // horizontal padding.
        val margin = ViewUtils.dpToPx(offset)

        layoutParams.setMargins(margin, 0, margin, 0)

        pictureView.layoutParams = layoutParams
    }

    // Splits a count into nearly equal chunks of at most nine each.
    fun splitIntoChunks(chunks: ArrayList<Int>, maxSize: Int): ArrayList<Int> {
        // Values of nine or less, including zero or negatives, are appended unchanged and end the
        // recursion.
        if (maxSize <= 9) {
            chunks.add(maxSize)
            return chunks
        }
        // Example: 20 gives ceil(20/ceil(20/9)) = ceil(20/3) = 7, then 13 gives ceil(13/2) = 7,
        // then 6 is appended, producing 7, 7, 6 in the passed list.
        val chunk = ceil(maxSize.toDouble() / ceil(maxSize.toDouble() / 9)).toInt()
        chunks.add(chunk)
        return splitIntoChunks(chunks, maxSize - chunk)
    }
}
