/*
 * Carries a product's stock data as four nullable fields that default to null, so a key missing
 * from JSON leaves its property null; stock_status maps string keys to StockStatus.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

@JsonClassAnnotation(generateAdapter = true)
data class ProductStock(
    @JsonNameAnnotation(name = "id") val id: String? = null,
    @JsonNameAnnotation(name = "remaining_stock_percent") val remaining_stock_percent: Int? = null,
    @JsonNameAnnotation(name = "product_stock_status") val productStockStatus: StockStatus? = null,
    @JsonNameAnnotation(name = "stock_status") val stockStatus: Map<String, StockStatus>? = null,
)
