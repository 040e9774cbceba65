/*
 * Declares the container contract: getter methods return ready services, while the Lazy<*>
 * properties hold state that is created when their value is first read.
 */
package app.di2

import app.client.ApiClient
import app.collector.ConsentCollector
import consent.update.ConsentManager
import app.engine.PolicyEngine
import app.json.JsonParser
import app.logging.Logger
import app.remote.RemoteConfig
import app.tracking.TrackingService

interface ServiceLocator {

    fun initialize()

    /**
     * Lazy<*> fixes no element type, so value reads back as Any? and callers must cast it.
     */
    val settingsState: Lazy<*>

    fun getNetworkClient(): ApiClient

    val consentCache: Lazy<*>

    fun reset()

    fun getConsentManager(): ConsentManager

    fun getLogger(): Logger

    val storageState: Lazy<*>

    fun getTrackingService(): TrackingService

    val eventState: Lazy<*>

    val coroutineState: Lazy<*>

    val localeState: Lazy<*>

    val userState: Lazy<*>

    fun getPolicyEngine(): PolicyEngine

    fun getConsentCollector(): ConsentCollector

    fun getRemoteConfig(): RemoteConfig

    val appState: Lazy<*>

    fun getJsonParser(): JsonParser

    val sessionState: Lazy<*>

    val consentState: Lazy<*>

}
