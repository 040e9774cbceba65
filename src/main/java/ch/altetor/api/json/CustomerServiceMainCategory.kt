/*
 * Holds a main category's name, type and need_order_choice flag, each defaulting to null; the type
 * reuses CustomerServiceCategory.Type, so the JSON "type" key takes "orders", "websites" or
 * "others".
 */
package ch.altetor.api.json

import java.io.Serializable
import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

@JsonClassAnnotation(generateAdapter = true)
data class CustomerServiceMainCategory(@JsonNameAnnotation(name = "name") val name: String? =
                                           null,
                                       @JsonNameAnnotation(name = "type") val type:
                                       CustomerServiceCategory.Type? = null,
                                       @JsonNameAnnotation(name = "need_order_choice") val needOrderChoice: Boolean? = null) :
    Serializable
