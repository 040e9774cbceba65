package components

import androidx.compose.runtime.Composable
import app.ui.components.ImageAndTextCard
import app.ui.components.ImageAndTextCardState
import ch.altetor.api.json.MediaUrls
import media.MediaUrlsHelper

/**
 * An offer tile as the partner-offer list of the coupon scan screen builds it (ScanCouponFragment):
 * picture, title and subtitle, tapped through [onClick]. The flags and the column count are kept as given.
 */
data class OfferTileModel(
    val title: String,
    val imageUrls: MediaUrls?,
    val subtitle: String?,
    val label: String?,
    val showImage: Boolean,
    val badge: String?,
    val onClick: () -> Unit,
    val soldOut: Boolean,
    val favorite: Boolean,
    val showTitle: Boolean,
    val showSubtitle: Boolean,
    val compact: Boolean,
    val id: String,
    val columns: Int,
)

/** Draws the tile as the app's image-and-text card; a missing picture gives an empty URL. */
@Composable
fun OfferTileComposable(model: OfferTileModel) {
    val imageUrl = model.imageUrls?.takeIf { model.showImage }?.let { MediaUrlsHelper().resolve(it, null) } ?: ""
    ImageAndTextCard(
        ImageAndTextCardState(
            imageUrl,
            model.label,
            if (model.showTitle) model.title else "",
            model.subtitle?.takeIf { model.showSubtitle },
            model.onClick,
        ),
    )
}
