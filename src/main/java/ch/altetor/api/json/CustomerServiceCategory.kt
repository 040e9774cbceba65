/*
 * Holds a customer-service category with a nullable id, type, name, trick and two flags, each
 * defaulting to null, and maps JSON keys such as "category_type" onto them; being Serializable,
 * instances can go through Java serialization.
 */
package ch.altetor.api.json

import java.io.Serializable
import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

@JsonClassAnnotation(generateAdapter = true)
data class CustomerServiceCategory(@JsonNameAnnotation(name = "id") val id: String? = null,
                                   @JsonNameAnnotation(name = "category_type") val type: CustomerServiceCategory.Type? = null,
                                   @JsonNameAnnotation(name = "name") val name: String? = null,
                                   @JsonNameAnnotation(name = "trick") val trick: String? = null,
                                   @JsonNameAnnotation(name = "is_login_required") val isLoginRequired: Boolean? = null,
                                   @JsonNameAnnotation(name = "is_orders_displayed") val isOrdersDisplayed: Boolean? = null) :
    Serializable {
    enum class Type {
        
        @JsonNameAnnotation(name = "orders")
        ORDERS,
        
        @JsonNameAnnotation(name = "websites")
        WEBSITES,

        @JsonNameAnnotation(name = "others")
        OTHERS;
        
        companion object {
            fun getByJsonName(name: String?): Type? {
                for (type in Type::class.java.enumConstants) {
                    val jsonNameAnnotation = Type::class.java.getField(type.name).getAnnotation(JsonNameAnnotation::class.java)
                    if (jsonNameAnnotation.name == name) {
                        return type
                    }
                }
                return null
            }
        }
    }
}
