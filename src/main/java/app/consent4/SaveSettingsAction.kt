/*
 * Saves the merged UI result. It merges the new services into the stored ones and writes the
 * merged settings back. It then reports the save to the event state. Last, it either updates the
 * session or calls onSuccess at once.
 */
package app.consent4

import com.usercentrics.sdk.errors.UsercentricsException
import merging.ServiceMerger

class SaveSettingsAction(private val sdkImpl: PurchaseDaoImpl, private val controllerId: String, private val onSuccess: () -> Unit, private val onFailure: (UsercentricsException) -> Unit) : () -> Unit {

    override operator fun invoke() {
        val dependencies = sdkImpl.serviceLocator
        val merged = dependencies.getUiProvider().getMergedResult()
        val store = dependencies.getStorageState().value
        val oldSettings = store.getSettings()
        val newServices = merged.mergedServices
        val oldServices = oldSettings.services
        // The stored settings receive the merge of old and new services, while the event state
        // below gets only the new services.
        val resultServices = ServiceMerger.merge(oldServices, newServices)
        val result = merged.mergedSettings.copy(services = resultServices)
        store.setSettings(result)
        dependencies.getEventState().value.saveSettings(merged.mergedSettings, newServices)
        // With valid stored settings, success is reported through the session update, which also
        // receives onFailure; otherwise onSuccess runs directly and onFailure is not called here.
        if (store.hasValidSettings()) {
            dependencies.getSessionState().value.updateSettings(controllerId, RunCallbackAction(onSuccess), onFailure)
        } else {
            onSuccess()
        }
    }
}
