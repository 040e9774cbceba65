package app.database2

import kotlinx.coroutines.flow.Flow

/**
 * observeSettings is not suspending; it returns a Flow to collect.
 */
interface SettingsService {
    fun observeSettings(abTestConfig: Boolean): Flow<Any?>

    suspend fun replaceSettings(settings: ArrayList<*>, clear: Boolean): Any?

    suspend fun saveSettings(items: List<*>): Any?
}
