/*
 * Room row for one expert tied to a thematic; thematicId is the primary key, so each thematic id
 * has at most one expert row, which ThematicWithOffers loads by that id.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Entity(
  tableName = "thematic_experts",
)
@JsonClass(generateAdapter = false)
data class ThematicExpertEntity(
  @JvmField val name: String,
  @JvmField val imageUrl: String?,
  @PrimaryKey
  @JvmField val thematicId: String?
) : Serializable
