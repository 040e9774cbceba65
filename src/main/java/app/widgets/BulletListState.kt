package app.widgets

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class BulletListState(
    val texts: List<String>,
    val textStyle: TextStyle,
    val textColor: Long,
) {
    /**
     * textColor is printed through u2.r_2.i rather than as the raw Long.
     */
    override fun toString(): String =
        "BulletListState(texts=$texts, textStyle=$textStyle, textColor=${Color(textColor.toULong())})"
}
