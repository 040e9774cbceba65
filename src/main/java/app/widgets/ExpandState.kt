/*
 * The two values tracked by the MutableState that GlobalLayoutEffect receives.
 */
package app.widgets

enum class ExpandState {
    Opened,
    Closed
}
