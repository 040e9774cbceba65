package ch.altetor.api.json

/**
 * Both members may be null, as the components that implement it read them from the payload.
 */
interface Gallery {

    /**
     * Title of the gallery.
     */
    val title: String?

    /**
     * List of gallery images.
     */
    val images: List<GalleryImage>?
}
