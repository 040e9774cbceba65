/*
 * Holds the display data for one purchase card: optional image, texts and tag, a purchase type, an
 * optional icon from the nested seven-value enum, and the click callback.
 */
package app.ui.components

data class CardPurchaseState(
    val imageUrl: String?,
    val title: String,
    val subtitle: String,
    val state: String?,
    val stateText: String?,
    val icon: PurchaseIcon?,
    val tagText: String?,
    val purchaseType: PurchaseType,
    val onClick: () -> Unit,
) {
    enum class PurchaseIcon {
        HEART,
        PACKAGE_IN_PREPARATION,
        PACKAGE_SHIPPED,
        PACKAGE_POST_OFFICE_PICKUP,
        PACKAGE_UNCLAIMED,
        PACKAGE_DELIVERED,
        PURCHASE_OPTION
    }
}
