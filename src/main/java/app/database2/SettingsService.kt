package app.database2

import androidx.lifecycle.LiveData
import app.entity.CouponCodeItemEntity

/**
 * observeSettings is not suspending; it returns the LiveData of the used or unused codes.
 */
interface SettingsService {
    fun observeSettings(used: Boolean): LiveData<List<CouponCodeItemEntity>>

    suspend fun replaceSettings(settings: ArrayList<*>, clear: Boolean): Any?

    suspend fun saveSettings(items: List<*>): Any?
}
