/*
 * Holds a required integer size value; the constructor also takes an optional text argument.
 */
package app.ui.content

class SizeInfo(
    text: String?,
    val value: Int
) {
    companion object
}
