package net.torbeto

import ds.e_2
import `as`.d_2

class ErrorHandlerChain(
    private val owner: SessionLazyHolder<Any>
) : (d_2<Throwable>) -> d_2<Any> {

    /**
     * Builds one handler per call and applies it to every upstream error.
     */
    override fun invoke(upstream: d_2<Throwable>): d_2<Any> {
        val handler = UnauthorizedLogoutHandler(owner)
        return upstream.d(
            e_2<Throwable, d_2<Any>> { handler(it) },
            d_2.D,
            d_2.D
        )
    }

}
