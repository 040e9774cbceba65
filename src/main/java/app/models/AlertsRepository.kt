/*
 * Manages the user's push and newsletter topic subscriptions and notification grouping settings,
 * keeping the server, the local database and shared preferences in step. Each subscribe or
 * unsubscribe call first sets a local flag through pushTopicService, then calls the API and writes
 * the returned topic kinds to the database through savePushTopicInDB. If anything in that sequence
 * throws, the flag is restored and the exception is rethrown. pushTopicKinds exposes the stored
 * kinds as LiveData, with the API as the remote source. Grouping settings are read from or written
 * to the server and mirrored into preferences, which getAreNotificationsGrouped then uses as a
 * cache.
 */
package app.models

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.map
import app.api.ApiService
import app.database2.AddressService
import app.database2.BasketService
import app.deeplink.AnalyticsTracker
import app.entity.PushTopicKindEntity
import app.entity.PushTopicSubscriptionEntity
import app.livedata.createLiveData
import app.support2.ResultError
import app.support2.ResultSuccess
import app.support2.retryIO
import ch.altetor.api.json.NotificationsConfig
import ch.altetor.api.json.PushTopicKind
import com.altetor.qoqa.exceptions.NotConnectedException

class AlertsRepository(
    private val api: ApiService,
    private val languageModel: LanguageModel,
    private val preferences: AppPreferences,
    private val session: UserModel,
    private val notificationSubscriber: AnalyticsTracker,
    private val localDatabase: BasketService,
    val pushTopicService: AddressService,
    private val context: Context,
) {
    /**
     * Three topic ids that addDefaultNotification flags locally one by one and then subscribes
     * together as one array in a single request.
     */
    private val defaultTopicIds =
        arrayOf(
            "1",
            "18",
            "19",
        )

    /**
     * LiveData built by createLiveData from three lambdas: a database observation, an API fetch,
     * and a save step that stores a received list through savePushTopicInDB.
     */
    val pushTopicKinds =
        createLiveData({
            // Local source: the stored push topic kinds mapped back to API models
            localDatabase.observeBasket().map(
                PushTopicKindMapper()::apply)
        }, {
            // Remote source: any failure yields an error result with an empty message
            try {
                // The last argument is false, the same value that makes getPushTopicsKind store
                // its result in the database.
                retryIO { ResultSuccess(api.getPushTopics(
                    session.authorizationHeader,
                    languageModel.currentLanguage,
                    preferences.devicePreferences.getDeviceIdentifier(),
                    false
                )) }
            } catch (e: Exception) {
                ResultError("")
            }
        }, { savePushTopicInDB(it) })



    /**
     * Calls updateAddress with true for each default id, then subscribes all of them as push
     * topics in one request and stores the result. The save is inside the try, so a failing
     * request or a failing save resets all three ids to false before the exception propagates.
     */
    suspend fun addDefaultNotification(): List<PushTopicKind> {
        defaultTopicIds.forEach { pushTopicService.updateAddress(it, true) }
        try {
            val topics = api.subscribePushTopics(
                session.authorizationHeader,
                languageModel.currentLanguage,
                defaultTopicIds,
                preferences.devicePreferences.getDeviceIdentifier(),
                "push"
            )
            savePushTopicInDB(topics)
            return topics
        } catch (e: Exception) {
            defaultTopicIds.forEach { pushTopicService.updateAddress(it, false) }
            throw e
        }
    }

    /**
     * Same pattern as addPushTopic, but uses saveAddress instead of updateAddress and sends
     * "newsletter" as the channel argument.
     */
    @Throws(Exception::class)
    suspend fun addNewsletter(topicId: String): List<PushTopicKind> {
        pushTopicService.saveAddress(topicId, true)

        try {
            val topics = api.subscribePushTopics(
                session.authorizationHeader,
                languageModel.currentLanguage,
                arrayOf(topicId),
                preferences.devicePreferences.getDeviceIdentifier(),
                "newsletter"
            )
            savePushTopicInDB(topics)
            return topics
        } catch (e: Exception) {
            pushTopicService.saveAddress(topicId, false)
            throw e
        }
    }

    @Throws(Exception::class)
    suspend fun addPushTopic(topicId: String): List<PushTopicKind> {
        pushTopicService.updateAddress(topicId, true)
        try {
            val topics = api.subscribePushTopics(
                session.authorizationHeader,
                languageModel.currentLanguage,
                arrayOf(topicId),
                preferences.devicePreferences.getDeviceIdentifier(),
                "push"
            )
            savePushTopicInDB(topics)

            // Searches the topics of every returned kind for the requested id to get its
            // identifier for analytics. If the topic or its identifier is missing, the event is
            // still sent with an empty identifier.
            val pushTopic = topics.flatMap { it.pushTopics ?: listOf() }.find { it.id == topicId }
            val identifier = pushTopic?.identifier ?: ""
            notificationSubscriber.trackEvent(
                AnalyticsTracker.EventName.NOTIFICATION_SUBSCRIBE,
                AnalyticsTracker.EventParams(
                    listOf(AnalyticsTracker.ParamName.NOTIFICATION_ID to identifier)))

            return topics
        } catch (e: Exception) {
            pushTopicService.updateAddress(topicId, false)
            throw e
        }
    }

    /**
     * Example trace: with true, the server is always asked. With false and the key present, the
     * stored preference is returned. With false and no key, the server is asked, and
     * getNotificationConfig also stores the key for next time. A null isGrouped counts as false.
     */
    @Throws(Exception::class)
    suspend fun getAreNotificationsGrouped(didUpdateNewValue: Boolean): Boolean {
        return if (didUpdateNewValue) {
            getNotificationConfig().isGrouped == true
        } else if (preferences.getPreferences().contains("are_notifications_grouped")) {
            preferences.getPreferences().getBoolean("are_notifications_grouped", false)
        } else {
            getNotificationConfig().isGrouped == true
        }
    }

    /**
     * With no authorization header it throws NotConnectedException without calling the API.
     * Otherwise it stores the returned isGrouped in preferences, with null stored as false.
     */
    @Throws(Exception::class)
    suspend fun getNotificationConfig(): NotificationsConfig {
        return if (session.authorizationHeader != null) {
            api.getNotificationsConfig(session.authorizationHeader!!).also {
                preferences.setAreNotificationsGrouped(it.isGrouped ?: false)
            }
        } else {
            throw NotConnectedException(0)
        }
    }

    /**
     * When updateLocationInfo is true, the fetched list is returned but not stored, so the
     * database keeps its previous contents.
     */
    @Throws(Exception::class)
    suspend fun getPushTopicsKind(updateLocationInfo: Boolean): List<PushTopicKind> {
        val topics = api.getPushTopics(
            session.authorizationHeader,
            languageModel.currentLanguage,
            preferences.devicePreferences.getDeviceIdentifier(),
            updateLocationInfo
        )
        if (!updateLocationInfo) {
            savePushTopicInDB(topics)
        }
        return topics
    }

    /**
     * True only when at least one stored topic with identifier "website_offer" has pushSubscribed
     * equal to true. A null flag counts as not subscribed, and having no such topic gives false.
     */
    suspend fun hasOfferNotificationSubscription(): Boolean {
        val pushTopics = pushTopicService.fetchAddress().filter { it.pushTopicIdentifier == "website_offer" }

        return if (pushTopics.isNullOrEmpty()) {
            false
        } else {
            pushTopics.any { it.pushSubscribed == true }
        }
    }

    /**
     * Reads only the local table, so the answer depends on what was last stored rather than on the
     * server.
     */
    suspend fun isNotSubscribedToAnyTopic(): Boolean {
        return pushTopicService.fetchAddress().isNullOrEmpty()
    }

    /**
     * Mirror of addNewsletter: the flag is set to false before the unsubscribe request and set
     * back to true if the request or the save throws.
     */
    @Throws(Exception::class)
    suspend fun removeNewsletter(topicId: String): List<PushTopicKind> {
        pushTopicService.saveAddress(topicId, false)
        try {
            val topics: List<PushTopicKind> =
                api.unsubscribePushTopics(
                    session.authorizationHeader,
                    languageModel.currentLanguage,
                    topicId,
                    preferences.devicePreferences.getDeviceIdentifier(),
                    "newsletter"
                )
            savePushTopicInDB(topics)
            return topics
        } catch (e: Exception) {
            pushTopicService.saveAddress(topicId, true)
            throw e
        }
    }

    /**
     * Mirror of addPushTopic: the flag is set to false via updateAddress first and set back to
     * true on any exception.
     */
    @Throws(Exception::class)
    suspend fun removePushTopic(topicId: String): List<PushTopicKind> {
        pushTopicService.updateAddress(topicId, false)
        try {
            val topics: List<PushTopicKind> =
                api.unsubscribePushTopics(
                    session.authorizationHeader,
                    languageModel.currentLanguage,
                    topicId,
                    preferences.devicePreferences.getDeviceIdentifier(),
                    "push"
                )
            savePushTopicInDB(topics)
            return topics
        } catch (e: Exception) {
            pushTopicService.updateAddress(topicId, true)
            throw e
        }
    }

    /**
     * Kinds are stored with their list position as the index; for example, kinds [A, B] get 0 and
     * 1. removeBasketEntries then receives the identifiers of every received kind, with null
     * identifiers sent as empty strings. The nested topics follow the same add-then-remove order,
     * keyed by topic id.
     */
    private suspend fun savePushTopicInDB(topics: List<PushTopicKind>) {
        // Persist the push topic kinds first, then their push topics
        localDatabase.addBasketEntries(ArrayList(topics.mapIndexed { index: Int, pushTopicKind: PushTopicKind ->
            PushTopicKindEntity(
                pushTopicKind.name,
                index,
                pushTopicKind.identifier ?: ""
            )
        }))
        localDatabase.removeBasketEntries(ArrayList(topics.map { it.identifier.orEmpty() }))

        val addressList =
            topics.flatMap {
                // A kind with null pushTopics contributes no rows. Each row carries its parent
                // kind's identifier as the last argument, and a null topic id is stored as "0".
                it.pushTopics?.map { pushTopic ->
                    PushTopicSubscriptionEntity(
                        pushTopic.id ?: "0",
                        pushTopic.name,
                        pushTopic.identifier,
                        pushTopic.description,
                        pushTopic.onboardingTitle,
                        pushTopic.onboardingEmoji,
                        pushTopic.pictogramUrl,
                        pushTopic.websiteId,
                        pushTopic.websiteIdentifier,
                        pushTopic.websiteName,
                        pushTopic.newsletterEnabled,
                        pushTopic.newsletterSubscribed,
                        pushTopic.pushEnabled,
                        pushTopic.pushSubscribed,
                        pushTopic.title,
                        pushTopic.content,
                        it.identifier
                    )
                } ?: listOf()
            }

        pushTopicService.addAddresses(ArrayList(addressList))
        pushTopicService.removeAddresses(ArrayList(addressList.map { it.pushTopicId }))


        // Check if user has subscribed to offer notification
        val subscribedPushTopics = topics.filter { it.identifier.equals("website_offer") }.flatMap { it.pushTopics ?: emptyList() }
        val hasOfferNotificationSubscription = subscribedPushTopics.any { it.pushSubscribed == true }
        if (!hasOfferNotificationSubscription) {
            preferences.devicePreferences.setHasOfferNotification(hasOfferNotificationSubscription)
        }
    }

    /**
     * Sends the requested grouping and stores the server's returned isGrouped in preferences, not
     * the requested value. It throws NotConnectedException before any request when there is no
     * session header.
     */
    @Throws(Exception::class)
    suspend fun setIsGroupedNotificationConfig(isGrouped: Boolean): NotificationsConfig {
        return if (session.authorizationHeader != null) {
            api.updateNotificationsConfig(session.authorizationHeader!!, isGrouped).also {
                preferences.setAreNotificationsGrouped(it.isGrouped ?: false)
            }
        } else {
            throw NotConnectedException(0)
        }
    }

    suspend fun showWarningNotificationConfig(): Boolean {
        // Without an offer notification subscription no warning is shown
        if (hasOfferNotificationSubscription()) {
            // Before Android 13 (API 33, TIRAMISU) notifications need no runtime permission, so
            // the permission counts as granted.
            val hasPermissions =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ContextCompat.checkSelfPermission(
                        context,
                        android.Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                } else true

            val hasPermissionsOnSystemLevel = NotificationManagerCompat.from(context).areNotificationsEnabled()
            // The warning shows if either check fails. For example, a granted runtime permission
            // with notifications turned off in system settings gives !true || !false = true.
            val isShowWarning = !hasPermissions || !hasPermissionsOnSystemLevel

            return isShowWarning
        } else {
            return false
        }
    }

    /**
     * Stores a flag under "stop_displaying_group_notifications_card". The core-ktx edit extension
     * applies the change asynchronously by default.
     */
    fun dismissGroupNotificationsCard() {
        preferences.getPreferences().edit {
            putBoolean("stop_displaying_group_notifications_card", true)
        }
    }
}
