/*
 * Moshi-mapped offer model whose helpers link a selected attribute to an offer stock and its
 * prices. Categories hold attributes, relations map attribute ids to offer stock ids, and
 * offerStocks holds each stock's price texts keyed by stock id. The lookups take the first
 * relation whose attribute ids contain the attribute's id, then read that stock from offerStocks.
 * priceRange compares parsed priceText values across all stocks to build a localized range from
 * monetizedPriceText.
 */
package ch.altetor.api.json

import java.io.Serializable


import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfferSpace(
	@Json(name = "id") val id: String? = null,
	@Json(name = "title") val title: String? = null,
	@Json(name = "subtitle") val subtitle: String? = null,
	@Json(name = "position") val position: Int? = null,
	@Json(name = "image") val imageUrls: MediaUrls? = null,
	@Json(name = "size_guide_url") val sizeGuideUrl: String? = null,
	@Json(name = "product_attributes_categories") val productAttributeCategorie: List<ProductAttributeCategorie>? = null,
	@Json(name = "offer_stocks") val offerStocks: Map<String, OfferStockMetaData>? = null,
	@Json(name = "product_attributes_relations") val productAttributesRelations: List<ProductAttributeRelation>? = null,
	@Json(name = "queue_it_event_name") val queueItEventName: String? = null,
	@Json(name = "warning_message") val warningMessage: String? = null,
	@Json(name = "promotion") val promotion: Promotion? = null
) : Serializable {

	@JsonClass(generateAdapter = true)
	data class OfferStockMetaData(
		@Json(name = "monetized_price_text") val monetizedPriceText: String? = null,
		@Json(name = "price_text") val priceText: String? = null,
		@Json(name = "warning_message") val warningMessage: String? = null,
		@Json(name = "delivery_on_text") val deliveryOnText: String? = null,
		@Json(name = "image") val image: MediaUrls? = null,
		@Json(name = "promotion") val promotion: Promotion? = null,
		@Json(name = "cashback") val cashback: Cashback? = null
	)

	@JsonClass(generateAdapter = true)
	data class ProductAttributeRelation(
		@Json(name = "offer_stock_id") val offerStockId: String? = null,
		@Json(name = "attribute_ids") val attributesIds: List<String>? = null
	)

	/**
	 * Gives the attribute ids of the category at index, with null ids as empty strings; missing
	 * categories or attributes give an empty list.
	 */
	fun attributesOfCategory(index: Int): List<String> {
		return productAttributeCategorie?.get(index)?.attributes
			?.map { attribute ->
				attribute.id ?: ""
			} ?: emptyList()
	}

	/**
	 * Gives null unless there is exactly one category; missing attributes, an out-of-range index
	 * or no matching relation also give null.
	 */
	fun offerStockIfOneCategory(selectedIndex: Int): String? {
		if (productAttributeCategorie?.size == 1) {
			try {
				val id = productAttributeCategorie[0].attributes!![selectedIndex].id
				return productAttributesRelations?.firstOrNull { r ->
					r.attributesIds?.contains(id) == true
				}?.offerStockId
			} catch (e: Exception) {
				// missing attributes or index out of range: no stock id
			}
		}
		return null
	}

	fun priceRange(local: String): String? {

		// Pairs each stock's parsed price with its display text; a priceText that is not a number
		// becomes null.
		val zipped = offerStocks?.entries?.map { entry ->
			val price = entry.value.priceText?.let { price ->
				try {
					price.toFloatOrNull()
				} catch (e: NumberFormatException) {
					null
				}
			}
			price to entry.value.monetizedPriceText
		}

		// Null prices sort before any number, so a stock with an unparsable price becomes min.
		val min = zipped?.sortedBy { it.first }?.first()
		val max = zipped?.sortedBy { it.first }?.last()

		// Equal ends, such as a single stock or null offerStocks, give the first stock's text.
		return if (min?.first == max?.first) {
			offerStocks?.values?.firstOrNull()?.monetizedPriceText
		} else {
			if (min == null || max == null) {
				null
			} else {
				// For example, prices 10 and 25 with local "fr" give "De" plus the text for 10,
				// "à", and the text for 25.
				if (local == "de") {
					"Ab ${min.second} bis ${max.second}"
				} else {
					"De ${min.second} à ${max.second}"
				}
			}
		}
	}

	/**
	 * Lists one price text per attribute of the category, using "" where no relation or stock
	 * matches.
	 */
	fun pricesIfOneCategory(index: Int): List<String>? {
		return if (productAttributeCategorie?.size == 1) {
			return attributesOfCategory(index).map { s ->
				productAttributesRelations?.firstOrNull { attr ->
					attr.attributesIds?.contains(s) ?: false
				}?.offerStockId.let { offerStockId ->
					offerStocks?.get(offerStockId)?.monetizedPriceText
				} ?: ""
			}
		} else {
			null
		}
	}
}
