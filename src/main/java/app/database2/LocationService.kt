/*
 * Declares a LiveData observer of one UserStatsEntity alongside suspending save and clear calls.
 */
package app.database2

import app.entity.UserStatsEntity
import androidx.lifecycle.LiveData

interface LocationService {
    /**
     * Not suspending; it returns a LiveData.
     */
    fun observeLocation(): LiveData<UserStatsEntity>

    suspend fun saveLocation(userStatsEntity: UserStatsEntity)

    suspend fun clearLocation()
}
