/*
 * Lists the five layout types: second layer, full, sheet, and two popup positions.
 */
package app.ui.content

enum class LayoutType {
     SECOND_LAYER,
     FULL,
     SHEET,
     POPUP_CENTER,
     POPUP_BOTTOM,
}
