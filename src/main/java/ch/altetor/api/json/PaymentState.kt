/*
 * Pairs an optional error string with an optional Order, both defaulting to null when the JSON
 * lacks them, with a Moshi-generated adapter.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

@JsonClassAnnotation(generateAdapter = true)
data class PaymentState(
	@JsonNameAnnotation(name = "error")
	val error: String? = null,

	@JsonNameAnnotation(name = "order")
	val order: Order? = null

)
