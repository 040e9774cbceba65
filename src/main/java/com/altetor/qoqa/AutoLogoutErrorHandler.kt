package com.altetor.qoqa

import android.os.Bundle
import org.koin.android.ext.android.getKoin
import app.models.UserModel
import app.support2.ViewUtils
import okhttp3.Response as ErrorResponse
import com.google.firebase.analytics.FirebaseAnalytics
import logging.Logger2

/**
 * Global handler for API errors.
 *
 * - HTTP 401 while the app is not in the foreground: log the user out
 */
class AutoLogoutErrorHandler(val app: QoqaApp) : (ErrorResponse) -> Unit {
  /**
   * Any other status, or a 401 received while in the foreground, is ignored.
   */
  override fun invoke(errorResponse: ErrorResponse) {
    val context = app

    // auto-logout only in background
    if (!ViewUtils.isAppInForeground(context) && errorResponse.code == 401) {
      val koin = app.getKoin()
      val user = koin.get<UserModel>()

      // logout
      if (user.cachedToken != null) {
        // Without a cached token nothing is logged or tracked, so an already signed-out user
        // triggers no event.
        Logger2.log("HTTP 401: logout")
        // Only the event name is recorded; the bundle is empty.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(app.applicationContext)
        firebaseAnalytics.logEvent("user_auto_logout", Bundle())
        user.logout()
      }
    }
  }
}
