package app.ui.components

/** What a purchase card shows: a sale or a cashback. */
enum class PurchaseType {
    SALE,
    CASHBACK,
}
