/*
 * On a ready callback, it reports init success and then stops the tracker that the online init
 * started.
 */
package app.consent4

import app.tracking.InitTracker
import kotlin.jvm.internal.Lambda

class OnlineFallbackAction(
    private val collector: InitTracker,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        UsercentricsInitializer.onInitFinished(
            result = Result.success(Unit),
        )
        collector.stop()
    }
}
