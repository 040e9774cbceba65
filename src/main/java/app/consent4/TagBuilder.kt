package app.consent4

/** Finishes a toString text: appends the last value and the closing character. */
object TagBuilder {
    @JvmStatic
    fun build(sb: StringBuilder, value: Any?, end: Char): String = sb.append(value).append(end).toString()
}
