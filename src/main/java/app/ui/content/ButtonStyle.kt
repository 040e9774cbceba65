/*
 * Holds a button's position index plus optional name and description.
 */
package app.ui.content

class ButtonStyle(
    val index: Int,
    val name: String?,
    val description: String?,
)
