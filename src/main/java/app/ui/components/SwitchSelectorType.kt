package app.ui.components

/** Look of a switch selector: DEFAULT, or OUTLINED (accent border when checked). */
enum class SwitchSelectorType {
    DEFAULT,
    OUTLINED,
}
