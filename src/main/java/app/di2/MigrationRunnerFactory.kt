/*
 * Builds DeviceStorageImpl over a LegacyStore and brings stored data up to storage version 4
 * before returning it. The four migrations are listed in step order, and runMigrations is then
 * called once per step from the stored version to 4. A stored version of 0 is migrated only when
 * some StorageKey is present in the legacy settings; otherwise no step runs. On every path that
 * does not throw, the version is then written as 4.
 */
package app.di2

import app.devicestorage.DeviceStorageImpl
import app.keys.StorageKey
import app.legacy.LegacyStore
import app.migrations.Migration
import app.migrations.Migration1
import app.migrations.Migration2
import app.migrations.Migration3
import app.migrations.Migration4
import com.usercentrics.sdk.services.deviceStorage.migrations.MigrationException
import kotlin.jvm.internal.Lambda

/**
 * Builds the device storage and migrates stored data to storage version 4.
 */
internal class MigrationRunnerFactory(
    private val container: ServiceContainer
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        val legacyStore = LegacyStore(
            storeRepository = container.storeRepository.value,
            settingsRepository = container.settingsStore.value
        )
        val logger = container.getLogger()
        val jsonParser = container.getJsonParser()

        // Migrations are appended in order 1 to 4, matching the steps runMigrations is asked for
        // below.
        val migrations = ArrayList<Migration>()
        migrations.addAll(
            arrayOf<Migration>(
                Migration1(
                    settingsStorage = legacyStore,
                    jsonParser = container.getJsonParser()
                )
            )
        )
        migrations.addAll(
            arrayOf<Migration>(
                Migration2(
                    settingsStorage = legacyStore
                )
            )
        )
        migrations.addAll(
            arrayOf<Migration>(
                Migration3(
                    settingsStorage = legacyStore,
                    jsonParser = container.getJsonParser()
                )
            )
        )
        migrations.addAll(
            arrayOf<Migration>(
                Migration4(
                    settingsStorage = legacyStore
                )
            )
        )

        // storageVersion 4 here matches targetVersion below, and both must change together when a
        // migration is added.
        val localStorage = DeviceStorageImpl(
            legacyStore = legacyStore,
            logger = logger,
            storageVersion = 4,
            defaultMigrations = migrations,
            jsonParser = jsonParser
        )

        val storageLocal = localStorage.storage
        val currentVersion = storageLocal.getStorageVersion(0)
        val targetVersion = 4

        // Logic to run migrations if needed
        if (currentVersion == 0) {
            // Version 0 only needs migrating when legacy keys are stored
            val needsMigration = StorageKey.entries.any { localStorage.legacyStore.settingsStorage.contains(it.key) }

            if (needsMigration) {
                // From 0 this runs the steps (0,1), (1,2), (2,3) and (3,4).
                for (i in (currentVersion + 1)..targetVersion) {
                    val prev = i - 1
                    try {
                        localStorage.runMigrations(prev, i)
                    } catch (e: Throwable) {
                        // Any failure aborts the remaining steps and skips the version write,
                        // leaving the stored version unchanged; the message names the failing
                        // step, such as 2 to 3.
                        throw MigrationException("Cannot migrate stored data from $prev to $i", e)
                    }
                }
            }
        } else if (currentVersion < targetVersion) {
            // From stored version 2 this runs only (2,3) and (3,4); versions 4 and above run no
            // step and go straight to the version write.
            for (i in (currentVersion + 1)..targetVersion) {
                val prev = i - 1
                try {
                    localStorage.runMigrations(prev, i)
                } catch (e: Throwable) {
                    throw MigrationException("Cannot migrate stored data from $prev to $i", e)
                }
            }
        }

        // Update version
        storageLocal.setStorageVersion(targetVersion)

        return localStorage
    }
}
