package ch.altetor.api.json

import pn.JsonClassAnnotation
import pn.JsonNameAnnotation

import java.io.Serializable

/**
 * Both fields default to null, so a missing nested object stays null.
 */
@JsonClassAnnotation(generateAdapter = true)
public data class CustomerServiceWebsiteCategory(
    @param:JsonNameAnnotation(name = "sales_team")
    public val salesTeam: CustomerServiceSalesTeam? = null,
    @param:JsonNameAnnotation(name = "category")
    public val category: CustomerServiceCategory? = null,
) : Serializable
