/*
 * Wraps the app's SharedPreferences in three files: a main file read through preferences or
 * getPreferences, a debug file, and a device file owned by the inner DevicePreferences, which
 * holds identifiers, push tokens and campaign data. Lists and maps are stored as org.json strings,
 * read back through readJsonObject and written with putJsonObject. On construction the init block
 * moves four legacy device keys from the main file into the device file and deletes the originals.
 * It relies on devicePreferences already existing, which holds only because that property is
 * declared above the init block. Writes go through the core-ktx edit block, which applies
 * asynchronously by default.
 */
package app.models

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.support2.toIterable
import timber.log.Timber
import com.squareup.moshi.Moshi
import org.joda.time.DateTime
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

class AppPreferences (
    private val context: Context,
    apiUrl: String,
    val moshi: Moshi
) {
    companion object {
        // Legacy keys moved to the device preferences
        private const val KEY_APP_VERSION = "app_version"
        private const val KEY_DEVICE_IDENTIFIER = "device_identifier"
        private const val KEY_PUSH_TOKEN = "push_token"
        private const val KEY_DATE_TIME_OFFSET = "date_time_offset"

        /**
         * A missing key yields an empty JSONObject through the "{}" default, the same as the
         * instance extension readJsonObject further down.
         */
        fun readJsonObject(preferences: SharedPreferences, key: String) = JSONObject(preferences.getString(key, "{}"))

        fun writeJsonObject(editor: SharedPreferences.Editor, key: String, obj: JSONObject) {
            editor.putString(key, obj.toString())
        }
    }

    /**
     * label holds the lowercase stored form, but themePreference parses by uppercasing the stored
     * text to the constant name, not by matching label.
     */
    enum class Theme(val label: String) {
        LIGHT("light"),
        DARK("dark"),
        SYSTEM("system"),
    }

    /**
     * Exposed to Java callers as sharedPreferences(). It resolves to the same lazily opened file
     * as getPreferences, so the file is opened on first access and then reused.
     */
    @get:JvmName("sharedPreferences")
    val preferences: SharedPreferences get() = preferencesLazy.value

    fun debugPreferences(): SharedPreferences =
        context.applicationContext.getSharedPreferences("qoqa-preferences-debug", Context.MODE_PRIVATE)

    fun getPreferences() : SharedPreferences {
        return preferencesLazy.value
    }

    private val preferencesLazy = lazy {
        context.applicationContext.getSharedPreferences("qoqa-preferences", Context.MODE_PRIVATE)
    }

    /**
     * Builds a key per API URL: the template yields the literal text token_url followed by the URL
     * hash in braces. For example, if apiUrl.hashCode() is 12345 the key is token_url{12345}, so
     * each API base URL keeps its own stored token URL.
     */
    val tokenUrl = lazy {
        "${"token_url"}{${apiUrl.hashCode()}}"
    }

    /**
     * Must stay declared above the init block, because properties and init blocks run in textual
     * order and the migration writes through this instance.
     */
    val devicePreferences = DevicePreferences(context)

    /**
     * Declared inner so it can use the outer readJsonObject and putJsonObject extensions. Its
     * separate file keeps device-scoped values apart from the main preferences.
     */
    inner class DevicePreferences(context: Context) {

        private val preferencesName = "qoqa-preferences-device"
        val appVersionKey = "app_version"
        val deviceIdentifierKey = "device_identifier"
        val pushTokenKey = "push_token"
        val consentFirebaseMessagingKey = "consent_firebase_messaging"
        val consentFacebookSignInKey = "consent_facebook_sign_in"
        val pushTokenRegisteredKey = "push_token_registered"
        val dateTimeOffsetKey = "date_time_offset"
        val utmCampaignKey = "utm_campaign"
        val appsFlyerNotificationKey = "appsflyer_already_notification_subscription"
        val installReferrerKey = "install_referrer"
        val hasOfferNotificationKey = "has_offer_notification_subscriptions"
        val hasClickedCardNotificationsKey = "has_clicked_card_notifications"

        private val preferencesLazy = lazy {
            context.applicationContext.getSharedPreferences(
                preferencesName,
                Context.MODE_PRIVATE
            )
        }

        val preferences get() = preferencesLazy.value
        val appsFlyerNotifiedKey get() = appsFlyerNotificationKey
        fun sharedPreferences(): SharedPreferences = preferences
        fun deviceIdentifier(): String = getDeviceIdentifier()

        fun setHasOfferNotification(hasSubscription: Boolean) {
            preferences.edit { putBoolean(hasOfferNotificationKey, hasSubscription) }
        }

        // Resolved once per instance. A stored blank value counts as absent, in which case a
        // random UUID is generated, logged and persisted so that later launches reuse it.
        private val deviceIdentifierLazy = lazy {
            preferences.getString(deviceIdentifierKey, null)?.ifBlank { null }
                ?: UUID.randomUUID().toString().also {
                    Timber.d("New deviceIdentifier: $it")
                    preferences.edit {
                        putString(deviceIdentifierKey, it)
                    }
                }
        }

        fun getDeviceIdentifier(): String = deviceIdentifierLazy.value

        // A null version removes the key instead of storing a sentinel value.
        fun setAppVersion(version: Int?) {
            preferences.edit {
                if (version != null) {
                    putInt(appVersionKey, version)
                } else {
                    remove(appVersionKey)
                }
            }
        }

        fun getPushToken() = preferences.getString(pushTokenKey, null)

        fun setPushToken(token: String) {
            preferences.edit {
                putString(pushTokenKey, token)
            }
        }

        // Stores the token that was registered under its own key, separate from the current token
        // kept under pushTokenKey.
        fun setPushTokenRegistered(token: String) {
            preferences.edit {
                Timber.d("device_token successfully registered!")
                putString(pushTokenRegisteredKey, token)
            }
        }

        // A null offset clears the stored value.
        fun setDateTimeOffset(offset: Long?) {
            preferences.edit {
                if (offset != null) {
                    putLong(dateTimeOffsetKey, offset)
                } else {
                    remove(dateTimeOffsetKey)
                }
            }
        }

        // Stamps the campaign with the current time so getRecentUtmCampaign can expire it after 24
        // hours. Each call overwrites the previous entry.
        fun setUtmCampaign(campaign: String) {
            preferences.edit {
                val obj = JSONObject().apply {
                    put("date", DateTime().toString())
                    put("utm_campaign", campaign)
                }
                putJsonObject(utmCampaignKey, obj)
            }
        }

        // Returns the campaign only if it was stored less than 24 hours ago. For example, a
        // campaign stored at 10:00 and read at 09:00 the next day is returned, but read at 11:00
        // it gives null. The return inside also exits the whole function; otherwise run discards
        // the object and yields null, which also happens when the entry is missing.
        fun getRecentUtmCampaign(): String? {
            return preferences.readJsonObject(utmCampaignKey).also {
                if (it.has("date") && it.has("utm_campaign")) {
                    val date = DateTime.parse(it.getString("date"))
                    val compareTo = DateTime().minusHours(24)
                    if (date > compareTo) {
                        return it.getString("utm_campaign")
                    }
                }
            }.run { null }
        }
    }

    /**
     * Each step copies a legacy value into the device file under the same key name, so
     * DevicePreferences reads it directly, then removes it from the main file. A value that was
     * already moved is absent on later launches and is skipped.
     */
    init {
        // Device preferences migration
        Timber.d("Start transferring legacy preference...")

        // App version
        getPreferences().getInt(KEY_APP_VERSION, -1).let {
            // -1 is the read default, so only a stored non-negative version is migrated.
            if (it >= 0) {
                devicePreferences.setAppVersion(it)
                getPreferences().edit {
                    remove(KEY_APP_VERSION)
                }
                Timber.d("Done transferring KEY_APP_VERSION!")
            }
        }

        // Device identifier
        getPreferences().getString(KEY_DEVICE_IDENTIFIER, null)?.let {
            devicePreferences.preferences.edit {
                putString(KEY_DEVICE_IDENTIFIER, it)
            }
            getPreferences().edit {
                remove(KEY_DEVICE_IDENTIFIER)
            }
            Timber.d("Done transferring KEY_DEVICE_IDENTIFIER!")
        }

        // Push token
        getPreferences().getString(KEY_PUSH_TOKEN, null)?.let {
            devicePreferences.preferences.edit {
                putString(KEY_PUSH_TOKEN, it)
            }
            getPreferences().edit {
                remove(KEY_PUSH_TOKEN)
            }
            Timber.d("Done transferring KEY_PUSH_TOKEN!")
        }

        // Date time offset
        if (getPreferences().contains(KEY_DATE_TIME_OFFSET)) {
            devicePreferences.preferences.edit {
                putLong(KEY_DATE_TIME_OFFSET, getPreferences().getLong(KEY_DATE_TIME_OFFSET, 0))
            }

            getPreferences().edit {
                remove(KEY_DATE_TIME_OFFSET)
            }

            Timber.d("Done transferring KEY_DATE_TIME_OFFSET!")
        }

        Timber.d("Done transferring legacy preference!")
    }

    val forumTermsAccepted get() = preferences.getBoolean("forum_terms_accepted", false)

    fun setForumTermsAccepted(accepted: Boolean) {
        preferences.edit {
            putBoolean("forum_terms_accepted", accepted)
        }
    }

    /**
     * Entries may be plain user ID strings or objects with user_id and an optional pseudo; other
     * element types are skipped. The list is parsed fresh on every access.
     */
    val blockedUsers get() = ArrayList<BlockedUser>().apply {
        for (obj in preferences.getString("blocked_user_ids", "[]").let { JSONArray(it).toIterable() }) {
            when (obj) {
                is String -> BlockedUser(obj, null).let(::add)
                is JSONObject -> BlockedUser(obj.getString("user_id"), obj.optString("pseudo")).let(::add)
            }
        }
    }

    /**
     * Non-string entries are dropped, and a missing key reads as an empty array.
     */
    val shopsOrders get() = ArrayList<String>().apply {
        preferences.getString("shops_orders", "[]").let { JSONArray(it).toIterable() }.forEach {
            if (it is String) add(it)
        }
    }

    val universesOrders get() = ArrayList<String>().apply {
        preferences.getString("universes_orders", "[]").let { JSONArray(it).toIterable() }.forEach {
            if (it is String) add(it)
        }
    }

    fun setUniversesOrders(universes: ArrayList<String>) {
        preferences.edit {
            // Empty names are filtered out before serializing.
            putString("universes_orders", universes.filter { it.isNotEmpty() }.let { JSONArray(it).toString() })
        }
    }

    /**
     * The stored label is uppercased to match the enum name, so dark becomes DARK. A value that
     * matches no constant makes valueOf throw IllegalArgumentException.
     */
    val themePreference get() = preferences.getString("theme_preference", "system").let { Theme.valueOf((it ?: "system").uppercase()) }

    /**
     * guest_carts maps shop IDs to expiry date strings. Each call prunes expired entries, writes
     * the map back, and then reports whether shopId still has an unexpired cart. For example, {A:
     * past, B: future} leaves only B, so B gives true and A gives false. A null shopId returns
     * false without pruning.
     */
    fun getGuestCart(shopId: String?): Boolean {
        if (shopId == null) return false

        val obj = preferences.readJsonObject("guest_carts")

        // Keys are collected first so the object is not modified while its key iterator is in use.
        val removeCart = mutableListOf<String>()
        val keys = obj.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            if (DateTime(obj.getString(key)).isBeforeNow()) {
                removeCart.add(key)
                Timber.d("Remove guest cart for $key")
            }
        }
        removeCart.forEach { obj.remove(it) }

       preferences.edit {
            putJsonObject("guest_carts", obj)
        }

        return obj.has(shopId)
    }

    /**
     * Appends to a semicolon-separated list without checking for duplicates; a null pushId is
     * ignored.
     */
    fun addAskPushId(pushId: String?) {
        if (pushId == null) return

        preferences.edit {
            val pushsId = preferences.getString("ask_pushs_ids", "")?.split(";") ?: listOf()
            putString("ask_pushs_ids", (pushsId + pushId).joinToString(";"))
        }
    }

    /**
     * Android treats a null value in putString as removing the key.
     */
    fun setTokenUrl(tokenUrl: String?) {
        preferences.edit {
            putString(this@AppPreferences.tokenUrl.value, tokenUrl)
        }
    }

    /**
     * A null argument leaves any stored value unchanged.
     */
    fun setAreNotificationsGrouped(areGrouped: Boolean?) {
        preferences.edit {
            if (areGrouped != null) {
                putBoolean("are_notifications_grouped", areGrouped)
            }
        }
    }

    data class BlockedUser(
        val userId: String,
        val pseudo: String?,
    )

    internal fun SharedPreferences.readJsonObject(key: String) = JSONObject(
        getString (
            key,
            "{}"
        ),
    )

    internal fun SharedPreferences.Editor.putJsonObject(key: String, obj: JSONObject) {
        putString(key, obj.toString())
    }
}
