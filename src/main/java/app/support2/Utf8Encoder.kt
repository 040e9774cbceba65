/*
 * Function object that turns a string into its UTF-8 encoded bytes.
 */
package app.support2

object Utf8Encoder: (String) -> ByteArray {
    override fun invoke(text: String): ByteArray {
        return text.toByteArray(charset("UTF-8"))
    }
}
