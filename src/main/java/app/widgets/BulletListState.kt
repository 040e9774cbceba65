package app.widgets

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class BulletListState(
    val texts: List<String>,
    val textStyle: TextStyle,
    val textColor: Color,
) {
    /**
     * textColor is printed as a Color rather than as the raw Long.
     */
    override fun toString(): String =
        "BulletListState(texts=$texts, textStyle=$textStyle, textColor=$textColor)"
}
