/*
 * Saves consent data as strings, mostly JSON, in a key-value store from StorageDeps, while clear,
 * saveAll and the USP string use a second preferences store from the same deps. Settings are
 * decoded lazily into settingsCache: getSettings fills it, saveSettings replaces it and clear
 * resets it, so after the first call the settings getters read the cache, not the store. Session
 * entries build up in a JSON buffer that saveSessionEntry adds to and popSessionEntries empties.
 * runMigrations applies single-step migrations between storage versions.
 */
package app.devicestorage

import androidx.fragment.app.e1_2
import com.usercentrics.sdk.services.deviceStorage.migrations.MigrationNotFoundException
import com.usercentrics.sdk.services.deviceStorage.models.ConsentsBuffer
import com.usercentrics.sdk.services.deviceStorage.models.StorageConsentAction
import com.usercentrics.sdk.services.deviceStorage.models.StorageConsentHistory
import com.usercentrics.sdk.services.deviceStorage.models.StorageConsentType
import com.usercentrics.sdk.services.deviceStorage.models.StorageService
import com.usercentrics.sdk.services.deviceStorage.models.StorageSessionEntry
import com.usercentrics.sdk.services.deviceStorage.models.StorageSettings
import com.usercentrics.sdk.services.deviceStorage.models.StorageTCF
import dependencies.StorageDeps
import utils.JsonApiUtils
import app.ui.content.ConsentState
import consent.ServiceInfo
import keys.ServiceStorageKey
import migrations.Migration
import parsing.JsonParser
import app.json2.decodeJsonSafely
import app.json2.json
import logging.ErrorHandler
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.SetSerializer

