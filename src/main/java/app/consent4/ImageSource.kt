/*
 * Describes where an image comes from: a bitmap object, a drawable object, a drawable resource id
 * or a URL string. Each of the four variants compares, hashes and prints by its single value, so
 * two sources are equal only when they are the same variant holding equal values. Because the
 * class is sealed, a when over these variants can be exhaustive.
 */
package app.consent4

sealed class ImageSource {

    /**
     * The bitmap is untyped and may be null, and null is its default.
     */
    class ImageBitmap(val bitmap: Any? = null) : ImageSource() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ImageBitmap) return false
            if (bitmap != other.bitmap) return false
            return true
        }

        override fun hashCode(): Int {
            // A null bitmap, which is the default, hashes to 0, consistent with equals, which accepts
            // it.
            return bitmap?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "ImageBitmap(bitmap=$bitmap)"
        }
    }

    class ImageDrawable(val drawable: Any? = null) : ImageSource() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ImageDrawable) return false
            if (drawable != other.drawable) return false
            return true
        }

        override fun hashCode(): Int {
            // A null drawable, which is the default, hashes to 0, consistent with equals, which
            // accepts it.
            return drawable?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "ImageDrawable(drawable=$drawable)"
        }
    }

    /**
     * A resource id of 0 is the default when none is given.
     */
    class ImageDrawableId(val drawableResId: Int = 0) : ImageSource() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ImageDrawableId) return false
            if (drawableResId != other.drawableResId) return false
            return true
        }

        override fun hashCode(): Int {
            // An Int's hash is its own value, so resource id 42 hashes to 42.
            return drawableResId.hashCode()
        }

        override fun toString(): String {
            return "ImageDrawableId(drawableResId=$drawableResId)"
        }
    }

    /**
     * Unlike the other variants, the URL is required and cannot be null.
     */
    class ImageUrl(val imageUrl: String) : ImageSource() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ImageUrl) return false
            if (imageUrl != other.imageUrl) return false
            return true
        }

        override fun hashCode(): Int {
            return imageUrl.hashCode()
        }

        override fun toString(): String {
            // The text is assembled by TagBuilder from the prefix, the URL and a closing ')'.
            return TagBuilder.build(StringBuilder("ImageUrl(imageUrl="), imageUrl, ')')
        }

        companion object
    }
}
