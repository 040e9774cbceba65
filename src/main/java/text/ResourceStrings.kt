package text

/**
 * Builds the fixed strings of the generated adapters' toString() with a StringBuilder of the given
 * capacity. The last argument names the builder call the text was made by and is not part of it.
 */
object ResourceStrings {
    @JvmStatic
    fun format(capacity: Int, text: String, @Suppress("UNUSED_PARAMETER") builder: String): String =
        StringBuilder(capacity).append(text).toString()

    @JvmStatic
    fun buildWithCapacity(capacity: Int, text: String, builder: String): String = format(capacity, text, builder)

    @JvmStatic
    fun buildString(capacity: Int, text: String, builder: String): String = format(capacity, text, builder)
}
