package app.models

import logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocaleChangeListener(private val userModel: UserModel) : (String) -> Unit {
    override fun invoke(newLocale: String) {
        // when user is logged in, and locale is not equal with a user preference
        // then send updated preferences to server
        if (userModel.authorizationHeader != null && userModel.user?.locale != newLocale) {
            // Runs on the IO dispatcher in a new scope, so the caller never waits and failures are
            // only logged.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    userModel.updateLanguage()
                } catch (e: Exception) {
                    Logger2.log.d(e)
                }
            }
        }
    }
}
