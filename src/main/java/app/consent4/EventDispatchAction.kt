/*
 * A deferred action that sends one mediation result payload to the shared ConsentServices event
 * dispatcher.
 */
package app.consent4

import app.consent2.MediationResultPayload

class EventDispatchAction(private val event: MediationResultPayload) : () -> Unit {
    override operator fun invoke() {
        ConsentServices.eventDispatcher.dispatch(event)
    }
}
