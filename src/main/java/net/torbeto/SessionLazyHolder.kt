package net.torbeto

import android.content.Context
import app.models.UserModel
import ds.e_2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import `as`.d_2
import `as`.o_2

/** Retries an upstream after logging out the user when the server answers HTTP 401. */
class SessionLazyHolder<T> : KoinComponent {
    /**
     * Context and session are injected from Koin on first access, not at construction.
     */
    val context: Context by inject()

    val session: UserModel by inject()

    /**
     * The cast is unchecked. Only context and session are read, and neither depends on T.
     */
    @Suppress("UNCHECKED_CAST")
    fun retryOn(upstream: o_2<T>) {
        val chain = ErrorHandlerChain(this as SessionLazyHolder<Any>)
        return upstream.d(e_2<d_2<Throwable>, d_2<Any>> { chain(it) })
    }
}
