/*
 * Holds one mutable launcher for intent-sender requests, null until assigned.
 */
package app.deeplink

class ActivityResultHolder {

    var launcher: androidx.activity.result.ActivityResultLauncher<androidx.activity.result.IntentSenderRequest>? = null
}
