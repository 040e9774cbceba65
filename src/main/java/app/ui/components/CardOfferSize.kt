package app.ui.components

/** Size of an offer card. */
enum class CardOfferSize {
    DEFAULT,
    LARGE,
}
