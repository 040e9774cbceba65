/*
 * Drives the messaging service with pushes built as RemoteMessage bundles or plain maps. It then
 * reads the posted notification from Robolectric's notification manager shadow, along with the
 * intent its PendingIntent wraps. The last two tests hand that intent to MainActivity under a
 * local server whose lambda answers requests by their first line, and wait for the request the
 * open triggers. Each lookup takes the notification id from the push's "id" field, or from the
 * preview's offer_id.
 */
package com.altetor.qoqa.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import androidx.work.WorkManager
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.startQoqaApp
import com.altetor.qoqa.views.activities.MainActivity
import com.altetor.qoqa.views.fragments.AppOnLocalServer
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QoQaFirebaseMessagingServiceTest {

    @Test
    fun simplePushShowsANotificationThatOpensItsLinkInTheApp() {
        // FCM hands a push to the service that the manifest names for MESSAGING_EVENT.
        val app = RuntimeEnvironment.getApplication()
        // Exactly one service in the app's package must answer the action, and it must be this
        // class.
        val handler = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        assertEquals(listOf(QoQaFirebaseMessagingService::class.java.name), handler.map { it.serviceInfo.name })
        // get() returns the service instance without calling onCreate, and the test calls
        // onMessageReceived straight on it.
        val service = Robolectric.buildService(QoQaFirebaseMessagingService::class.java).get()
        val push = bundleOf("id" to "7", "title" to "New deal", "message" to "Only today", "action_url" to "/offers/a1")

        service.onMessageReceived(RemoteMessage(push))

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).getNotification(7)
        assertEquals("New deal", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Only today", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        assertEquals("simple_message", notification.channelId)
        // A relative link is handed to MainActivity as the intent's data.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals("com.altetor.qoqa.views.activities.MainActivity", opened.component?.className)
        // The relative path comes through unchanged as the intent's data, with no host added.
        assertEquals("/offers/a1", opened.data.toString())
    }

    @Test
    fun pushWithAWebLinkOpensItThroughAnImmutablePendingIntent() {
        val service = Robolectric.buildService(QoQaFirebaseMessagingService::class.java).get()
        val push = bundleOf("id" to "6", "title" to "Read more", "message" to "On the site", "action_url" to "https://www.example.test/blog/6")

        service.onMessageReceived(RemoteMessage(push))

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val content = shadowOf(manager).getNotification(6).contentIntent
        // The absolute link goes to whichever app handles it, so no other app may fill in or redirect the intent.
        assertEquals("https://www.example.test/blog/6", shadowOf(content).savedIntent.data.toString())
        assertTrue(content.isImmutable)
    }

    @Test
    fun imagePushShowsItsTextAtOnceAndQueuesTheImageDownload() {
        // The download worker gets the notification as Moshi JSON (NotificationData's generated adapter).
        val app = startQoqaApp()
        val push = mapOf("id" to "8", "title" to "Photo deal", "message" to "See it", "image_url" to "http://localhost:9/p.png")

        QoQaFirebaseMessagingService.PushNotificationHelper.handleMessage(app, push)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals("Photo deal", shadowOf(manager).getNotification(8).extras.getString(NotificationCompat.EXTRA_TITLE))
        val work = WorkManager.getInstance(app)
        // The unique work name is built from the push id, 8 here, and exactly one entry must
        // exist; cancelling it keeps the worker from running after the test.
        assertEquals(1, work.getWorkInfosForUniqueWork("download_image_notification_8").get().size)
        work.cancelUniqueWork("download_image_notification_8")
    }

    @Test
    fun openingAPushsNotificationSendsTheOpenToTheAnalyticsServer() {
        // The server answers the open-stat POST with an empty body and leaves every other request
        // unanswered (null); use closes it at the end.
        AppOnLocalServer { if (it.startsWith("POST /v1/push_opens")) "" else null }.use { server ->
            val app = RuntimeEnvironment.getApplication()
            val push = mapOf("id" to "9", "title" to "Deal", "message" to "Now", "pushable_type" to "Offer")
            QoQaFirebaseMessagingService.PushNotificationHelper.handleMessage(app, push)
            val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val opened = shadowOf(shadowOf(manager).getNotification(9).contentIntent).savedIntent

            // setup() takes the activity through create, start and resume with the notification's
            // intent, as a tap on the notification would deliver it.
            Robolectric.buildActivity(MainActivity::class.java, opened).setup().use {
                // MainActivity queues the stat job; it is started here as the system's job service starts it.
                val work = WorkManager.getInstance(app) as WorkManagerImpl
                // The work is tagged with the job's class name, and single() fails if none or more
                // than one was queued.
                val queued = work.getWorkInfosByTag(UserPushOpenStatJob::class.java.name).get().single()
                // Generation 0 is the queued work's first generation.
                WorkLauncherImpl(work.processor, work.workTaskExecutor).startWork(StartStopToken(WorkGenerationalId(queued.id.toString(), 0)))
                server.await { server.wasAsked("POST /v1/push_opens") }
                val sent = server.asked.single { it.startsWith("POST /v1/push_opens") }
                // The body must carry the push's pushable_type and its id, "9", as pushable_id; on
                // failure the message shows the whole request.
                assertTrue(sent, "\"pushable_type\":\"Offer\"" in sent && "\"pushable_id\":\"9\"" in sent)
            }
        }
    }

    @Test
    fun anOfferPreviewsNotificationOpensTheOfferInPreview() {
        // Every request goes unanswered, since the test only checks that the offer is asked for.
        AppOnLocalServer { null }.use { server ->
            val app = RuntimeEnvironment.getApplication()
            val preview = """{"offer_id":"77","website_id":"qoqa","title":"Soon","content":"Tomorrow","image_url":"","big_image_url":""}"""
            val service = Robolectric.buildService(QoQaFirebaseMessagingService::class.java).get()
            // The push has only the offer_preview key, a JSON string. Its offer_id, 77, is also
            // the notification id looked up below.
            service.onMessageReceived(RemoteMessage(bundleOf("offer_preview" to preview)))
            val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val opened = shadowOf(shadowOf(manager).getNotification(77).contentIntent).savedIntent

            Robolectric.buildActivity(MainActivity::class.java, opened).setup().use { controller ->
                val navController = controller.get().navController
                assertEquals(R.id.offerDetailFragment, navController.currentDestination?.id)
                val args = navController.currentBackStackEntry!!.arguments!!
                assertEquals("77", args.getString("offerID"))
                // Both arguments come from the preview: offerID is the preview's offer_id, and
                // preview is set, so the detail screen opens in preview mode.
                assertTrue(args.getBoolean("preview"))
                server.await { server.asked.any { "offers/77" in it } }
                assertTrue(server.asked.toString(), server.asked.any { "offers/77" in it })
            }
        }
    }
}
