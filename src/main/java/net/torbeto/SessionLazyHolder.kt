/*
 * Holds the injected Android context and user session. It wraps a Single so that each of its
 * errors goes through ErrorHandlerChain, which either resubscribes after a logout or passes the
 * error on.
 */
package net.torbeto

import android.content.Context
import app.models.UserModel
import io.reactivex.functions.Function
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import io.reactivex.Flowable
import io.reactivex.Single

/** Retries an upstream after logging out the user when the server answers HTTP 401. */
class SessionLazyHolder<T> : KoinComponent {
    val context: Context by inject()

    val session: UserModel by inject()

    @Suppress("UNCHECKED_CAST")
    fun retryOn(upstream: Single<T>): Single<T> {
        // The unchecked cast lets any T share one chain, which reads only context and session
        // through it.
        val chain = ErrorHandlerChain(this as SessionLazyHolder<Any>)
        return upstream.retryWhen(Function<Flowable<Throwable>, Flowable<Any>> { chain(it) })
    }
}
