package callbacks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import timber.log.Timber

/**
 * Activates the fetched remote config values once the fetch succeeded; a failed fetch keeps the
 * current values and is logged. kind 0 is the start-up fetch.
 */
class RemoteConfigFetchListener(
    private val kind: Int,
    private val remoteConfig: FirebaseRemoteConfig,
) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            remoteConfig.activate()
        } else {
            Timber.e(task.exception)
        }
    }
}
