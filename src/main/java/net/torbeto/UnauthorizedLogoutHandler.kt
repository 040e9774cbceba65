/*
 * Maps one error from a retryWhen stream either to a single signal, after logging the user out, or
 * back to the same error.
 */
package net.torbeto

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import retrofit2.HttpException
import io.reactivex.Flowable
import timber.log.Timber

class UnauthorizedLogoutHandler(
    private val owner: SessionLazyHolder<Any>
) : (Throwable) -> Flowable<Any> {

    /**
     * Logout happens only for a 401 HttpException while the session has an authorization header,
     * and anything else is re-raised unchanged.
     */
    override fun invoke(thr: Throwable): Flowable<Any> =
        if (thr is HttpException && thr.code() == 401 &&
            owner.session.getAuthorizationHeader() != null) {

            Timber.d("HTTP 401: logout")
            FirebaseAnalytics.getInstance(owner.context).logEvent("user_auto_logout", Bundle())
            owner.session.logout()
            // Emitting one item makes retryWhen resubscribe to the upstream.
            Flowable.just(Any())
        }
        else Flowable.error(thr)
}
