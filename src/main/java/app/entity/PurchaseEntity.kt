/*
 * Room row in the purchases table that holds one purchase as shown in a list: source site, titles,
 * state, image, order count, purchase time and active flag. It is keyed by the nullable id, while
 * reference is the one non-null field. kind uses the Purchase.Kind type and purchasedAt a Joda
 * DateTime, so Room must store both through type converters. Unlike most sibling entities it does
 * not implement Serializable.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import ch.altetor.api.json.Purchase
import com.squareup.moshi.JsonClass

import org.joda.time.DateTime

@Entity(tableName = "purchases")
@JsonClass(generateAdapter = false)
class PurchaseEntity(
    @PrimaryKey
    val id: String?,
    val reference: String,
    val kind: Purchase.Kind?,
    val websiteName: String?,
    val websiteIdentifier: String?,
    val title: String?,
    val subtitle: String?,
    val state: String?,
    val stateText: String?,
    val icon: String?,
    val imageUrl: String?,
    val ordersCount: Int?,
    val purchasedAt: DateTime?,
    val active: Boolean?,
) {
    /**
     * Compares all fourteen properties, so any change in a displayed field (for example stateText
     * or ordersCount) makes the instances unequal. purchasedAt uses Joda's DateTime equality,
     * which also compares the chronology and zone, so the same instant in two zones is not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseEntity) return false

        if (id != other.id) return false
        if (reference != other.reference) return false
        if (kind != other.kind) return false
        if (websiteName != other.websiteName) return false
        if (websiteIdentifier != other.websiteIdentifier) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (state != other.state) return false
        if (stateText != other.stateText) return false
        if (icon != other.icon) return false
        if (imageUrl != other.imageUrl) return false
        if (ordersCount != other.ordersCount) return false
        if (purchasedAt != other.purchasedAt) return false
        if (active != other.active) return false

        return true
    }

    /**
     * Folds each field in declaration order as 31 * result + hash, with null as 0. Example: if
     * every nullable field is null, id adds 0, reference sets result to reference.hashCode(), and
     * the twelve later steps give reference.hashCode() * 31^12, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + reference.hashCode()
        result = 31 * result + (kind?.hashCode() ?: 0)
        result = 31 * result + (websiteName?.hashCode() ?: 0)
        result = 31 * result + (websiteIdentifier?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (stateText?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (ordersCount?.hashCode() ?: 0)
        result = 31 * result + (purchasedAt?.hashCode() ?: 0)
        result = 31 * result + (active?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, with null values printed as "null".
     */
    override fun toString(): String {
        return "PurchaseEntity(" +
                "id=$id, " +
                "reference=$reference, " +
                "kind=$kind, " +
                "websiteName=$websiteName, " +
                "websiteIdentifier=$websiteIdentifier, " +
                "title=$title, " +
                "subtitle=$subtitle, " +
                "state=$state, " +
                "stateText=$stateText, " +
                "icon=$icon, " +
                "imageUrl=$imageUrl, " +
                "ordersCount=$ordersCount, " +
                "purchasedAt=$purchasedAt, " +
                "active=$active" +
                ")"
    }
}
