/*
 * Declares the offer, opinion and comment HTTP calls for Retrofit, which builds the implementation
 * at runtime. Each method issues one request and returns an RxJava Maybe or Single of the parsed
 * body. Paths are relative, so they resolve against the base URL Retrofit is configured with. Each
 * {name} segment is filled from the matching @Path argument.
 */
package app.api

import io.reactivex.Maybe
import io.reactivex.Single
import ch.altetor.api.body.NewComment
import ch.altetor.api.body.OpinionBody
import ch.altetor.api.json.OfferStatus
import ch.altetor.api.json.PollComponent
import ch.altetor.api.json_api.Comment
import ch.altetor.api.json_api.Offer
import ch.altetor.api.json_api.Opinion
import moe.banana.jsonapi2.h_2
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface OfferApi {

    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v1/offers/{id}")
    fun getOffer(
        @Path("id") offerId: String,
        @Query("locale") locale: String,
        @Query("website_identifier") websiteIdentifier: String?
    ): Maybe<Offer>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v1/offers/{id}/gauge")
    fun getOfferGauge(
        @Path("id") offerId: String, @Query("locale") locale: String
    ): Single<Offer>

    /**
     * The token is nullable. With null, Retrofit sends no Authorization header at all, so the
     * request goes out unauthenticated. getOfferPreview treats its token the same way.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v1/users/me/private_offers/{id}")
    fun getPrivateOffer(
        @Header("Authorization") token: String?, @Path("id") offerId: String, @Query(
            "locale"
        ) locale: String
    ): Maybe<Offer>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v1/users/me/offers/{offer_id}/status")
    fun getUserOfferStatus(
        @Header("Authorization") token: String, @Path("offer_id") offerId: String, @Query(
            "locale"
        ) locale: String
    ): Single<OfferStatus>

    /**
     * Unlike updateOpinion, which returns a bare Opinion, this call returns the created opinion
     * inside h_2.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("v1/opinions")
    fun postOpinion(@Header("Authorization") token: String, @Body body: OpinionBody): Single<h_2<Opinion>>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @PUT("v1/opinions/{opinion_id}")
    fun updateOpinion(
        @Header("Authorization") token: String, @Body body: OpinionBody,
        @Path("opinion_id") opinionId: String
    ): Single<Opinion>

    /**
     * This method and the next two call the same DELETE endpoint. They differ only in the type the
     * response body is parsed into: Offer, Comment or PollComponent.Item. The caller picks the one
     * that matches the body it expects.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @DELETE("v1/opinions/{opinion_id}")
    fun deleteOpinion(
        @Header("Authorization") token: String, @Path("opinion_id") opinionId: String, @Query(
            "locale"
        ) locale: String
    ): Single<Offer>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @DELETE("v1/opinions/{opinion_id}")
    fun deleteOpinionResult(
        @Header("Authorization") token: String, @Path("opinion_id") opinionId: String, @Query(
            "locale"
        ) locale: String
    ): Single<Comment>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @DELETE("v1/opinions/{opinion_id}")
    fun deleteOpinionPollItem(
        @Header("Authorization") token: String, @Path("opinion_id") opinionId: String, @Query(
            "locale"
        ) locale: String
    ): Single<PollComponent.Item>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("v1/comments")
    fun postComment(@Header("Authorization") token: String, @Body body: NewComment): Single<Comment>

    /**
     * Takes the same body type as postComment, with the target comment named in the path; both
     * calls require a non-null token.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @PUT("v1/comments/{comment_id}")
    fun updateComment(
        @Header("Authorization") token: String, @Body body: NewComment, @Path("comment_id") commentId: String
    ): Single<Comment>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v1/offers/{id}/preview")
    fun getOfferPreview(
        @Header("Authorization") token: String?, @Path("id") offerId: String, @Query("locale") locale: String
    ): Single<Offer>
}
