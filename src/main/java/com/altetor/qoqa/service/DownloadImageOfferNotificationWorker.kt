/*
 * WorkManager job that downloads an offer's preview image and then shows the offer preview
 * notification with it. The offer id, website id, title and content are read as plain strings and
 * passed on unchecked, so any of them may be null. Only a missing "image_url" fails the job before
 * a download starts. The image is loaded with Coil on the IO dispatcher, with rounded corners, and
 * retried through retryIO. QoQaFirebaseMessagingService.OfferPreviewHelper then builds the
 * notification.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2

class DownloadImageOfferNotificationWorker(
    appContext: Context,
    params: WorkerParameters,
    private val imageLoader: ImageLoader,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val offerId = inputData.getString("offer_id")
        val websiteId = inputData.getString("website_id")
        val title = inputData.getString("title")
        val content = inputData.getString("content")

        val url = inputData.getString("image_url") ?: return Result.failure()


        return try {
            val bitmap = withContext(Dispatchers.IO) {
                retryIO(times = 10) {
                    Logger2.log("Download image: $url")
                    val request = ImageRequest.Builder(applicationContext)
                        .data(url)
                        .transformations(RoundedCornersTransformation(4f, 4f, 4f, 4f))
                        .build()
                    ((imageLoader.execute(request) as SuccessResult).drawable as BitmapDrawable).bitmap
                }
            }
            // A job that WorkManager stopped during the download ends as a failure without posting
            // the preview.
            if (isStopped) {
                Logger2.log("Job cancelled!")
                return Result.failure()
            }
            QoQaFirebaseMessagingService.OfferPreviewHelper.showOfferPreview(applicationContext, offerId, websiteId, title, content, bitmap)
            Result.success()
        } catch (t: Exception) {
            // Errors are logged and end the job as a failure, which WorkManager does not retry.
            Logger2.error(t)
            Result.failure()
        }
    }
}
