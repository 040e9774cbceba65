/*
 * Keeps the signed-in user's session: it reads the stored token from sessionStore preferences,
 * turns it into the authorization header for ApiService calls, and holds the current User in a
 * volatile field, a LiveData and a JSON copy under the "user" preference key. The login, Google,
 * provider and register calls all store the token through setTokenUrl and then call loadUser.
 * loadUser caches the token, restores the saved user, refetches it when it is older than five
 * minutes, and then runs refreshSessionData. Most profile changes go through saveUser, so the
 * field, the LiveData and the preferences stay in step. logout starts background coroutines to
 * clear local stores and server tokens, and only then resets the preferences and analytics state.
 */
package app.models

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import app.api.ApiService
import ch.altetor.api.json.Order
import app.deeplink.ActivityResultHolder
import app.deeplink.AnalyticsTracker
import app.device.toUuid
import app.entity.UserStatsEntity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.logging.Logger2
import app.login.VersionCodec
import app.database2.AddressService
import app.database2.BasketService
import app.database2.NotificationService
import app.database2.SessionService
import app.database2.LocationService
import app.support2.KoinHolder
import app.support2.ResultError
import app.support2.ResultSuccess
import app.support2.ViewUtils.parseErrors as apiErrors
import app.support2.metaMap
import app.support2.normalizeQuery
import app.support2.retryIO
import app.livedata.createLiveData
import app.util.toUserStatsEntity
import ch.altetor.api.body.CreateClaimBody
import ch.altetor.api.body.DeviceToken
import ch.altetor.api.body.DeviceTokenBody
import ch.altetor.api.body.GoogleLoginRequestJson
import ch.altetor.api.body.LoginRequestJson
import ch.altetor.api.body.UpdateUserPhoneBody
import ch.altetor.api.body.UserBody
import ch.altetor.api.body.UserPiqassoBody
import ch.altetor.api.body.ValidateUserPhoneBody
import ch.altetor.api.json.CustomerServiceWebsiteCategory
import ch.altetor.api.json.Purchase
import ch.altetor.api.json.PushTopic
import ch.altetor.api.json.UserOfferStockSubscription
import ch.altetor.api.json.UserShortToken
import ch.altetor.api.json.UserToken
import ch.altetor.api.json_api.Claim
import ch.altetor.api.json_api.User
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SavePasswordRequest
import com.google.android.gms.auth.api.identity.SignInPassword
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.altetor.qoqa.exceptions.NotConnectedException
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.koin.core.component.get
import retrofit2.HttpException
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.util.Locale
import kotlin.math.floor
import kotlin.math.max

/**
 * localUserStore keeps UserStatsEntity values through its observeLocation, saveLocation and
 * clearLocation calls. logout clears every store passed in here.
 */
