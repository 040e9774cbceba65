/*
 * Room query result pairing one OtherLinkSectionEntity with the OtherLinkEntity rows whose
 * sectionTitle column equals the section's title. Room fills the embedded section first, then
 * loads the related list in a separate query.
 */
package app.entity

import androidx.room.Embedded
import androidx.room.Relation
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
class OtherLinkSectionsAndOtherLink(
    @Embedded
    val otherLinks: OtherLinkSectionEntity,

    @Relation(
        parentColumn = "title",
        entityColumn = "sectionTitle"
    )
    val content: List<OtherLinkEntity>?,
) {
    /**
     * Equal only when the section (compared by title alone) and the whole link list match, list
     * order included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OtherLinkSectionsAndOtherLink) return false

        if (otherLinks != other.otherLinks) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        var result = otherLinks.hashCode()
        // A null link list hashes as 0, the same contribution as an absent value.
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OtherLinkSectionsAndOtherLink(otherLinks=$otherLinks, content=$content)"
    }
}
