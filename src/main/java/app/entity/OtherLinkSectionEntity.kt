/*
 * Room table row for one link section, keyed by rank, that also serializes with Moshi's reflection
 * adapter and Java serialization; OtherLinkSectionsAndOtherLink embeds it and uses title to find
 * its links.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = false)
@Entity(
    tableName = "other_link_sections",
)
class OtherLinkSectionEntity(
    @JvmField val title: String? = null,
) : Serializable {

    /**
     * Not a constructor parameter, so Room assigns it after construction and each new instance
     * starts at 1 until set.
     */
    @PrimaryKey
    @JvmField var rank = 1

    /**
     * Compares title only; two sections with different rank but the same title are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OtherLinkSectionEntity) return false

        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        return title?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "OtherLinkSectionEntity(title=$title)"
    }
}
