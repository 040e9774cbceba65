/*
 * Receives mediation result payloads and, instead of dispatching them directly, runs each dispatch
 * through the executor returned by getRemoteConfig.
 */
package app.consent4

import app.consent2.MediationResultPayload

class EventSubscriber(private val sdkImpl: PurchaseDaoImpl) : (MediationResultPayload) -> Unit {
    override operator fun invoke(event: MediationResultPayload) {
        sdkImpl.serviceLocator.getRemoteConfig().execute(EventDispatchAction(event))
    }
}
