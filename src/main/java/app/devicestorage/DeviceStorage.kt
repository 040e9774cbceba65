/*
 * Defines how consent data is saved and read back: session timestamps, a buffer of session
 * entries, the CCPA timestamp, settings built from a ConsentState and its services, an A/B testing
 * variant, a consents buffer, TCF data and the USP string. Each save method has a matching getter,
 * and clear drops the stored entries.
 */
package app.devicestorage

import com.usercentrics.sdk.services.deviceStorage.models.ConsentsBuffer
import com.usercentrics.sdk.services.deviceStorage.models.StorageSessionEntry
import com.usercentrics.sdk.services.deviceStorage.models.StorageSettings
import com.usercentrics.sdk.services.deviceStorage.models.StorageTCF
import app.ui.content.ConsentState
import consent.ServiceInfo

interface DeviceStorage {
    val accountId: String
    fun clear()
    fun saveSessionTimestamp(
        timestamp: Long
    )
    fun saveSessionEntry(
        timestamp: Long,
        settingsId: String
    )
    fun saveCcpaTimestamp(
        timestamp: Long
    )
    fun saveAll(
        entries: LinkedHashMap<String, Any>
    )
    fun saveSettings(
        settings: ConsentState,
        services: List<ServiceInfo>
    )
    fun saveAbTestingVariant(
        variant: String
    )
    fun saveConsentsBuffer(
        buffer: ConsentsBuffer
    )
    fun saveTcf(
        tcf: StorageTCF
    )
    /**
     * In DeviceStorageImpl this returns the buffered entries and leaves the buffer empty, so a
     * second call right after returns an empty list.
     */
    fun popSessionEntries(): List<StorageSessionEntry>
    fun getLatestServiceTimestamp(): Long?
    fun getSessionTimestamp(): Long?
    fun getCcpaTimestamp(): Long?
    fun getConsentsBuffer(): ConsentsBuffer
    fun getMaxServiceTimestamp(): Long?
    fun getSettings(): StorageSettings
    fun getSettingsId():String
    fun getSettingsCode(): String
    fun getSettingsLocale(): String
    fun getAbTestingVariant(): String?
    fun getTcf(): StorageTCF
    fun getUspStorage(): UspStringStorage
    fun getUspString(): String
}
