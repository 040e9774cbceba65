/*
 * Names the two axes, vertical and horizontal, that callers choose between.
 */
package app.ui3

enum class Orientation {
    VERTICAL,
    HORIZONTAL
}
