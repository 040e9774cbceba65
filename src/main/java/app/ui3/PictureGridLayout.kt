/*
 * Builds a gallery inside an Android GridLayout with one image view per picture, each loaded
 * asynchronously through Coil. bind must run first, because it stores the navigation controller,
 * the full picture list and the gallery options and then calls relayout. relayout clears the grid
 * and chooses either a plain grid of imagePerRow columns or a fixed mosaic for one to nine images.
 * It creates cells in an order that decides where GridLayout's automatic placement puts them, and
 * each cell gets a click listener carrying its index in the full list.
 */
package app.ui3

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import androidx.gridlayout.widget.GridLayout
import androidx.navigation.NavController
import ch.altetor.api.json.MediaUrls
import ch.altetor.api.json_api.ComponentGallery
import com.altetor.qoqa.views.view.HeightRatioImageView
import app.support2.ViewUtils
import coil.imageLoader
import coil.request.ImageRequest

class PictureGridLayout(context: Context) : GridLayout(context) {

    lateinit var pictureList: List<MediaUrls>
    var findNavController: NavController? = null
    var images: List<MediaUrls>? = null
    var scaffolded: Boolean? = false
    var imagePerRow: Int? = 3

    init {
        setPadding(0, 0, 0, 0)
    }

    fun createImageView(
        index: Int,
        columnSpan: Int = 1,
        rowSpan: Int = 1
    ): HeightRatioImageView {
        val url = images?.get(index)

        // Mosaic cells crop to a shape given by their spans; for example, rowSpan 2 over
        // columnSpan 1 gives ratio 2. Plain-grid cells keep the whole picture, aligned to the
        // start.
        val imageView = if (imagePerRow == 0 || scaffolded != false)  {
            HeightRatioImageView(context).apply {
                ratio = rowSpan.toFloat() / columnSpan
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        } else {
            HeightRatioImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_START
                // Inverts the ratio of the first URL entry, falling back to 1 when the image or
                // its URLs are missing.
                ratio = 1f / (url?.urls?.entries?.map { it.value.getRatio() }?.firstOrNull() ?: 1f)
            }
        }

        addView(imageView)

        val imagePadding = ViewUtils.dp(2f).toInt()
        (imageView.layoutParams as LayoutParams).apply {
            // Zero width combined with a column weight equal to the span lets GridLayout share out
            // the free width by span.
            width = 0
            columnSpec = spec(UNDEFINED, columnSpan, columnSpan.toFloat())
            rowSpec = spec(UNDEFINED, rowSpan, rowSpan.toFloat())
            setGravity(Gravity.FILL)
            setMargins(imagePadding, imagePadding, imagePadding, imagePadding)
            imageView.layoutParams = this
        }

        imageView.context.imageLoader.enqueue(
            ImageRequest.Builder(imageView.context).apply {
                data(url)
                target(imageView)
            }.build()
        )
        // This is the position in the full picture list, not in this gallery; indexOf gives -1
        // when the image is not in that list.
        val position = pictureList.indexOf(images?.get(index))
        imageView.setOnClickListener(PictureClickListener(this, position))


        return imageView
    }

    fun addImageRange(range: IntRange) {
        range.forEach { createImageView(it) }
    }

    fun relayout() {
        // Clearing first keeps a repeated bind from stacking new views onto old ones.
        removeAllViews()
        images?.let { images ->
            val imageCount = images.size
            val imagePerRowSafe = imagePerRow ?: 0

            // Unscaffolded galleries use a plain grid, otherwise a fixed mosaic per image count
            when {
                scaffolded == false && imagePerRowSafe != 0 -> {
                    columnCount = imagePerRowSafe
                    // Rows round up; for example, 7 images at 3 per row need ceil(7 / 3) = 3 rows.
                    rowCount = Math.ceil((imageCount.toDouble() / imagePerRowSafe)).toInt()
                    addImageRange(0 until imageCount)
                }

                // From here on the mosaic applies. Counts of zero or above nine match no branch,
                // so the grid stays empty.
                imageCount == 1 -> {
                    columnCount = 1
                    rowCount = 1
                    createImageView(0)
                }

                imageCount == 2 -> {
                    columnCount = 1
                    rowCount = 2
                    createImageView(0)
                    createImageView(1)
                }

                imageCount == 3 -> {
                    columnCount = 2
                    rowCount = 2
                    createImageView(0)
                    // Image 2 is created before image 1, so the tall cell takes the right column
                    // and image 1 falls into the free cell under image 0.
                    createImageView(2, rowSpan = 2)
                    createImageView(1)
                }

                imageCount == 4 -> {
                    columnCount = 3
                    rowCount = 3
                    createImageView(0, columnSpan = 2, rowSpan = 3)
                    addImageRange(1..3)
                }

                imageCount == 5 -> {
                    columnCount = 3
                    rowCount = 2
                    createImageView(0, columnSpan = 1, rowSpan = 2)
                    addImageRange(1..4)
                }

                imageCount == 6 -> {
                    columnCount = 3
                    rowCount = 3
                    createImageView(0, columnSpan = 1, rowSpan = 2)
                    addImageRange(1..3)
                    // As in the other mosaics, images are created out of index order so that
                    // sequential placement lands each span in its intended cell.
                    createImageView(5, columnSpan = 1, rowSpan = 2)
                    createImageView(4, columnSpan = 2)
                }

                imageCount == 7 -> {
                    columnCount = 3
                    rowCount = 4
                    createImageView(0, columnSpan = 1, rowSpan = 2)
                    addImageRange(1..2)
                    createImageView(4, columnSpan = 2, rowSpan = 2)
                    createImageView(3)
                    createImageView(5, columnSpan = 2)
                    createImageView(6)
                }

                imageCount == 8 -> {
                    columnCount = 3
                    rowCount = 4
                    createImageView(0, columnSpan = 1, rowSpan = 2)
                    addImageRange(1..2)
                    createImageView(4, columnSpan = 2, rowSpan = 2)
                    createImageView(3)
                    addImageRange(5..7)
                }

                imageCount == 9 -> {
                    columnCount = 3
                    rowCount = 5
                    createImageView(0, columnSpan = 1, rowSpan = 2)
                    addImageRange(1..2)
                    createImageView(4, columnSpan = 2, rowSpan = 2)
                    createImageView(3)
                    createImageView(5, columnSpan = 2)
                    createImageView(8, columnSpan = 1, rowSpan = 2)
                    addImageRange(6..7)
                }
            }
        }
    }

    fun bind(
        componentGallery: ComponentGallery,
        isUserDataProtectionEnabled: Boolean?,
        pictureList: ArrayList<MediaUrls>,
        navController: NavController
    ) {
        this.findNavController = navController
        if (isUserDataProtectionEnabled != null) {
        }
        this.pictureList = pictureList
        this.images = componentGallery.images?.toList()
        this.scaffolded = componentGallery.scaffolded
        // A missing imagePerRow becomes 0, which makes relayout use the mosaic instead of the
        // plain grid.
        this.imagePerRow = componentGallery.imagePerRow ?: 0
        relayout()
    }
}
