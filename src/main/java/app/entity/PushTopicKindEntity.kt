/*
 * Room row for one push topic category, keyed by identifier, with a display name and an integer
 * position. PushTopicKindWithPushTopic embeds it and joins topics on identifier.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Entity(tableName = "push_topic_kinds")
@JsonClass(generateAdapter = false)
class PushTopicKindEntity(
    @JvmField val name: String?,
    @JvmField val position: Int,
    @PrimaryKey
    @JvmField val identifier: String
): Serializable {

    /**
     * Position takes part in equality, so the same kind moved to another slot counts as a
     * different value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushTopicKindEntity) return false

        if (name != other.name) return false
        if (position != other.position) return false
        if (identifier != other.identifier) return false

        return true
    }

    /**
     * position is added directly as an Int. Example: name null and position 2 give result 2, then
     * 62 + identifier.hashCode().
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + position
        result = 31 * result + identifier.hashCode()
        return result
    }

    override fun toString(): String {
        return "PushTopicKindEntity(name=$name, position=$position, identifier=$identifier)"
    }
}
