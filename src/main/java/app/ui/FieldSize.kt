package app.ui

/**
 * Represents the size variant of a LabeledInput component.
 *
 * This enum determines the layout of LabeledInput components,
 * including their width and the padding of the text label.
 */
enum class FieldSize {
    /**
     * Short field size variant.
     * Fixed width with centered text.
     */
    SHORT,

    /**
     * Long field size variant.
     * Fills the available width with start-aligned text and may show a subtitle.
     */
    LONG
}
