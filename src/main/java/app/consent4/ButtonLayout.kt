/*
 * Models three button arrangements: a single column, a single row, or a grid given as a list of
 * rows, each empty by default.
 */
package app.consent4

sealed class ButtonLayout {
    data class Column(
        val buttons: List<ButtonSettings> = emptyList(),
    ) : ButtonLayout()

    data class Row(
        val buttons: List<ButtonSettings> = emptyList(),
    ) : ButtonLayout()

    data class Grid(
        val buttons: List<List<ButtonSettings>> = emptyList(),
    ) : ButtonLayout()
}
