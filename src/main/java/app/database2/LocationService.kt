package app.database2

import app.entity.UserStatsEntity
import kotlinx.coroutines.flow.Flow

interface LocationService {
    /**
     * Not suspending; it returns a Flow.
     */
    fun observeLocation(): Flow<Any?>

    suspend fun saveLocation(userStatsEntity: UserStatsEntity)

    suspend fun clearLocation()
}
