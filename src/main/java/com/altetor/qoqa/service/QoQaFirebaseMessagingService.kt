/*
 * Receives Firebase Cloud Messaging token changes and data messages, and turns the messages into
 * system notifications. A token change reaches the API on a background coroutine only when a user
 * is signed in, and the token is then always stored locally. Each incoming data payload is routed
 * by its keys to one of three nested helpers: an offer preview, a comment reply with an inline
 * reply action, or a generic message. The offer and generic helpers post a text-only notification
 * at once. They then queue a network-bound WorkManager job, unique per notification, whose input
 * carries everything needed to show that notification again.
 */
package com.altetor.qoqa.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.api.ApiService
import ch.altetor.api.body.DeviceToken
import ch.altetor.api.body.DeviceTokenBody
import ch.altetor.api.json_api.Comment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.altetor.qoqa.views.activities.MainActivity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import app.models.AppPreferences as Preferences
import app.models.UserModel as UserSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import org.joda.time.DateTime
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import java.io.Serializable
import java.util.Collections
import kotlin.random.Random

/**
 * Koin resolves the three dependencies lazily through inject(), on their first use inside the
 * callbacks.
 */
class QoQaFirebaseMessagingService : FirebaseMessagingService() {
    val apiService: ApiService by inject()
    val preferences: Preferences by inject()
    val userSession: UserSession by inject()

