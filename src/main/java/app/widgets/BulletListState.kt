package app.widgets

import q3.x_2

data class BulletListState(
    val texts: List<String>,
    val textStyle: x_2,
    val textColor: Long,
) {
    /**
     * textColor is printed through u2.r_2.i rather than as the raw Long.
     */
    override fun toString(): String =
        "BulletListState(texts=$texts, textStyle=$textStyle, textColor=${u2.r_2.i(textColor)})"
}
