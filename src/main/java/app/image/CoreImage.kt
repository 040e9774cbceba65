package app.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import ch.altetor.api.json.MediaUrls
import coil.compose.AsyncImage
import media.MediaUrlsHelper

/**
 * Loads one url of [image] with Coil: the widest one, as MediaUrlsHelper picks it. A null image
 * shows nothing.
 */
@Composable
fun CoreImage(
    image: MediaUrls?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    AsyncImage(
        model = image?.let { MediaUrlsHelper().resolve(it, null) },
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
    )
}
