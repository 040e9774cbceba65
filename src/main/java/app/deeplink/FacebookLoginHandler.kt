package app.deeplink

import app.models.AppPreferences
import app.models.UserModel

/**
 * Stand-in for the Facebook sign-in helper (a sign-in service, not rebuilt here): the screens that
 * offer the social log-in build it lazily from the user model and the preferences; nothing signs in
 * through it in this build.
 */
class FacebookLoginHandler(val userModel: UserModel, val preferences: AppPreferences)
