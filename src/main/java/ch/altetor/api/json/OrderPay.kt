/*
 * Pairs an Order with a mobile token, both defaulting to null; Moshi generates its adapter for the
 * order and mobile_token keys.
 */
package ch.altetor.api.json

import java.io.Serializable

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

@JsonClassAnnotation(generateAdapter = true)
data class OrderPay(

        @JsonNameAnnotation(name = "order")
        var order: Order? = null,

        @JsonNameAnnotation(name = "mobile_token")
        var mobileToken: String? = null

) : Serializable