class DeviceStorageImpl(
    private val deps: StorageDeps,
    private val errorHandler: ErrorHandler,
    storageVersion: Int,
    migrations: ArrayList<Migration>,
    jsonParser: JsonParser,
) : DeviceStorage {
    private val migrations: List<Migration> = migrations
    private val store = deps.store
    private val preferences = deps.preferences
    /**
     * Null until the first getSettings or saveSettings call, and again after clear; once set, a
     * "settings" value written to the store by other code is not seen here.
     */
    private var settingsCache: StorageSettings? = null

    override val accountId
        get() = getSettings().b

    /** Add new session entry to storage. */
    override fun saveSessionEntry(timestamp: Long, settingsId: String) {
        // Reads the whole buffer, adds the entry and writes it all back; because the entries go
        // into a set, entries that compare equal are kept once.
        val newSessionEntries = loadSessionBuffer().toMutableSet()
        newSessionEntries.add(
            StorageSessionEntry(
                timestamp,
                settingsId
            )
        )
        saveSessionBuffer(newSessionEntries)
    }

    override fun getSettings(): StorageSettings {
        var temp = settingsCache
        if (temp == null) {
            // A missing or blank value, or one that fails to decode (reported to errorHandler),
            // gives a default StorageSettings, which is cached just like a decoded one.
            temp = store.getString("settings", null)?.takeIf { it.isNotBlank() }
                ?.let { json.decodeJsonSafely(StorageSettings.serializer(), it, errorHandler) }
                ?: StorageSettings()

            settingsCache = temp
        }
        return temp
    }

    override fun clear() {
        errorHandler.debug("Clearing local storage", null)
        // Every ServiceStorageKey name is removed from store; the e1_2-based keys and the USP
        // string below are removed from preferences instead.
        ServiceStorageKey.entries.forEach {
            store.remove2(it.name)
        }
        e1_2._values().forEach {
            preferences.remove2(e1_2.a(it))
        }
        preferences.remove2("IABUSPrivacy_String")

        // Dropping the cache makes the next getSettings read the store again instead of returning
        // the settings held before clearing.
        settingsCache = null
    }

    override fun saveCcpaTimestamp(timestamp: Long) {
        store.putString2("ccpa_timestamp_millis", timestamp.toString())
    }

    override fun saveTcf(tcf: StorageTCF) {
        val str = json.encodeToString(StorageTCF.serializer(), tcf)
        store.putString2("tcf", str)
    }

    override fun popSessionEntries(): List<StorageSessionEntry> {
        val sessionEntries = loadSessionBuffer()
        // Because the buffer is emptied right after it is read, each buffered entry is returned by
        // one call only.
        saveSessionBuffer(emptySet())
        return sessionEntries
    }

    override fun getLatestServiceTimestamp(): Long? {
        // Collects a() from every service in the cached settings and skips nulls; the result is
        // null when there are no services or none has a value.
        return getSettings().d.mapNotNull { it.a() }.maxOrNull()
    }

    override fun getCcpaTimestamp(): Long? {

        return try {
            // A stored value that is not a valid long, such as "abc", throws
            // NumberFormatException, which is caught, so the result is null, as it is when the key
            // is absent.
            store.getString("ccpa_timestamp_millis", null)?.toLong()
        } catch (e: Throwable) {
            null
        }
    }

    override fun saveAll(entries: LinkedHashMap<String, Any>) {
        preferences.putAll(entries)
    }

    override fun getConsentsBuffer(): ConsentsBuffer {
        JsonApiUtils.checkAvailable()
        // A missing or undecodable value gives an empty ConsentsBuffer, and decode errors go
        // unreported because no handler is passed.
        return store.getString("consents_buffer", null).orEmpty()
            .let { json.decodeJsonSafely(ConsentsBuffer.serializer(), it, null) }
            ?: ConsentsBuffer(emptyList())
    }

    override fun getTcf(): StorageTCF {
        val tcf = store.getString("tcf", null).orEmpty()
        return tcf.takeIf { it.isNotBlank() }
            ?.let { json.decodeJsonSafely(StorageTCF.serializer(), it, errorHandler) }
            ?: StorageTCF()
    }

    override fun getSessionTimestamp(): Long? {
        val mills = store.getString("session_timestamp", null)
        return try {
            mills?.toLong()
        } catch (e: Throwable) {
            null
        }
    }

    override fun getSettingsId(): String {
        return getSettings().a
    }

    override fun saveConsentsBuffer(buffer: ConsentsBuffer) {
        JsonApiUtils.checkAvailable()
        val str = json.encodeToString(ConsentsBuffer.serializer(), buffer)
        store.putString2("consents_buffer", str)
    }

    override fun getMaxServiceTimestamp(): Long? {
        return getSettings().d.mapNotNull { it.a() }.maxOrNull()
    }

    override fun getUspString(): String = preferences.getString("IABUSPrivacy_String", null).orEmpty()

    override fun saveAbTestingVariant(variant: String) {
        store.putString2("ab_testing_variant", variant)
    }

    override fun getSettingsLocale(): String {
        return getSettings().e
    }

    override fun saveSettings(settings: ConsentState, services: List<ServiceInfo>) {
        // isGdpr chooses the section that supplies the template; the !! calls throw
        // NullPointerException if that section, its holder or its template is null, so the chosen
        // section must be filled in.
        val gdpr = settings.isGdpr
        val template = if (gdpr) {
            settings.gdpr?.templateHolder?.template!!
        } else {
            settings.ccpa?.templateHolder?.template!!
        }
        val s = StorageSettings(
            settings.settingsId,
            settings.accountId,
            template.id,
            services.map { serviceInfo ->
                val consentHistory = serviceInfo.consent.history.map {
                    StorageConsentHistory(
                        StorageConsentAction.Companion.a(it.action),
                        it.status,
                        StorageConsentType.Companion.a(it.type),
                        it.language,
                        it.timestamp
                    )
                }
                StorageService(
                    serviceInfo.id,
                    serviceInfo.version,
                    consentHistory,
                    serviceInfo.consent.status
                )
            },
            settings.locale
        )
        // The cache is set before the write, so getSettings returns these settings at once,
        // whatever the store then does with the string.
        settingsCache = s
        val str = json.encodeToString(StorageSettings.serializer(), s)
        store.putString2("settings", str)
    }

    /**
     * Wraps preferences, so the USP value it writes is the one that getUspString reads and clear
     * removes.
     */
    override fun getUspStorage(): UspStringStorage = UspStringStorage(preferences)

    override fun getSettingsCode(): String {
        return getSettings().c
    }

    override fun getAbTestingVariant(): String? = store.getString("ab_testing_variant", null)

    override fun saveSessionTimestamp(timestamp: Long) {
        store.putString2("session_timestamp", timestamp.toString())
    }

    @Throws(MigrationNotFoundException::class)
    fun runMigrations(fromVersion: Int, toVersion: Int) {
        // A migration qualifies only if it is one version above fromVersion and equal to
        // toVersion: going from 2 to 3 needs version 3, while 1 to 3 throws
        // MigrationNotFoundException because no single step spans two versions. Every qualifying
        // migration then runs, in list order.
        val migration = migrations.find { it.version - 1 == fromVersion && it.version == toVersion }
        if (migration == null) {
            throw MigrationNotFoundException(fromVersion, toVersion)
        } else {
            migrations.forEach { local ->
                if (local.version - 1 == fromVersion && local.version == toVersion) {
                    local.migrate()
                }
            }
        }
    }

    private fun loadSessionBuffer(): List<StorageSessionEntry> {
        JsonApiUtils.checkAvailable()
        val jsonString = store.getString("session_buffer", null)
        // Null or blank means an empty buffer; any other content is decoded with no catch, so
        // malformed JSON throws out of saveSessionEntry and popSessionEntries.
        return if (jsonString.isNullOrBlank()) {
            emptyList()
        } else {
            json.decodeFromString(ListSerializer(StorageSessionEntry.serializer()), jsonString)
        }
    }

    private fun saveSessionBuffer(entries: Set<StorageSessionEntry>) {
        val str = json.encodeToString(SetSerializer(StorageSessionEntry.serializer()), entries)
        store.putString2("session_buffer", str)
    }
}
