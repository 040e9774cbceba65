// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here):
// one process-wide set of values; with nothing fetched, a missing key reads as 0, as the SDK's
// static default does.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfig private constructor() {
    private val values = HashMap<String, String>()

    fun getLong(key: String): Long = values[key]?.toLongOrNull() ?: 0L

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
