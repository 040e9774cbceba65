package ch.altetor.api.json

/**
 * Both members are non-null, so implementers must always supply a title and a list.
 */
interface Gallery {

    /**
     * Title of the gallery.
     */
    val title: String

    /**
     * List of gallery images.
     */
    val images: List<GalleryImage>
}
