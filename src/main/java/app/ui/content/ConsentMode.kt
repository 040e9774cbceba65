/*
 * Lists the two consent modes, each with its lowercase string value.
 */
package app.ui.content

enum class ConsentMode(val value: String) {
    EXPLICIT("explicit"),
    IMPLICIT("implicit");

    companion object
}
