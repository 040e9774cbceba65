package app.consent4

import app.sdk.ConsentSdk
import app.tracking.InitTracker

/**
 * Starts the init tracker and then begins a non-regulated SDK init, with success going to the
 * fallback action and errors going to the online error handler.
 */
suspend fun initializeOnline(
    collector: InitTracker,
    usercentricsSDK: ConsentSdk,
) {
    // The tracker must start before init, because the ready callback stops it.
    collector.start()
    usercentricsSDK.initialize(
        isRegulated = false,
        onReadyCallback = OnlineFallbackAction(collector),
        onErrorCallback = OnlineInitErrorHandler,
    )
}
