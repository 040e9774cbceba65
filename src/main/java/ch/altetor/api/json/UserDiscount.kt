/*
 * Holds one discount entry read from JSON, where every key is optional and defaults to null; the
 * Moshi annotations map snake_case keys to properties and lowercase strings to enum constants, and
 * fullDescription is computed once at construction from three of the text fields.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDiscount(
    @Json(name = "id") val id: String? = null,
    @Json(name = "type") val mainType: Type? = null,
    @Json(name = "sub_type") val subType: Subtype? = null,
    @Json(name = "code_name") val codeName: String? = null,
    @Json(name = "free_shipping") val freeShipping: Boolean? = null,
    @Json(name = "monetized_remaining_amount") val monetizedRemainingAmount: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "valid_until_text") val validUntilText: String? = null,
    @Json(name = "valid_only_on_until_text") val validOnlyUntilText: String? = null,
) {
    /**
     * A type or sub_type string matching none of the listed names makes the enum adapter fail
     * rather than yield null.
     */
    enum class Type { @Json(name = "promo") PROMO, @Json(name = "voucher") VOUCHER }
    enum class Subtype { @Json(name = "sunrise") SUNRISE, @Json(name = "marketing") MARKETING }

    // Non-blank parts of description, code name and validity, trimmed and one per line
    val fullDescription: String = listOf(description, codeName, validUntilText)
        .map { it?.trim() }
        .filterNot { it.isNullOrBlank() }
        .joinToString("\n")
}
