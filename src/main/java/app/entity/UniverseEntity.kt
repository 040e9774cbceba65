/*
 * Room row in the remote_universes table for one universe, keyed by id, with name, emoji, anchor,
 * tracking id and a Universe.DisplayFirst setting. UniverseWithOffersAndThematics embeds it and
 * matches its id against universeId on offers and thematics. The class does not implement
 * Serializable.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import ch.altetor.api.json.Universe
import com.squareup.moshi.JsonClass

@Entity(tableName = "remote_universes")
@JsonClass(generateAdapter = false)
class UniverseEntity(
    @PrimaryKey
    @JvmField val id: String,
    @JvmField val name: String?,
    @JvmField val emoji: String?,
    @JvmField val anchor: String?,
    @JvmField val websiteTrackingId: String?,
    @JvmField val displayFirst: Universe.DisplayFirst?,
) {

    /**
     * Compares all six properties; displayFirst uses its own equals from Universe.DisplayFirst.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UniverseEntity) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (emoji != other.emoji) return false
        if (anchor != other.anchor) return false
        if (websiteTrackingId != other.websiteTrackingId) return false
        if (displayFirst != other.displayFirst) return false

        return true
    }

    /**
     * Folds the fields in declaration order as 31 * result + hash, with id as the non-null seed
     * and null fields adding 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (emoji?.hashCode() ?: 0)
        result = 31 * result + (anchor?.hashCode() ?: 0)
        result = 31 * result + (websiteTrackingId?.hashCode() ?: 0)
        result = 31 * result + (displayFirst?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, including displayFirst through its own toString.
     */
    override fun toString(): String {
        return "UniverseEntity(" +
                "id=$id, " +
                "name=$name, " +
                "emoji=$emoji, " +
                "anchor=$anchor, " +
                "websiteTrackingId=$websiteTrackingId, " +
                "displayFirst=$displayFirst" +
                ")"
    }
}
