package net.torbeto

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import retrofit2.HttpException
import `as`.d_2

class UnauthorizedLogoutHandler(
    private val owner: SessionLazyHolder<Any>
) : (Throwable) -> d_2<Any> {

    /**
     * Logs out only on a 401 while a token is set. Other errors, or a 401 without a token, pass
     * through unchanged.
     */
    override fun invoke(thr: Throwable): d_2<Any> =
        if (thr is HttpException && thr.code() == 401 &&
            owner.session.token != null) {

            xy.a_2.a.b("HTTP 401: logout")
            // Logged before logout.
            FirebaseAnalytics.getInstance(owner.context).logEvent("user_auto_logout", Bundle())
            owner.session.logout()
            d_2.j(Any())
        }
        else d_2.c(thr)
}
