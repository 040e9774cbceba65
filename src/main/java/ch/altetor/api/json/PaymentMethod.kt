/*
 * Models a payment method as Moshi reads it from JSON. Every property is nullable with a null
 * default, so a missing key stays null, and the nested InvoiceFees and Restriction classes work
 * the same way. All three are Serializable, and label derives a display text from the name fields.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation
import java.io.Serializable

@JsonClassAnnotation(generateAdapter = true)
data class PaymentMethod(
	@JsonNameAnnotation(name = "name")
	val name: String? = null,

	@JsonNameAnnotation(name = "display_name")
	val displayName: String? = null,

	@JsonNameAnnotation(name = "code")
	val code: String? = null,

	@JsonNameAnnotation(name = "invoice_fees")
	val invoiceFees: InvoiceFees? = null,

	@JsonNameAnnotation(name = "restriction")
	val restriction: Restriction? = null,

	@JsonNameAnnotation(name = "display_save_card")
	val displaySaveCard: Boolean? = null

) : Serializable {

	val id: String? get() = name

	/**
	 * Blank displayName and name values are skipped, but code is used even when blank. With all
	 * three null the result is "PaymentMethod null", because id is just name.
	 */
	val label: String get() = displayName?.ifBlank { null }?:name?.ifBlank { null }?:code?:"PaymentMethod " + id

	@JsonClassAnnotation(generateAdapter = true)
	data class InvoiceFees(
		@JsonNameAnnotation(name = "amount")
		val amount: String? = null,

		@JsonNameAnnotation(name = "currency")
		val currency: String? = null

	):Serializable

	@JsonClassAnnotation(generateAdapter = true)
	data class Restriction(
		@JsonNameAnnotation(name = "pre_screening")
		val preScreening: Boolean? = null,

		@JsonNameAnnotation(name = "same_addresses")
		val sameAddresses: Boolean? = null

	):Serializable

}
