/*
 * Declares icon identifiers as constants; this file defines only their names and declaration
 * order.
 */
package app.widgets

enum class IconKind {
    CART,
    RULER,
    TRASH,
    ADD,
    PENCIL,
    EYE,

    STAR,
    INFO_CIRCLED,
    BIN,
    SETTINGS,
    BELL,
    DOCS,
    QRCODE,
    MAGNIFIER,
    PACKAGE_BACK,
    BILL,
    BUBBLE,
    CALENDAR,
    CHECK,
    DOC,
    PACKAGE_SHIPPED,
    VOUCHER,

    LIGHTBULB_ON,
    LIGHTBULB_OFF,

    BUBBLE_FILLED,
    BUBBLE_CHECK
}
