/*
 * Names two display modes, full screen and modal, for callers to choose between.
 */
package app.ui3

enum class DisplayMode {
    FULLSCREEN,
    MODAL
}
