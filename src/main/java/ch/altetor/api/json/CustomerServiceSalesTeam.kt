/*
 * A serializable value holding a sales team's id and identifier, both optional and null by
 * default, which Moshi reads and writes under those keys.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

import java.io.Serializable

@JsonClassAnnotation(generateAdapter = true)
public data class CustomerServiceSalesTeam(
    @param:JsonNameAnnotation(name = "id")
    public val id: String? = null,
    @param:JsonNameAnnotation(name = "identifier")
    public val identifier: String? = null,
) : Serializable
