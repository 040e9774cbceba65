/*
 * Holds a JSON:API resource of type "card" with seven optional attributes. Each attribute is read
 * from the snake_case key given by Moshi's Json annotation on its field. Equality, hashing and the
 * text form are built from those seven values only.
 */
package ch.altetor.api.json_api

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

import org.joda.time.DateTime

import com.squareup.moshi.Json as JsonNameAnnotation

/**
 * The class to represent a Card resource.
 */
@JsonApi(
        type = "card"
)
class Card(
        @field:JsonNameAnnotation(name = "name") val name: String? = null,
        @field:JsonNameAnnotation(name = "default") val isDefaultCard: Boolean? = null,
        @field:JsonNameAnnotation(name = "masked_cc") val maskedNumber: String? = null,
        @field:JsonNameAnnotation(name = "alias_cc") val alias: String? = null,
        @field:JsonNameAnnotation(name = "exp_date") val expirationDate: DateTime? = null,
        @field:JsonNameAnnotation(name = "payment_method_name") val paymentMethodName: String? = null,
        @field:JsonNameAnnotation(name = "displayable_name") val displayableName: String? = null
) : Resource() {

    /**
     * Two Cards are equal when all seven attributes match, with two nulls counted as equal; state
     * held by Resource is not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Card) return false

        if (name != other.name) return false
        if (isDefaultCard != other.isDefaultCard) return false
        if (maskedNumber != other.maskedNumber) return false
        if (alias != other.alias) return false
        // Joda DateTime equality also compares chronology, so the same instant in two time zones
        // is not equal.
        if (expirationDate != other.expirationDate) return false
        if (paymentMethodName != other.paymentMethodName) return false
        if (displayableName != other.displayableName) return false

        return true
    }

    /**
     * Each null counts as 0, and each step multiplies by 31. With only name "a" set, the result is
     * 97·31⁶. This stays in step with equals.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (isDefaultCard?.hashCode() ?: 0)
        result = 31 * result + (maskedNumber?.hashCode() ?: 0)
        result = 31 * result + (alias?.hashCode() ?: 0)
        result = 31 * result + (expirationDate?.hashCode() ?: 0)
        result = 31 * result + (paymentMethodName?.hashCode() ?: 0)
        result = 31 * result + (displayableName?.hashCode() ?: 0)
        return result
    }

    /**
     * The output includes the masked number and the alias in plain text.
     */
    override fun toString(): String {
        return "Card(name=$name, isDefaultCard=$isDefaultCard, maskedNumber=$maskedNumber, alias=$alias, expirationDate=$expirationDate, paymentMethodName=$paymentMethodName, displayableName=$displayableName)"
    }
}
