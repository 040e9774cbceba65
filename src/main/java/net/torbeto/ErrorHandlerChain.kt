/*
 * Handles a retryWhen error stream by passing each error through one UnauthorizedLogoutHandler
 * that is bound to the owner.
 */
package net.torbeto

import io.reactivex.Flowable
import io.reactivex.functions.Function

class ErrorHandlerChain(
    private val owner: SessionLazyHolder<Any>
) : (Flowable<Throwable>) -> Flowable<Any> {

    override fun invoke(upstream: Flowable<Throwable>): Flowable<Any> {
        val handler = UnauthorizedLogoutHandler(owner)
        // The flatMap merges the handler results, so an error result from the handler ends the
        // whole stream.
        return upstream.flatMap(
            Function<Throwable, Flowable<Any>> { handler(it) }
        )
    }

}
