/*
 * Holds a JSON:API resource of type "cs_claim" with four optional text attributes: email, phone,
 * subject and message. Each is read from the JSON key of the same name, and equality and hashing
 * use only these four fields.
 */
package ch.altetor.api.json_api

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

import com.squareup.moshi.Json as JsonNameAnnotation

/**
 * The class to represent a Claim resource.
 */
@JsonApi(
        type = "cs_claim"
)
class Claim(
        @field:JsonNameAnnotation(name = "email") val email: String? = null,
        @field:JsonNameAnnotation(name = "phone") val phone: String? = null,
        @field:JsonNameAnnotation(name = "subject") val subject: String? = null,
        @field:JsonNameAnnotation(name = "message") val message: String? = null
) : Resource() {

    /**
     * Fields are compared in declaration order, and the first mismatch returns false; two null
     * fields count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Claim) return false

        if (email != other.email) return false
        if (phone != other.phone) return false
        if (subject != other.subject) return false
        if (message != other.message) return false

        return true
    }

    /**
     * Built in the same order as equals, with null counted as 0, so equal claims give equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = email?.hashCode() ?: 0
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (subject?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    /**
     * The output includes the email, phone and full message text.
     */
    override fun toString(): String {
        return "Claim(email=$email, phone=$phone, subject=$subject, message=$message)"
    }
}
