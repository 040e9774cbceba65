package ch.altetor.api.json

import pn.JsonClassAnnotation
import pn.JsonNameAnnotation

/**
 * Both fields default to null, so an empty object parses; not Serializable, unlike PaymentMethod.
 */
@JsonClassAnnotation(generateAdapter = true)
data class PaymentState(
	@JsonNameAnnotation(name = "error")
	val error: String? = null,

	@JsonNameAnnotation(name = "order")
	val order: Order? = null

)
