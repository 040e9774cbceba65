package app.ui.components

/** Look of an offer indicator: LIGHT (accent background) or DARK (neutral background). */
enum class OfferIndicatorType {
    LIGHT,
    DARK,
}
