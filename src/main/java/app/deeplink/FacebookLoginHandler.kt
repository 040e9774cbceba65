package app.deeplink

import androidx.activity.result.ActivityResultRegistryOwner
import android.app.Activity
import app.models.AppPreferences
import app.models.UserModel
import com.facebook.CallbackManager
import io.reactivex.disposables.CompositeDisposable

/**
 * Stand-in for the Facebook sign-in helper (a sign-in service, not rebuilt here): the screens that
 * offer the social log-in build it lazily from the user model and the preferences; nothing signs in
 * through it in this build, so registering and logging in do nothing.
 */
class FacebookLoginHandler(val userModel: UserModel, val preferences: AppPreferences) {
    /** Sent along with a sign-in, as [GoogleSignInHelper.pendingLoginSecret] is. */
    var pendingLoginSecret: String? = null

    val callbackManager: CallbackManager = CallbackManager.Factory.create()

    val disposables = CompositeDisposable()

    fun registerCallback(activity: Activity) {}

    fun logIn(owner: ActivityResultRegistryOwner) {}
}
