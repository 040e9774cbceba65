/*
 * Carries one order line between JSON and Kotlin; every property is nullable and defaults to null,
 * so any key may be absent.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

import java.io.Serializable

/**
 * Moshi looks up the generated OrderItemJsonAdapter for this class.
 */
@JsonClassAnnotation(generateAdapter = true)
data class OrderItem(
  @JsonNameAnnotation(name = "id") var id: String? = null,
  @JsonNameAnnotation(name = "lot_quantity") var lotQuantity: Int? = null,
  @JsonNameAnnotation(name = "vat_amount_to_centimes") var vatAmountToCentimes: String? = null,
  @JsonNameAnnotation(name = "full_name") var fullName: String? = null,
  @JsonNameAnnotation(name = "lot_price") var lotPrice: Float? = null
) : Serializable
