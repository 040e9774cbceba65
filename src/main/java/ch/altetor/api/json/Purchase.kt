/*
 * Models one purchase record read from and written to JSON; all fourteen properties are nullable
 * and default to null, so a JSON object may carry any subset of keys. Each snake_case key is fixed
 * by its @Json annotation, and Serializable lets instances go through Java serialization.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime
import java.io.Serializable

/**
 * With generateAdapter set, Moshi looks up PurchaseJsonAdapter by naming convention and uses it to
 * read and write these keys.
 */
@JsonClass(generateAdapter = true)
data class Purchase(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "reference")
    val reference: String? = null,
    @Json(name = "kind")
    val kind: Kind? = null,
    @Json(name = "website_name")
    val websiteName: String? = null,
    @Json(name = "website_identifier")
    val websiteIdentifier: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "subtitle")
    val subtitle: String? = null,
    @Json(name = "state")
    val state: String? = null,
    @Json(name = "state_text")
    val stateText: String? = null,
    @Json(name = "icon")
    val icon: String? = null,
    @Json(name = "image_url")
    val imageUrl: String? = null,
    @Json(name = "orders_count")
    val ordersCount: Int? = null,
    @Json(name = "purchased_at")
    val purchasedAt: DateTime? = null,
    @Json(name = "active")
    val active: Boolean? = null
) : Serializable {

    /**
     * Read from the "kind" key, which holds the lowercase strings given on each constant.
     */
    enum class Kind {
        @Json(name = "order")
        Order,

        @Json(name = "campaign")
        Campaign
    }
}
