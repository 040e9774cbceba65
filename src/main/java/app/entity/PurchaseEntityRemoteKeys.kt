/*
 * Room row holding the prevKey and nextKey integers for one purchaseRef, one row per key; as a
 * data class, equality and hashing use all three fields.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass

@Entity(tableName = "remote_purchase_keys")
@JsonClass(generateAdapter = false)
data class PurchaseEntityRemoteKeys(
    @PrimaryKey
    @JvmField val purchaseRef: String,
    @JvmField val prevKey: Int?,
    @JvmField val nextKey: Int?,
)
