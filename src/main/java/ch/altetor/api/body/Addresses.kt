/*
 * Request body with optional shipping and billing address ids and a same-address flag, all
 * defaulting to null, with a Moshi codegen adapter under snake_case names.
 */
package ch.altetor.api.body

import com.squareup.moshi.Json as g_2
import com.squareup.moshi.JsonClass as h_2

@h_2(generateAdapter = true)
class Addresses(
    @g_2(name = "shipping_address_id") val shippingAddressId: String? = null,
    @g_2(name = "billing_address_id") val billingAddressId: String? = null,
    @g_2(name = "same_address") val sameAddress: Boolean? = null)