class UserModel(
    private val context: Context,
    val api: ApiService,
    val sessionStore: AppPreferences,
    val appConfig: LanguageModel,
    private val analytics: AnalyticsTracker,
    private val localUserStore: LocationService,
    private val subscriptionStore: AddressService,
    private val basketStore: BasketService,
    private val wishlistStore: SessionService,
    private val notificationStore: NotificationService,
    private val authSession: ActivityResultHolder,
) {

    /**
     * Only loadUser sets this and only logout clears it. isLoggedIn needs both this and user to be
     * non-null.
     */
    var cachedToken: String? = null
        private set
    /**
     * Volatile because background coroutines on Dispatchers.Default write it through saveUser, and
     * other threads read it.
     */
    @Volatile var user: User? = null
    /**
     * MutableLiveData() starts with no value. The posted null reaches observers later, on the main
     * thread.
     */
    val userLiveData = MutableLiveData<User?>().apply { postValue(null) }
    val currentUser: LiveData<User?> = userLiveData

    /**
     * Runs once, at construction. Analytics is set for the current user, which is still null here
     * unless something has set it.
     */
    init {
        updateAnalytics()
        // LiveData.observe must be called on the main thread, so the language observer is added
        // only there. Each value it delivers registers the push token again.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            appConfig.languageLiveData.observe(ProcessLifecycleOwner.get(), Observer { registerDeviceToken() })
        } else {
            Logger2.d("Not foreground process")
        }
        // Starts a stats refresh that runs in the background and is not awaited. refreshStats logs
        // its own failures.
        CoroutineScope(Dispatchers.Default).launch { refreshStats() }
        // Registers the push token again only when a token exists and differs from the value saved
        // under pushTokenRegisteredKey. refreshSessionData makes the same check.
        val deviceInfo = sessionStore.devicePreferences
        val pushToken = deviceInfo.getPushToken()
        // register the push token again when it differs from the last registered one
        if (deviceInfo.preferences.getString(deviceInfo.pushTokenRegisteredKey, null) != pushToken && pushToken != null) {
            registerDeviceToken()
        }
    }

    /**
     * The second lambda maps any exception that escapes retryIO to ResultError(""). That includes
     * the NotConnectedException thrown when no token is stored. The third lambda stores fetched
     * stats through localUserStore.
     */
    val userStats = createLiveData(
        { localUserStore.observeLocation() },
        {
            try {
                retryIO(3) {
                    val authorization = getAuthorizationHeader() ?: throw NotConnectedException()
                    ResultSuccess(api.getUserStats(authorization, appConfig.currentLanguage).toUserStatsEntity())
                }
            } catch (e: Exception) {
                ResultError("")
            }
        },
        { stats: UserStatsEntity -> localUserStore.saveLocation(stats) }
    )

    /**
     * The property's default JVM getter would be getAuthorizationHeader() and clash with the
     * function of that name, so it is given another JVM name.
     */
    @get:JvmName("authorizationHeaderValue")
    val authorizationHeader: String? get() = getAuthorizationHeader()

    /** The order [reference] fetched again; no error goes with it. */
    suspend fun fetchOrder(token: String, reference: String): Pair<Order?, String?> = PaymentOrderFetch(this, token, reference).fetch()

    /** Reports the payment's [status] to the server: the order and error it answers. */
    suspend fun confirmPaymentStatus(token: String?, paymentId: String, status: ApiService.PaymentStatus, paymentName: String?,
                                     errorCode: Int?, cardId: String?, securityToken: String?): Pair<Order?, String?> =
        PaymentStatusRequest(this, token ?: "", paymentId, status, paymentName ?: "", errorCode, cardId ?: "", securityToken ?: "")()

    /**
     * Reads the token stored under the key held in sessionStore.tokenUrl. A stored abc gives Token
     * token="abc". Null means no token is stored.
     */
    fun getAuthorizationHeader(): String? =
        sessionStore.preferences.getString(sessionStore.tokenUrl.value, null)?.let { "Token token=\"$it\"" }

    /**
     * Throws NotConnectedException when there is no token. If the API document holds no user,
     * saveUser(null) clears the saved copy and "User is null" is thrown.
     */
    suspend fun fetchUser(): User {
        val authorization = getAuthorizationHeader() ?: throw NotConnectedException()
        retryIO { saveUser(api.getUser(authorization).get()) }
        if (user == null) throw Exception("User is null")
        return user as User
    }

    /**
     * Requires a stored token and throws a plain Exception otherwise. Every login path depends on
     * setTokenUrl having run first.
     */
    suspend fun loadUser(): User {
        // check token
        val token = sessionStore.preferences.getString(sessionStore.tokenUrl.value, null)
            ?: throw Exception()
        cachedToken = token
        // Saved JSON that fails to parse is removed and treated as no saved user.
        val userSaved = sessionStore.preferences.getString("user", null)
            ?.let { userJson -> try {
                sessionStore.moshi.adapter(User::class.java).fromJson(userJson)
            } catch (e: Exception) {
                sessionStore.preferences.edit().remove("user").apply()
                null
            } }
        // Called even with null. That posts null and removes the "user" key before the freshness
        // check.
        saveUser(userSaved)
        // -1 marks that no fetch time is stored. With a fetch at 12:00, a call at 12:04 returns
        // the cached user, while a call at 12:06 runs fetchUser.
        val lastFetch = sessionStore.preferences.getLong("user_updated_at", -1).takeIf { it != -1L }
            ?.let { DateTime(it) }
        // Both branches end in refreshSessionData, so analytics and push registration follow every
        // load.
        return if (user != null && lastFetch != null && lastFetch.plusMinutes(5).isAfterNow) {
            refreshSessionData()
            user as User
        } else {
            fetchUser().apply { refreshSessionData() }
        }
    }

    fun isLoggedIn(): Boolean = cachedToken != null && user != null

    /**
     * Merges the pushTopics lists of every returned item, treating a missing list as empty. An
     * empty result, no subscribed topic or any exception gives false. The header may be null here.
     */
    suspend fun isSubscribedToTopics(): Boolean = try {
        api.getPushTopics(getAuthorizationHeader(), appConfig.currentLanguage, sessionStore.devicePreferences.getDeviceIdentifier(), false)
            .map { it.pushTopics ?: emptyList<PushTopic>() }
            .fold(listOf<PushTopic>()) { acc, value -> acc + value }
            .let { topics -> if (topics.isEmpty()) false else  topics.any { it.pushSubscribed == true } }
    } catch (e: Exception) {
        Logger2.e(e)
        false
    }

    suspend fun login(
        login: String,
        password: String,
        captchaTokenProvider: () -> Deferred<String>,
        coroutineScope: CoroutineScope
    ): User {
        // Stores the token, loads the user and tracks login type 1 before checking for null, so
        // the tracking happens even when no token came back.
        val onSuccess: suspend (UserToken?) -> User = { userToken ->
            val loggedUser = userToken?.token?.let { token ->
                sessionStore.setTokenUrl(token)
                loadUser()
            }
            trackLogin(false, 1)
            if (loggedUser == null) throw Exception("User is null")
            val savePasswordRequest = SavePasswordRequest.builder()
                .setSignInPassword(SignInPassword(login, password))
                .build()
            coroutineScope.launch {
                // Launched in the caller's scope and not awaited, so saving the credential never
                // delays or fails the login. The Task it returns is ignored.
                Identity.getCredentialSavingClient(context).savePassword(savePasswordRequest)
            }
            loggedUser
        }
        // Any exception thrown inside onSuccess on the first try also reaches this catch.
        return try {
            val document = api.login(LoginRequestJson(
                LoginRequestJson.LoginUserJson(login, password),
                device = sessionStore.devicePreferences.getDeviceIdentifier().toUuid(),
                locale = appConfig.currentLanguage
            ))
            onSuccess(document.get())
        } catch (e: Exception) {
            // a 401 with error code 30 is retried once with a token from captchaTokenProvider
            if (e !is HttpException || e.code() != 401) throw e
            // Only a 401 whose parsed errors include code 30 leads to the captcha retry. Every
            // other error is thrown again unchanged.
            if (apiErrors(e).none { it.code == 30 }) throw e
            val captchaToken = captchaTokenProvider().await()
            // A null or blank captcha token rethrows the first 401 rather than sending a second
            // request.
            if (captchaToken.isNullOrBlank()) throw e
            // Sends the same request once more with captcha set. Errors from this attempt
            // propagate to the caller.
            val document = api.login(LoginRequestJson(
                LoginRequestJson.LoginUserJson(login, password),
                device = sessionStore.devicePreferences.getDeviceIdentifier().toUuid(),
                locale = appConfig.currentLanguage
            ).apply { captcha = captchaToken })
            onSuccess(document.get())
        }
    }

    /**
     * Sends accessToken as facebookToken. A null pvr falls back to "wwwqoqach". The
     * is_creating_account flag from the meta decides the new-user event, and a missing flag counts
     * as false. Tracking uses login type 2 and happens before the token check.
     */
    suspend fun loginWithProvider(accessToken: String, pvr: String?, tracking: String?): User {
        val document = api.loginWithFacebook(
            pvr ?: "wwwqoqach",
            LoginRequestJson(
                facebookToken = accessToken,
                device = sessionStore.devicePreferences.getDeviceIdentifier().toUuid(),
                sourceCampaign = tracking,
                locale = appConfig.currentLanguage
            )
        )
        trackLogin(document.metaMap()["is_creating_account"] as Boolean? ?: false, 2)
        val loggedUser = document.get()?.token?.let { token ->
            sessionStore.setTokenUrl(token)
            loadUser()
        }
        return loggedUser ?: throw Exception("User is null")
    }

    /**
     * Follows loginWithProvider, but sends an idToken to loginWithGoogle and tracks login type 3.
     */
    suspend fun loginWithGoogle(idToken: String, pvr: String?, tracking: String?): User {
        Logger2.d("idToken received")
        val document = api.loginWithGoogle(
            pvr ?: "wwwqoqach",
            GoogleLoginRequestJson(
                idToken,
                sessionStore.devicePreferences.getDeviceIdentifier().toUuid(),
                sourceCampaign = tracking,
                locale = appConfig.currentLanguage
            )
        )
        trackLogin(document.metaMap()["is_creating_account"] as Boolean? ?: false, 3)
        val loggedUser = document.get()?.token?.let { token ->
            sessionStore.setTokenUrl(token)
            loadUser()
        }
        return loggedUser ?: throw Exception("User is null")
    }

    /**
     * Each background step runs in its own new CoroutineScope and is not awaited, so logout
     * returns before the network calls finish.
     */
    fun logout() {
        val dispatcher = Dispatchers.Default
        CoroutineScope(dispatcher).launch {
            localUserStore.clearLocation()
            basketStore.clearBasket()
            subscriptionStore.clearAddresses()
            wishlistStore.clearSession()
            notificationStore.clearNotifications()
        }
        // The header and token are captured before setTokenUrl(null) below. The coroutines may run
        // after the token is cleared and would otherwise find nothing.
        val authHeader = getAuthorizationHeader() ?: ""
        CoroutineScope(dispatcher).launch {
            try {
                // Unregisters the push token with unlinkUser = true. An empty header is sent when
                // no token was stored, and failures are only logged.
                sessionStore.devicePreferences.getPushToken()?.let { pushToken ->
                    retryIO { api.unregisterDeviceToken(authHeader, pushToken, DeviceTokenBody(DeviceToken(pushToken, unlinkUser = true)), appConfig.currentLanguage, sessionStore.devicePreferences.getDeviceIdentifier()) }
                }
            } catch (e: Exception) {
                Logger2.e(e)
            }
        }
        val token = cachedToken
        val authorization = getAuthorizationHeader()
        CoroutineScope(dispatcher).launch {
            try {
                // The server token is deleted only when both the header and cachedToken existed at
                // logout time.
                if (authorization != null && token != null) api.deleteUserToken(authorization, token, appConfig.currentLanguage)
            } catch (e: Exception) {
                Logger2.e(e)
            }
        }

        // These resets run synchronously, so isLoggedIn is false as soon as logout returns.
        sessionStore.setTokenUrl(null)
        sessionStore.setForumTermsAccepted(false)
        sessionStore.setUniversesOrders(arrayListOf())
        cachedToken = null
        saveUser(null)
        FirebaseCrashlytics.getInstance().setUserId("")

        // Runs after saveUser(null), so the anonymous analytics branch applies.
        updateAnalytics()
        // The analytics session, if one exists, is reset on its own scope and dispatcher.
        analytics.trackerState.analytics?.let { session ->
            session.analyticsScope.launch(session.analyticsDispatcher) { session.reset() }
        }
        // Signs out the Google client built with default sign-in options. The returned Task is not
        // awaited.
        GoogleSignIn.getClient(context, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()).signOut()
    }

    /**
     * Sets the Crashlytics user id, using "" for a null id, refreshes analytics, and registers the
     * push token again only when it changed.
     */
    fun refreshSessionData() {
        user?.let { FirebaseCrashlytics.getInstance().setUserId(it.id ?: "") }
        updateAnalytics()
        val pushToken = sessionStore.devicePreferences.getPushToken()
        val deviceInfo = sessionStore.devicePreferences
        if (deviceInfo.preferences.getString(deviceInfo.pushTokenRegisteredKey, null) != pushToken && pushToken != null) {
            registerDeviceToken()
        }
    }


    /**
     * Never throws. A missing token or a failure after retryIO is logged, and the stored stats
     * stay as they were.
     */
    suspend fun refreshStats() {
        try {
           val token = getAuthorizationHeader() ?: throw Exception("Token is null !")
            retryIO(3) { localUserStore.saveLocation(api.getUserStats(token, appConfig.currentLanguage).toUserStatsEntity()) }
        } catch (e: Exception) {
            Logger2.e(e, "Exception during refresh stats")
        }
    }


    /**
     * The token comes from the document's meta, parsed as User.UserMeta with the Moshi instance
     * obtained through KoinHolder. If meta is missing or holds no token, "Token is null" is thrown
     * before anything is tracked.
     */
    suspend fun register(
        userName: String,
        password: String,
        pvr: String?,
        tracking: String?
    ): User {
        val document = api.registerUser(
            pvr ?: "wwwqoqach",
            UserBody(
                appConfig.currentLanguage,
                UserBody.UserJson(
                    email = userName,
                    password = password,
                    pseudo = null
                ),
                sessionStore.devicePreferences.getDeviceIdentifier().toUuid(),
                tracking,
                sessionStore.devicePreferences.getDeviceIdentifier()
            )
        )
        val meta = document.meta?.get(KoinHolder().get<Moshi>().adapter(User.UserMeta::class.java))
        val token = (meta as? User.UserMeta)?.token ?: throw Exception("Token is null")
        // Passing true fires the ACCOUNT_CREATE_SUCCESSFUL event in trackLogin.
        trackLogin(true, 1)
        sessionStore.setTokenUrl(token)
        return loadUser()
    }


    /**
     * Returns silently when there is no token. The unsubscribe event is tracked only after the API
     * call succeeds, with "" when pushCampaign is null.
     */
    suspend fun removePush(campaignName: String, pushCampaign: String?) {
       val authorization = getAuthorizationHeader() ?: return
        try {
            val installationId = sessionStore.devicePreferences.getDeviceIdentifier()
            api.unsubscribePushTopics(authorization, appConfig.currentLanguage, campaignName, installationId, "push")
            analytics.trackEvent(
                AnalyticsTracker.EventName.NOTIFICATION_UNSUBSCRIBE,
                AnalyticsTracker.EventParams(listOf(AnalyticsTracker.ParamName.NOTIFICATION_ID to (pushCampaign ?: "")))
            )
        } catch (e: Exception) {
            Logger2.e(e)
        }
    }

    /**
     * Does nothing without a push token. Otherwise the request is sent in the background, with an
     * empty header when no user token is stored, and failures are only logged.
     */
    fun registerDeviceToken() {
        val deviceToken = sessionStore.devicePreferences.getPushToken() ?: return
        with(DeviceToken(deviceToken)) {
            DeviceTokenBody(this)
        }.run {
            CoroutineScope(Dispatchers.Default).launch {
                try {
                    api.registerDeviceToken(getAuthorizationHeader() ?: "", this@run, appConfig.currentLanguage, sessionStore.devicePreferences.getDeviceIdentifier())
                } catch (e: Exception) {
                    Logger2.e(e)
                }
            }
        }
    }

    /**
     * Sets user-level global analytics params from the current user. The null branch resets them
     * to their anonymous values.
     */
    fun updateAnalytics() {
        user?.also {
            val id = it.id
            // setUserId is posted to analytics.handler rather than called on the current thread.
            analytics.handler.post { analytics.analytics.setUserId(id) }
            analytics.addGlobalParam(paramKey = "userLoggedIn", firebaseParamKey = "user_logged_in", value = "logged-in", logLocal = true)
            analytics.addGlobalParam(paramKey = "clientType", firebaseParamKey = "client_type", value = it.clientType ?: "", logLocal = true)
            analytics.addGlobalParam(paramKey = "user_email_hash", firebaseParamKey = "user_email_hash", value = it.userEmailHash ?: "", logLocal = true)

            analytics.addGlobalParam(paramKey = "notificationSettings", firebaseParamKey = "", value = it.notificationWebsiteNames?.joinToString(",") ?: "", logLocal = true)
            analytics.addGlobalParam(paramKey = "newsletterSettings", firebaseParamKey = "", value = it.newslettersWebsiteNames?.joinToString(",") ?: "", logLocal = true)

            // Reuses the paramKeys of the two calls above with other Firebase keys. Null flags are
            // sent as "false".
            analytics.addGlobalParam(paramKey = "notificationSettings", "notification_subscribed", it.offersNotificationSubscribed?.toString() ?: "false", true)
            analytics.addGlobalParam(paramKey = "newsletterSettings", "newsletter_subscribed", it.newsletterSubscribed?.toString() ?: "false", true)
        } ?: run {
            analytics.handler.post { analytics.analytics.setUserId("") }
            analytics.addGlobalParam("userLoggedIn", "user_logged_in", "anonymous", true)
            analytics.addGlobalParam("clientType", "client_type", "guest", true)
            // loginType is cleared only in the anonymous branch. For a logged-in user it keeps the
            // value set by trackLogin.
            analytics.addGlobalParam("loginType", "login_type", "", true)

            analytics.addGlobalParam("notificationSettings", "notification_subscribed", "false", true)
            analytics.addGlobalParam("newsletterSettings", "newsletter_subscribed", "false", true)
            analytics.addGlobalParam("user_email_hash", "user_email_hash", "", true)
        }
    }

    /**
     * Sends only the email. Only the email returned by the server is merged into the local user,
     * and only when one exists. The method returns the server's user, not the merged copy.
     */
    suspend fun updateEmail(email: String): User {
        val authorization = getAuthorizationHeader() ?: throw NotConnectedException()
        api.updateUser(authorization, UserBody(
            appConfig.currentLanguage,
            UserBody.UserJson(
                email = email
            ),
            sessionStore.devicePreferences.getDeviceIdentifier().toUuid()
        )).also { updated ->
            user?.also {
                val updatedUser = it.copy(
                    email = updated.email
                )
                androidx.activity.ResourceCopy.afterCopy(updatedUser, it)
                saveUser(updatedUser)
            }
            return updated
        }
    }

    /**
     * The locale is saved locally before the request. If the request throws, the local change
     * stays. On success the server's whole user replaces it.
     */
    suspend fun updateLanguage(): User {
        val authorization = getAuthorizationHeader() ?: throw NotConnectedException()
        user?.also {
            val updatedUser = it.copy(locale = appConfig.currentLanguage)
            androidx.activity.ResourceCopy.afterCopy(updatedUser, it)
            saveUser(updatedUser)
        }
        api.updateUser(authorization, UserBody(
            appConfig.currentLanguage,
            UserBody.UserJson(
                locale = appConfig.currentLanguage
            ),
            sessionStore.devicePreferences.getDeviceIdentifier().toUuid()
        )).also { saveUser(it) }.apply { return this }
    }

    /**
     * Like updateEmail, but only pseudo is merged from the response into the local user.
     */
    suspend fun updatePseudo(pseudo: String): User {
        val authorization = getAuthorizationHeader() ?: throw NotConnectedException()
        api.updateUser(authorization, UserBody(
            appConfig.currentLanguage,
            UserBody.UserJson(
                pseudo = pseudo
            ),
            sessionStore.devicePreferences.getDeviceIdentifier().toUuid()
        )).also { updated ->
            user?.also {
                val updatedUser = it.copy(
                    pseudo = updated.pseudo
                )
                androidx.activity.ResourceCopy.afterCopy(updatedUser, it)
                saveUser(updatedUser)
            }
            return updated
        }
    }

    suspend fun updatePiqassoDisplayName(displayName: String): User {
        val authorization = getAuthorizationHeader() ?: throw NotConnectedException()
        // The second body field is true only for a non-blank name, so a blank name sends false.
        val updated = api.updatePiqassoProfile(authorization, UserPiqassoBody(displayName, displayName.isNotBlank()))
        user?.also {
            val updatedUser = it.copy(piqassoDisplayName = updated.piqassoDisplayName)
            androidx.activity.ResourceCopy.afterCopy(updatedUser, it)
            saveUser(updatedUser)
        }
        return updated
    }

    /**
     * The user returned by the server replaces the saved user as a whole. validatePhone below does
     * the same.
     */
    suspend fun updatePhone(phone: String, sendCode: Boolean): User {
        val authorization = getAuthorizationHeader() ?: throw NotConnectedException()
        return api.updateUserPhone(authorization, UpdateUserPhoneBody(phone, sendCode), appConfig.currentLanguage)
            .also { saveUser(it) }
    }

    suspend fun validatePhone(code: String): User {
        val authorization = getAuthorizationHeader() ?: throw NotConnectedException()
        return api.validateUserPhone(authorization, ValidateUserPhoneBody(code), appConfig.currentLanguage)
            .also { saveUser(it) }
    }

    /**
     * Throws when there is no token or the picture cannot be decoded. It returns the user field
     * after saveUser, which is the server's response.
     */
    suspend fun updateAvatar(stream: InputStream): User? {
        val authorization = getAuthorizationHeader() ?: throw NotConnectedException()
        // decode the picture downsampled against a 300 px target size
        val bufferedStream = BufferedInputStream(stream, 131072)
        val bitmap = try {
            val options = BitmapFactory.Options()
            try {
                val boundsOptions = BitmapFactory.Options()
                boundsOptions.inJustDecodeBounds = true
                // reset only works if the bounds pass read no more than 131072 bytes since mark.
                // Otherwise reset throws an IOException, which is logged, and the default options
                // are used.
                bufferedStream.mark(131072)
                BitmapFactory.decodeStream(BufferedInputStream(bufferedStream), null, boundsOptions)
                bufferedStream.reset()
                val targetSize = 300.0
                // Uses the larger axis ratio, floored and never below 1. A 1200x900 picture gives
                // max(4, 3) = 4, about 300x225. A 500x400 picture gives floor(1.67) = 1, so no
                // downsampling. Failed bounds with outWidth -1 also give 1.
                options.inSampleSize = max(
                    1.0,
                    floor(max(boundsOptions.outWidth / targetSize, boundsOptions.outHeight / targetSize))
                ).toInt()
            } catch (e: IOException) {
                Logger2.e(RuntimeException(e))
            }
            BitmapFactory.decodeStream(bufferedStream, null, options)
        } finally {
            try {
                bufferedStream.close()
            } catch (e: IOException) {
                // a failure while closing is ignored
            }
        }
        if (bitmap == null) throw Exception("Image scaled is null")
        val output = ByteArrayOutputStream()
        // PNG is lossless, so Android ignores the quality value of 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
        val bytes = output.toByteArray()
        // The file name is built from the current time in milliseconds. The content is sent as a
        // base64 data URI.
        val userJson = UserBody.UserJson(
            avatar = UserBody.UserJson.Avatar(
                "avatar_" + System.currentTimeMillis() + ".jpg",
                "data:image/png;base64," + Base64.encodeToString(bytes, Base64.DEFAULT)
            )
        )
        saveUser(api.updateUser(authorization, UserBody(
            appConfig.currentLanguage,
            userJson,
            sessionStore.devicePreferences.getDeviceIdentifier().toUuid()
        )))
        return user
    }


    /**
     * Sets the volatile field, then posts to LiveData, which is allowed from any thread and
     * reaches observers later. Then it writes or removes the "user" JSON with an asynchronous
     * apply. Null clears all three.
     */
    fun saveUser(user: User?) {
        this.user = user
        userLiveData.postValue(user)
        with(sessionStore.preferences.edit()) {
            if (user == null) {
                remove("user")
            } else {
                putString("user", sessionStore.moshi.adapter(User::class.java).toJson(user))
           }
        }.apply()
    }

    /**
     * The login type numbers used here are 1 for password and register, 2 for provider and 3 for
     * Google. VersionCodec.nameOf turns each into the loginType param. The creation event is sent
     * only for new users, with SHOP_ID "all".
     */
    fun trackLogin(newUser: Boolean, loginType: Int) {
        val loginTypeName = VersionCodec.nameOf(loginType)
        analytics.addGlobalParam("loginType", "login_type", loginTypeName, true)
        if (newUser) analytics.trackEvent(AnalyticsTracker.EventName.ACCOUNT_CREATE_SUCCESSFUL,
            AnalyticsTracker.EventParams(AnalyticsTracker.ParamName.SHOP_ID, "all"))
    }


    /**
     * fetchUser saves the fresh user first. The param is then set under the "newsletter_settings"
     * key, and its value may be null.
     */
    suspend fun updateNewsletterSettings() {
        fetchUser().run {
            analytics.addGlobalParam("newsletterSettings", "newsletter_settings", newslettersWebsiteNames?.joinToString(","), true) }
    }

    /**
     * Returns the server's user without saving it, so the cached user is not changed.
     */
    suspend fun updatePassword(currentPassword: String?, password: String?): User {
        val authorization = getAuthorizationHeader() ?: throw Exception("Token is null")
        api.updateUser(authorization, UserBody(
            appConfig.currentLanguage,
            UserBody.UserJson(
                currentPassword = currentPassword,
                password = password
            ),
            sessionStore.devicePreferences.getDeviceIdentifier().toUuid()
        )).also { return it }
    }




    /**
     * Serializable, so it can be put into a Bundle or Intent. isImage is decided by the MIME
     * prefix, so "image/png" gives true and "video/mp4" false.
     */
    data class ClaimMediaUpload(
        val absolutePath: String,
        val fileName: String,
        val mimeType: String,
        val size: Long
    ): Serializable {
        val isImage: Boolean = mimeType.startsWith("image/")
        val filePath: String = absolutePath
    }

    /**
     * Each file is read fully into memory and sent as a base64 data URI with its MIME type
     * lowercased. firstName and lastName are not sent. The header may be null.
     */
    suspend fun createClaim(
        firstName: String?,
        lastName: String?,
        email: String?,
        message: String,
        category: CustomerServiceWebsiteCategory?,
        orderId: String?,
        mediaFiles: ArrayList<ClaimMediaUpload>
    ): Claim {
        val medias = mediaFiles.map {
            CreateClaimBody.Media(
                content = "data:${it.mimeType.lowercase(Locale.getDefault())};base64," +
                        Base64.encodeToString(File(it.absolutePath).readBytes(), Base64.DEFAULT),
                filename = it.fileName
            )
        }

        // Local files are deleted only after the request succeeds. If it throws, or a file cannot
        // be read, they stay on disk.
        api.createClaim(getAuthorizationHeader(), CreateClaimBody(
            orderReference = orderId,
            categoryId = category?.category?.id,
            salesTeamId = category?.salesTeam?.id,
            mainCategory = category?.category?.type?.name,

            media = medias,
            email = email?.trim(),
            message = message.trim()
        ), appConfig.currentLanguage).also { for (media in mediaFiles) File(media.absolutePath).delete() }.apply { return this }
    }

    /**
     * The NOTIFICATION_SUBSCRIBE event with id "extra_stock" is tracked only after the
     * subscription call succeeds.
     */
    suspend fun subscribeStockNotification(offerId: String): UserOfferStockSubscription {
        val authorization = getAuthorizationHeader() ?: throw NotConnectedException()
        api.subscribeOfferStock(authorization, offerId).also {
            analytics.trackEvent(AnalyticsTracker.EventName.NOTIFICATION_SUBSCRIBE, AnalyticsTracker.EventParams(
                listOf(AnalyticsTracker.ParamName.NOTIFICATION_ID to "extra_stock")
            ))
        }.apply { return this }
    }

    /**
     * The year is padded to at least two digits, so 7 becomes "07" and 123 stays "123". offset is
     * sent as a string, type goes through normalizeQuery, and a null purchases list becomes empty.
     */
    suspend fun getPurchases(
        universeId: Int,
        status: Collection<String>?,
        offset: Int?,
        year: Int?,
        type: String?,
        number: Int?,
        filtered: Boolean
    ): List<Purchase> {
        val authorization = getAuthorizationHeader() ?: throw Exception("No token !")
        return api.getPurchases(
            authorization, appConfig.currentLanguage, universeId, status?.toTypedArray(),
            offset?.toString(),
            year?.run { "%02d".format(this) },
            type?.run { normalizeQuery(this) },
            number,
            filtered
        ).purchases.orEmpty().apply { return this }
    }

    /**
     * Throws NotConnectedException without a stored token. Otherwise it returns the API's short
     * token unchanged.
     */
    suspend fun fetchShortToken(): UserShortToken {
        val auth = getAuthorizationHeader() ?: throw NotConnectedException()
        return api.createUserShortToken(auth)
    }
}
