package app.ui

/** The attribute fields' bold styles ([ui.text.TextAttribute.boldStyle]): the title's or, by default, the subtitle's. */
object AttributePanel {
    object BoldStyle {
        const val BOLD_INPUT_TITLE = 1
        const val BOLD_INPUT_SUBTITLE = 2
    }
}
