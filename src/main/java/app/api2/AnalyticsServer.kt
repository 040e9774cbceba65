/*
 * Retrofit endpoint that posts push-open ids as JSON; returning Response<Unit> lets callers read
 * the HTTP status instead of getting an exception for error codes.
 */
package app.api2

import ch.altetor.api.body.PushOpensBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface AnalyticsServer {

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("v1/push_opens")
    suspend fun postPushOpen(@Body pushIds: PushOpensBody): Response<Unit>

}
