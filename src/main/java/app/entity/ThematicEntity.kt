/*
 * Room row in the thematics table for one theme, keyed by id, with a name, description, date text
 * and image URLs. Its universeId links it to UniverseEntity through
 * UniverseWithOffersAndThematics. ThematicWithOffers embeds it and matches its id against
 * thematicId on experts and offers. imageUrls is a MediaUrls object, which Room can only persist
 * through a registered TypeConverter.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import ch.altetor.api.json.MediaUrls
import com.squareup.moshi.JsonClass

/**
 * Unlike most sibling entities this class is not Serializable.
 */
@Entity(tableName = "thematics")
@JsonClass(generateAdapter = false)
class ThematicEntity(
    @PrimaryKey
    @JvmField val id: String,
    @JvmField val name: String?,
    @JvmField val description: String?,
    @JvmField val pushTopicId: String?,
    @JvmField val dateText: String?,
    @JvmField val universeId: String?,
    @JvmField val imageUrls: MediaUrls?,
) {

    /**
     * imageUrls is compared with MediaUrls's own equals, so its definition decides whether two
     * thematics with the same images are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThematicEntity) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (pushTopicId != other.pushTopicId) return false
        if (dateText != other.dateText) return false
        if (universeId != other.universeId) return false
        if (imageUrls != other.imageUrls) return false

        return true
    }

    /**
     * Uses the 31 * result + hash pattern in declaration order, with null fields adding 0 and id
     * as the non-null seed.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (pushTopicId?.hashCode() ?: 0)
        result = 31 * result + (dateText?.hashCode() ?: 0)
        result = 31 * result + (universeId?.hashCode() ?: 0)
        result = 31 * result + (imageUrls?.hashCode() ?: 0)
        return result
    }

    /**
     * imageUrls prints through MediaUrls's own toString.
     */
    override fun toString(): String {
        return "ThematicEntity(" +
                "id=$id, " +
                "name=$name, " +
                "description=$description, " +
                "pushTopicId=$pushTopicId, " +
                "dateText=$dateText, " +
                "universeId=$universeId, " +
                "imageUrls=$imageUrls" +
                ")"
    }
}