    override fun onCreate() {
        super.onCreate()
        val pushSettings = preferences.devicePreferences
        // Consent defaults to true when the key is missing. The current token is routed through
        // onNewToken, so registration also runs each time the service starts, not only when
        // Firebase rotates the token.
        if (pushSettings.preferences.getBoolean(pushSettings.consentFirebaseMessagingKey, true)) {
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token -> onNewToken(token) }
        }
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)

        Logger.log("Firebase - New token: $newToken")

        // A null header means no signed-in user. In that case no API call is made, but the token
        // is still saved locally at the end.
        val userToken = userSession.getAuthorizationHeader()

        if (userToken != null) {
            // The stored token is read before setPushToken below overwrites it, so this is the
            // previous token. If one exists, it is passed alongside the new token body to
            // unregisterDeviceToken; otherwise the new token is registered from scratch.
            val oldToken = preferences.devicePreferences.getPushToken()
            if (oldToken != null) {
                val deviceToken = DeviceToken(token = newToken)
                val tokenToUpdate = DeviceTokenBody(deviceToken)

                // Update the token on the API, then remember it as registered
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        apiService.unregisterDeviceToken(
                            userToken,
                            oldToken,
                            tokenToUpdate,
                            deviceId = preferences.devicePreferences.getDeviceIdentifier(),
                            locale = userSession.appConfig.currentLanguage
                        )
                        // This is reached only if the API call did not throw, so the registered
                        // marker tracks the last token the server accepted.
                        preferences.devicePreferences.setPushTokenRegistered(newToken)
                    } catch (e: Exception) {
                        // A failure is only logged. Nothing retries it and the registered marker
                        // keeps its old value.
                        Logger.logError(e)
                    }
                }
            } else {
                val pushToken = DeviceToken(token = newToken)
                val deviceTokenBody = DeviceTokenBody(pushToken)
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        apiService.registerDeviceToken(
                            userToken,
                            deviceTokenBody,
                            deviceId = preferences.devicePreferences.getDeviceIdentifier(),
                            locale = userSession.appConfig.currentLanguage
                        )
                        preferences.devicePreferences.setPushTokenRegistered(newToken)
                    } catch (e: Exception) {
                        Logger.logError(e)
                    }
                }
            }
        }

        // Store the new device token locally
        preferences.devicePreferences.setPushToken(newToken)
    }

    /**
     * The offer_preview key takes precedence over message. A payload with neither key posts no
     * notification, but the broadcast at the end is still sent.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        Logger.log("New message! \\o/ \n" + remoteMessage.data)
        val data = remoteMessage.data

        try {
            if (data.containsKey("offer_preview")) {
                OfferPreviewHelper.handleOfferPreview(
                    this,
                    JSONObject(data["offer_preview"] ?: "{}")
                )
            } else if (data.containsKey("message")) {
                if (data["category"] == "comment_reply") {
                    // The reply path passes no earlier replies and resolves the user session from
                    // Koin at call time.
                    CommentReplyNotifier.showCommentReply(this, data, emptyList(), get<UserSession>())
                } else {
                    PushNotificationHelper.handleMessage(this, data)
                }
            }
        } catch (e: Exception) {
            // Any failure, including a missing JSON key or a bad number, is reported to
            // Crashlytics and logged instead of crashing the service.
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger.logError(e)
        }
        // This is sent after every message, whether the notification was shown or the handling
        // failed.
        sendBroadcast(Intent("QoQaFirebaseMessagingService::onMessageReceived"))
    }

    object OfferPreviewHelper {
        @Throws(JSONException::class)
        fun handleOfferPreview(context: Context, json: JSONObject) {
            // All six keys are required, because JSONObject.getString throws when any one of them
            // is absent.
            val offerId = json.getString("offer_id")
            val websiteId = json.getString("website_id")
            val title = json.getString("title")
            val body = json.getString("content")
            val imageUrl = json.getString("image_url")
            // An empty big image URL falls back to the regular one. For example, "" becomes null
            // through ifEmpty, and the elvis operator then picks imageUrl.
            val bigImageUrl = json.getString("big_image_url").ifEmpty { null } ?: imageUrl

            // Show the notification right away, the image is added once downloaded
            showOfferPreview(context, offerId, websiteId, title, body, null)

            val inputData = workDataOf(
                "offer_id" to offerId,
                "website_id" to websiteId,
                "title" to title,
                "content" to body,
                "image_url" to imageUrl,
                "big_image_url" to bigImageUrl
            )

            // The unique work name is keyed by offer id. A second push for offer 42 therefore
            // cancels and replaces a still-pending "download_offer_preview_42" job instead of
            // queueing a second download.
            WorkManager.getInstance(context).cancelUniqueWork("download_offer_preview_$offerId")

            // The job waits until any network connection is available before it runs.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val workRequest = OneTimeWorkRequest
                .Builder(DownloadImageOfferNotificationWorker::class.java)
                .setInputData(inputData)
                .setConstraints(constraints)
                .build()

            WorkManager.getInstance(context)
                .enqueueUniqueWork("download_offer_preview_$offerId", ExistingWorkPolicy.REPLACE, Collections.singletonList(workRequest))
        }

        fun showOfferPreview(context: Context, offerId: String?, websiteId: String?, title: String?, body: String?, image: Bitmap?) {
            // The notification id is the numeric offer id. A non-numeric id such as "abc" gives
            // -1, so all such offers share one notification slot and replace one another.
            val notificationId = offerId?.toIntOrNull() ?: -1

            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("preview_offer", offerId)
            intent.putExtra("website_id", websiteId)
            intent.putExtra("pushable_type", "Offer")
            intent.putExtra("pushable_id", offerId)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // From Android S on, a PendingIntent must state its mutability explicitly, so
            // FLAG_MUTABLE is added there. FLAG_CANCEL_CURRENT discards any earlier matching
            // PendingIntent.
            var intentPostFlags = PendingIntent.FLAG_CANCEL_CURRENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                intentPostFlags = PendingIntent.FLAG_MUTABLE or intentPostFlags
            }
            // The request code is the notification id, which keeps the tap intents of different
            // numeric offers apart. PendingIntent matching ignores extras.
            val pIntent = PendingIntent.getActivity(context, notificationId, intent, intentPostFlags)

            val cancelJobIntent = Intent(context, CancelJobService::class.java)
            // The delete intent carries the same unique work name as the download job queued in
            // handleOfferPreview, and it fires when the user dismisses the notification.
            cancelJobIntent.putExtra("job_tag", "download_offer_preview_$offerId")
            val pendingIntentCancel = PendingIntent.getBroadcast(
                context, notificationId,
                cancelJobIntent, intentPostFlags
            )

            with(
                NotificationCompat.Builder(
                    context,
                    "offer_preview"
                )
            ) {
                setSmallIcon(ch.alpsoft.qoqa.ui.R.drawable.icon_notif_q)
                setContentTitle(title)
                setContentText(body)
                setContentIntent(pIntent)
                setDeleteIntent(pendingIntentCancel)
                setAutoCancel(true)
                setColor(ContextCompat.getColor(context, ch.alpsoft.qoqa.ui.R.color.colorAccent))

                // On the first call the image is null, so the notification has only a title and
                // text. The bigLargeIcon(null) call hides the large icon while the notification is
                // expanded.
                if (image != null) {
                    setStyle(
                        NotificationCompat.BigPictureStyle()
                            .setBigContentTitle(title)
                            .setSummaryText(body)
                            .bigPicture(image)
                            .bigLargeIcon(null as Bitmap?)
                    )
                }

                // Priority and lights apply to devices before Android O. On O and later, the
                // settings of the offer_preview channel govern instead.
                this.setPriority(Notification.PRIORITY_HIGH)
                setLights(ContextCompat.getColor(context, ch.alpsoft.qoqa.ui.R.color.colorAccent), 400, 2000)
                setLargeIcon(image)
                this.setChannelId("offer_preview")
                // If the same id is notified again, for example with the image added, it updates
                // silently instead of alerting a second time.
                setOnlyAlertOnce(true)

                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .notify(notificationId, build())
            }
        }
    }

    object PushNotificationHelper {
        fun handleMessage(context: Context, data: Map<String, String>) {
            // A numeric "id" is used as the id, so "123" gives 123. A present but non-numeric id
            // gives 0, and a missing id gives a random int.
            val notificationId = data["id"]?.let { it.toIntOrNull() ?: 0 } ?: Random.nextInt()
            val imageUrl = data["image_url"]

            val notificationData = NotificationData(
                notificationId = notificationId,
                title = data["title"],
                content = data["message"],
                actionUrl = data["action_url"],
                pushableId = data["id"],
                pushableType = data["pushable_type"],
                imageUrl = imageUrl,
            )

            // This is shown immediately without an image, so the user sees the message even if the
            // download never runs.
            this.showNotification(context, notificationData, null)

            // Only payloads that carry image_url queue a download. The whole NotificationData is
            // serialized to one JSON string with Moshi, so it travels as a single input entry of
            // the work.
            imageUrl?.let { url ->
                val adapter: Moshi =
                    Moshi.Builder()
                        .build()
                val notificationDataAdapter: JsonAdapter<NotificationData> =
                    adapter.adapter(NotificationData::class.java)
                val kp =
                    notificationDataAdapter.toJson(notificationData)

                val inputData = workDataOf("notificationData" to kp)

                // The same cancel-then-REPLACE pattern keyed by notification id means a repeated
                // push replaces a pending download rather than adding another.
                WorkManager.getInstance(context)
                    .cancelUniqueWork("download_image_notification_$notificationId")

                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

                val myWorkRequest = OneTimeWorkRequest
                    .Builder(DownloadImageNotificationWorker::class.java)
                    .setInputData(inputData)
                    .setConstraints(constraints)
                    .build()

                WorkManager.getInstance(context)
                    .enqueueUniqueWork(
                        "download_image_notification_$notificationId",
                        ExistingWorkPolicy.REPLACE,
                        Collections.singletonList(
                            myWorkRequest
                        )
                    )
            }
        }

        fun showNotification(
            context: Context,
            data: NotificationData,
            image: Bitmap?,
        ) {
            // A missing action_url defaults to the relative path "/offers", which takes the in-app
            // branch below.
            val uri = data.actionUrl?.toUri() ?: "/offers".toUri()
            val pIntent: PendingIntent

            val intentPostFlags =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_CANCEL_CURRENT
                }
            val notificationId = data.notificationId
            val actionType = data.pushableType
            val pushableId = data.pushableId

            // An absolute URI, one that has a scheme, opens through ACTION_VIEW with whatever
            // activity handles it. A relative one starts MainActivity with the URI set as the
            // intent data.
            if (uri != null && !uri.isRelative) {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.putExtra("pushable_type", actionType)
                intent.putExtra("pushable_id", pushableId)
                // Both branches use the fixed request code -1, and from Android S on the intent is
                // immutable.
                pIntent = PendingIntent.getActivity(context, -1, intent, intentPostFlags)
            } else {
                val deepLinkIntent = Intent(context, MainActivity::class.java)
                deepLinkIntent.putExtra("pushable_type", actionType)
                deepLinkIntent.putExtra("pushable_id", pushableId)
                deepLinkIntent.data = uri
                pIntent = PendingIntent.getActivity(context, -1, deepLinkIntent, intentPostFlags)
            }

            // The channel follows pushable_type: "Offer" uses offer_preview, and any other value,
            // including null, uses simple_message.
            val channelId =
                when (actionType) {
                    "Offer" -> "offer_preview"
                    else -> "simple_message"
                }

            // Notification building process.
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            with(
                NotificationCompat.Builder(
                    context,
                    channelId
                )
            ) {
                setSmallIcon(ch.alpsoft.qoqa.ui.R.drawable.icon_notif_q)
                setContentTitle(data.title ?: "Dealshop")
                setContentText(data.content)
                setContentIntent(pIntent)
                setAutoCancel(true)
                setAutoCancel(true)
                setColor(ContextCompat.getColor(context, ch.alpsoft.qoqa.ui.R.color.colorAccent))

                val bigStyleTextNotification = NotificationCompat.BigTextStyle()
                    .bigText(data.content)

                // The builder keeps only one style, so a later bitmap replaces this expanded text
                // style with BigPictureStyle.
                setStyle(bigStyleTextNotification)
                image?.let {
                    setStyle(
                        NotificationCompat.BigPictureStyle()
                            .setBigContentTitle(data.title)
                            .setSummaryText(data.content)
                            .bigPicture(it)
                            .bigLargeIcon(null as Bitmap?)
                    )
                }

                setPriority(Notification.PRIORITY_HIGH)
                setLights(ContextCompat.getColor(context, ch.alpsoft.qoqa.ui.R.color.colorAccent), 400, 2000)
                setLargeIcon(image)

                this.setChannelId(channelId)
                setOnlyAlertOnce(true)
                // Reusing the notification id replaces the earlier notification in place, so a
                // second call with an image supersedes the text-only version.
                notificationManager.notify(notificationId, build())
            }
        }
    }

    object CommentReplyNotifier {
        /**
         * @param replies  Additional replies to include in the expanded notification
         */
        fun showCommentReply(
            context: Context,
            data: Map<String, String>,
            replies: List<Comment>,
            userSession: UserSession,
        ) {
            // Build notification
            val actionUrl = data["action_url"]?.toUri()?.let { uri ->
                if (uri.isRelative) {
                    // Relative links get the app's deep link scheme and host
                    uri.buildUpon()
                        .scheme("dealshop")
                        .authority("dealshop.example")
                        .build()
                } else uri
            }

            // The id is notification_id plus 100, so "7" gives 107. A missing id gives the negated
            // milliseconds since midnight, so 10:00:00.000 gives -36000000. A non-numeric id makes
            // toInt throw, and the id becomes 0.
            fun notificationId() =
                try {
                    data["notification_id"]?.let { it.toInt() + 100 }
                        ?: DateTime().let { time -> -time.chronology.millisOfDay().get(time.millis) }
                } catch (e: NumberFormatException) {
                    0
                }

            val notificationId = notificationId()
            val requestCode = -1
            val intentFlags =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_CANCEL_CURRENT
                }

            // Relative links were rewritten above to the app's own scheme. For that scheme,
            // setPackage limits resolution to this app, so no other app can receive the intent.
            val contentIntent = actionUrl?.let {
                val deepLinkIntent = Intent(Intent.ACTION_VIEW, it)
                if (it.scheme == "dealshop") {
                    deepLinkIntent.setPackage(context.packageName)
                }

                PendingIntent.getActivity(context, requestCode, deepLinkIntent, intentFlags)
            } ?: PendingIntent.getActivity(
                context, requestCode, Intent(context, MainActivity::class.java),
                intentFlags)

            val replyLabel =
                context.getString(ch.alpsoft.qoqa.ui.R.string.notification_reply_action)
            val contentText = data["message"]

            // The reply the user types is returned in the broadcast's results under this key.
            val remoteInput = RemoteInput.Builder("comment_reply_content")
                .setLabel(replyLabel)
                .build()

            val userPseudo = data["pseudo"] ?: "user"

            // Broadcast intent carrying the notification data for the reply
            val replyIntent = Intent(context, CommentReplyBroadcast::class.java)

            // The extras default to empty strings, so the receiver always gets non-null values.
            replyIntent.putExtra(
                "commentable_type",
                data["commentable_type"] ?: "",
            )
            replyIntent.putExtra(
                "commentable_id",
                data["commentable_id"] ?: "",
            )
            replyIntent.putExtra("parent_id", data["parent_id"] ?: "")
            replyIntent.putExtra("locale", data["locale"] ?: "")
            replyIntent.putExtra("notification_id", notificationId)
            replyIntent.putExtra("user_pseudo", userPseudo)
            // The map is copied into a HashMap because putExtra needs a Serializable, which the
            // Map interface does not guarantee.
            replyIntent.putExtra("original_data", HashMap(data))
            // A Kotlin Array is a JVM array, which is Serializable, so the cast holds and the
            // replies travel in the intent.
            replyIntent.putExtra("replies", replies.toTypedArray() as Serializable)

            val broadcastIntentFlags =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // From Android S on, the reply broadcast must be mutable, because the system
                    // fills the typed RemoteInput text into the intent. FLAG_UPDATE_CURRENT
                    // refreshes the extras when the PendingIntent already exists.
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }

            val replyPendingIntent = PendingIntent.getBroadcast(
                context.applicationContext,
                (data["parent_id"] ?: "-1").toIntOrNull() ?: 0,
                replyIntent,
                broadcastIntentFlags)

            val action = NotificationCompat.Action.Builder(
                ch.alpsoft.qoqa.ui.R.drawable.ic_reply,
                replyLabel,
                replyPendingIntent
            )
                .addRemoteInput(remoteInput)
                .build()

            // Create Person for the current user
            val user = Person.Builder().setName(userPseudo).build()

            // Build message notification
            val systemService = context.getSystemService(Context.NOTIFICATION_SERVICE)

            val notificationBuilder = NotificationCompat.Builder(
                context,
                "simple_message"
            )
                .setSmallIcon(ch.alpsoft.qoqa.ui.R.drawable.icon_notif_q)
                .setContentTitle(data["title"] ?: "Dealshop")
                .setContentText("$userPseudo: " + (data["message"]))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(context, ch.alpsoft.qoqa.ui.R.color.colorAccent))
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)

            // A missing or empty commentable_title becomes null, so no conversation title is
            // shown.
            val messageStyle = NotificationCompat.MessagingStyle(user)
                .setConversationTitle((data["commentable_title"] ?: "").ifEmpty { null })

            // The pushed message comes first, stamped with the current time and attributed to the
            // payload's pseudo.
            messageStyle.addMessage(
                NotificationCompat.MessagingStyle.Message(
                    contentText,
                    System.currentTimeMillis(),
                    user
                )
            )
            // Set the existing Comment replies as messages in context
            for (reply in replies) {
                // The call in onMessageReceived passes an empty list, so there this loop adds
                // nothing. Each added reply is attributed to the signed-in user's pseudo and falls
                // back to the current time when createdAt is null.
                val message = reply.content
                val timestamp = reply.createdAt?.millis
                    ?: System.currentTimeMillis()
                val sender = Person.Builder().setName(userSession.user?.pseudo ?: "user").build()

                val messageActivity =
                    NotificationCompat.MessagingStyle.Message(message, timestamp, sender)
                messageStyle.addMessage(messageActivity)
            }

            notificationBuilder.setStyle(messageStyle)

            // Reply action only from Android Nougat onwards, for logged in users with a pseudo
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && userSession.isLoggedIn()
                && userSession.user?.hasPseudo == true) {
                // When these conditions fail, the notification is still posted, just without the
                // reply action.
                notificationBuilder.addAction(action)
            }

            val notification = notificationBuilder.build()
            (systemService as NotificationManager).notify(notificationId, notification)
        }
    }
}
