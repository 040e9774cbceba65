/*
 * WorkManager job that fetches a notification's image and then posts the notification with it. The
 * "notificationData" input is JSON that Moshi decodes into NotificationData. A missing input, a
 * failed parse or a null imageUrl ends the work as a failure before any download. The image is
 * loaded with Coil on the IO dispatcher, with rounded corners, and retried through retryIO. It is
 * then passed with the data to QoQaFirebaseMessagingService.PushNotificationHelper.
 */
package com.altetor.qoqa.service

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.support2.retryIO
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.transform.RoundedCornersTransformation
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2

class DownloadImageNotificationWorker(
    appContext: Context,
    params: WorkerParameters,
    private val imageLoader: ImageLoader,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val notificationDataMoshi = inputData.getString("notificationData") ?: return Result.failure()
        val jsonAdapter = Moshi.Builder().build().adapter(NotificationData::class.java)
        val notificationData = jsonAdapter.fromJson(notificationDataMoshi) ?: return Result.failure()
        val url = notificationData.imageUrl ?: return Result.failure()


        return try {
            val bitmap = withContext(Dispatchers.IO) {
                retryIO(times = 10) {
                    Logger2.log("Download image: $url")
                    // The casts assume a successful bitmap result, so an error result or a
                    // non-bitmap drawable throws instead of giving a null bitmap.
                    val request = ImageRequest.Builder(applicationContext)
                        .data(url)
                        .transformations(RoundedCornersTransformation(4f, 4f, 4f, 4f))
                        .build()
                    ((imageLoader.execute(request) as SuccessResult).drawable as BitmapDrawable).bitmap
                }
            }
            // Skips showing the notification when WorkManager stopped this job while the download
            // ran.
            if (isStopped) {
                Logger2.log("Job cancelled!")
                return Result.failure()
            }
            QoQaFirebaseMessagingService.PushNotificationHelper.showNotification(applicationContext, notificationData, bitmap)
            Result.success()
        } catch (t: Exception) {
            Logger2.error(t)
            Result.failure()
        }
    }
}
