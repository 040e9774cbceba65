/*
 * Models a sellable item decoded by Moshi from JSON, with every field nullable and defaulting to
 * null so missing keys still decode, and Serializable for passing whole objects around. Beyond the
 * raw fields, it walks the nested selection tree. Levels whose name matches a selected attribute's
 * category are skipped to find the level still needing a choice. A depth-first search finds the
 * first buyable offer stock id, falling back to singleOfferStockId when there is no usable tree.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Sushi(
    @Json(name = "id") val id: String? = null,
    @Json(name = "price_monetized") val price: String? = null,
    @Json(name = "price_deposit_monetized") val priceDeposit: String? = null,
    @Json(name = "regular_price_monetized") val regularPrice: String? = null,
    @Json(name = "gauge_step") val gaugeStep: GaugeStep? = null,
    @Json(name = "gauge_remaining_stock_percent") val gaugeRemainingStockPercent: Float? = null,
    @Json(name = "images") val images: MediaUrls? = null,
    @Json(name = "selected_attributes") val selectedAttributes: List<SelectedAttribute>? = null,
    @Json(name = "offer_id") val offerId: String? = null,
    @Json(name = "offer_price") val offerPrice: Float? = null,
    @Json(name = "is_shippable") val shippable: Boolean? = null,
    @Json(name = "title") val sellableBrand: String? = null,
    @Json(name = "subtitle") val sellableName: String? = null,
    @Json(name = "max_shipping_days") val maxShippingDays: Int? = null,
    @Json(name = "website_identifier") val websiteIdentifier: String? = null,
    @Json(name = "website_tracking_id") val websiteTrackingId: String? = null,
    @Json(name = "selection_tree") val selectionTree: SelectionTree? = null,
    @Json(name = "component_sections") val componentSections: List<SectionComponent>? = null,
    @Json(name = "soldout_display_priority") val soldoutDisplayPriority: Boolean? = null,
    @Json(name = "single_offer_stock_id") val singleOfferStockId: String? = null,
) : Serializable {

    /**
     * Concatenates as text, with null parts written as "null": id "a1" and percent 50.0 give
     * "a150.0".
     */
    val key = id + gaugeRemainingStockPercent

    /**
     * Decoded from the lowercase JSON values named in each annotation.
     */
    enum class GaugeStep {
        @Json(name = "full") FULL,
        @Json(name = "medium") MEDIUM,
        @Json(name = "low") LOW,
        @Json(name = "empty") EMPTY
    }

    @JsonClass(generateAdapter = true)
    data class SelectedAttribute(
        @Json(name = "category") val category: String? = null,
        @Json(name = "selected") val selected: String? = null
    ) : Serializable

    @JsonClass(generateAdapter = true)
    data class SelectionTree(
        @Json(name = "id") val id: String? = null,
        @Json(name = "name") val name: String? = null,
        @Json(name = "attributes") val attributes: List<Attributes>? = null
    ) : Serializable {
        /**
         * True only for a non-null, zero-length id; a null id counts as not empty.
         */
        val isEmpty: Boolean
            get() = id != null && id.isEmpty()
    }

    @JsonClass(generateAdapter = true)
    data class Attributes(
        @Json(name = "id") val id: String? = null,
        @Json(name = "name") val name: String? = null,
        @Json(name = "offer_stock_id") val offerStockId: String? = null,
        @Json(name = "stock_status") val stockStatus: StockStatus? = null,
        @Json(name = "sub_tree") val subStree: SelectionTree? = null

    ) : Serializable {
        /**
         * Computed once at construction: needs a non-blank offerStockId and an AVAILABLE stock
         * status.
         */
        val isBuyable: Boolean = (offerStockId != null) && offerStockId.isNotBlank() && hasStock()

        fun hasStock(): Boolean = stockStatus == StockStatus.AVAILABLE
    }

    /**
     * A null tree passes the first check but yields no attributes, so the result is false; a
     * choice is needed only when the first unselected level offers at least two attributes.
     */
    val needSelection by lazy {
        (selectionTree?.isEmpty != true) && getSelectableAttributes(selectionTree).size > 1
    }

    /**
     * Returns an empty list when the walk ends on a null tree or a level without attributes.
     */
    fun getSelectableAttributes(sushiChoicesTree: SelectionTree?) =
        getSelectedFunTree(sushiChoicesTree)?.attributes ?: emptyList()

    // Descends through the first attribute's sub-tree while the tree's category is already selected.
    private fun getSelectedFunTree(sushiChoicesTree: SelectionTree?): SelectionTree? {
        // A null selectedAttributes list means no level counts as selected.
        val isSelected = sushiChoicesTree != null && (selectedAttributes?.any { selectedAttribute -> selectedAttribute.category == sushiChoicesTree.name } ?: false)
        return if (isSelected)
            // Only the first attribute's sub-tree is followed; if tree "size" is selected and its
            // first sub-tree "color" is not, the "color" tree is returned.
            getSelectedFunTree(sushiChoicesTree?.attributes?.firstOrNull()?.subStree)
        else
            sushiChoicesTree
    }

    /**
     * Mutually recursive with getBuyableOfferStockIdFromTree, so a deep tree costs a deep call
     * stack.
     */
    fun getBuyableOfferStockIdFromAttribute(attribute: Attributes): String? =
        if (attribute.isBuyable) attribute.offerStockId else attribute.subStree?.let { getBuyableOfferStockIdFromTree(it)}

    /**
     * Depth-first in list order, so the first buyable attribute found wins; null attributes give
     * null.
     */
    private fun getBuyableOfferStockIdFromTree(sushiTree: SelectionTree): String? =
        sushiTree.attributes?.let {
            for (attribute in it) {
                if (attribute.isBuyable)
                    return attribute.offerStockId
                else {
                    val target = getBuyableOfferStockIdFromAttribute(attribute)
                    if (target != null)
                        return target
                }
            }
            return null
        }

    /**
     * A null tree or one whose isEmpty is true falls back to singleOfferStockId.
     */
    fun getOfferStockIdFromSushi(): String? =
        if (selectionTree?.isEmpty != true && selectionTree != null)
            getBuyableOfferStockIdFromTree(selectionTree)
        else
            singleOfferStockId
}
