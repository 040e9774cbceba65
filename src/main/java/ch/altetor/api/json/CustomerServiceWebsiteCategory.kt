/*
 * A serializable value that pairs an optional sales team with an optional customer service
 * category, both null by default, which Moshi maps to the keys sales_team and category.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

import java.io.Serializable

@JsonClassAnnotation(generateAdapter = true)
public data class CustomerServiceWebsiteCategory(
    @param:JsonNameAnnotation(name = "sales_team")
    public val salesTeam: CustomerServiceSalesTeam? = null,
    @param:JsonNameAnnotation(name = "category")
    public val category: CustomerServiceCategory? = null,
) : Serializable
