/*
 * Reports to the server that a push notification was opened, running as a coroutine WorkManager
 * worker. It takes the pushable type and id from its input data and adds the user id when one can
 * be found, along with the device identifier and push token, then posts the payload. Only server
 * errors 500, 502, 503 and 504 ask for a retry, and every other failure ends the work.
 */
package com.altetor.qoqa.service

import app.deeplink.AnalyticsTracker
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import ch.altetor.api.body.PushOpensBody
import ch.altetor.api.json_api.User
import com.altetor.qoqa.exceptions.NotConnectedException
import logging.Logger2
import app.support2.retryIO
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.models.UserModel
import retrofit2.HttpException

class UserPushOpenStatJob(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params),
    KoinComponent {

    private val userRepositoryLazy: Lazy<UserModel> = inject<UserModel>()
    private val pushOpenApiLazy: Lazy<AnalyticsTracker> = inject<AnalyticsTracker>()

    override suspend fun doWork(): Result {
        return try {
            // Without both input keys there is nothing to report, so the job fails at once with no
            // retry.
            val pushableType = inputData.getString("pushableType") ?: return Result.failure()
            val pushableId = inputData.getString("pushableId") ?: return Result.failure()

            var user: User? = null
            val userRepository by userRepositoryLazy
            user = userRepository.user
            // A failed user fetch is only logged, and the stat is still sent, with a null userId.
            if (user == null && userRepository.isLoggedIn()) {
                try {
                    retryIO {
                        user = userRepository.fetchUser()
                    }
                } catch (e: Exception) {
                    Logger2.warn("Can't get user for UserPushOpen")
                }
            }
            val userId = user?.id

            val pushOpenApi by pushOpenApiLazy
            val payload = PushOpensBody(
                PushOpensBody.PushOpen(
                    pushableType,
                    pushableId,
                    userId,
                    pushOpenApi.userPreferences.devicePreferences.getDeviceIdentifier(),
                    pushOpenApi.userPreferences.devicePreferences.getPushToken(),
                )
            )
            pushOpenApi.settings.postPushOpen(payload)
            Logger2.info("PushOpened stat OK - $pushableType - $pushableId - $userId")
            Result.success()
        }
        catch (ex: Throwable) {
            Logger2.warn("PushOpened stat KO")
            Logger2.error(ex)
            when {
                ex is NotConnectedException -> {
                    Result.failure()
                }
                ex is HttpException -> {
                    when (ex.code()) {
                        // For example, a 503 retries, while a 404 or 401 falls through to failure.
                        500, 502, 503, 504 -> Result.retry() // server error
                        else -> {
                            Result.failure()
                        }
                    }
                }

                else -> {
                    Result.failure()
                }
            }
        }
    }
}
