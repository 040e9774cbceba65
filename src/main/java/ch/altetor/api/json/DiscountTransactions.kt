/*
 * Plain JSON data model for a discount summary: ten nullable top-level values (display texts and
 * links) plus a list of transaction entries, each with text fields, a Joda DateTime and a
 * credit/debit/neutral kind. Every constructor parameter defaults to null, so an absent JSON key
 * and an explicit JSON null both end up as null. DiscountTransactionsJsonAdapter reads and writes
 * the outer class by the same snake_case keys given in the annotations here.
 */
package ch.altetor.api.json

import java.io.Serializable
import org.joda.time.DateTime
import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

@JsonClassAnnotation(generateAdapter = true)
data class DiscountTransactions(
    @JsonNameAnnotation(name = "transactions_history") val transactions: List<TransactionHistory>? = null,
    @JsonNameAnnotation(name = "monetized_amount") val monetizedAmount: String? = null,
    @JsonNameAnnotation(name = "description_link") val descriptionLink: String? = null,
    @JsonNameAnnotation(name = "description_link_text") val descriptionLinkText: String? = null,
    @JsonNameAnnotation(name = "description_text") val descriptionText: String? = null,
    @JsonNameAnnotation(name = "information_link") val informationLink: String? = null,
    @JsonNameAnnotation(name = "information_text") val informationText: String? = null,
    @JsonNameAnnotation(name = "title") val title: String? = null,
    @JsonNameAnnotation(name = "support_link") val supportLink: String? = null,
    @JsonNameAnnotation(name = "valid_until_text") val validUntilText: String? = null
) : Serializable {
    /**
     * One history row; its keys map the same way as the outer class, and it does not implement
     * Serializable itself.
     */
    @JsonClassAnnotation(generateAdapter = true)
    data class TransactionHistory(
        @JsonNameAnnotation(name = "title") val title: String? = null,
        @JsonNameAnnotation(name = "monetized_amount") val monetizedAmount: String? = null,
        @JsonNameAnnotation(name = "reason") val reason: String? = null,
        @JsonNameAnnotation(name = "reason_link") val reasonLink: String? = null,
        @JsonNameAnnotation(name = "subtitle") val subtitle: String? = null,
        @JsonNameAnnotation(name = "date") val date: DateTime? = null,
        @JsonNameAnnotation(name = "type") val type: Type? = null
    ) {
        /**
         * Moshi matches the lowercase strings from the annotations to these constants and is
         * case-sensitive, so "CREDIT" or any unlisted string fails to parse instead of becoming
         * null.
         */
        enum class Type {
            @JsonNameAnnotation(name = "credit")
            CREDIT,

            @JsonNameAnnotation(name = "debit")
            DEBIT,

            @JsonNameAnnotation(name = "neutral")
            NEUTRAL
        }
    }
}
