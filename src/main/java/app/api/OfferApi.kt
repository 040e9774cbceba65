package app.api

import `as`.g_2
import `as`.o_2
import ch.altetor.api.body.NewComment
import ch.altetor.api.body.OpinionBody
import ch.altetor.api.json.OfferStatus
import ch.altetor.api.json.PollComponent
import ch.altetor.api.json_api.Comment
import ch.altetor.api.json_api.Offer
import ch.altetor.api.json_api.Opinion
import moe.banana.jsonapi2.h_2
import meta.f_2
import meta.i_2
import meta.k_2
import meta.p_2
import meta.s_2
import meta.t_2

/**
 * Each {placeholder} in a path string matches the string on one parameter, e.g. "{offer_id}" pairs
 * with "offer_id". Renaming one side without the other breaks the pairing.
 */
interface OfferApi {

    /**
     * Unlike getPrivateOffer and getOfferPreview, getOffer takes no Authorization value. It is the
     * only call that sends website_identifier.
     */
    @k_2("Content-Type: application/json", "Accept: application/json")
    @f_2("v1/offers/{id}")
    fun getOffer(
        @s_2("id") offerId: String,
        @t_2("locale") locale: String,
        @t_2("website_identifier") websiteIdentifier: String
    ): g_2<Offer>

    @k_2("Content-Type: application/json", "Accept: application/json")
    @f_2("v1/offers/{id}/gauge")
    fun getOfferGauge(
        @s_2("id") offerId: String, @t_2("locale") locale: String
    ): o_2<Offer>

    @k_2("Content-Type: application/json", "Accept: application/json")
    @f_2("v1/users/me/private_offers/{id}")
    fun getPrivateOffer(
        @i_2("Authorization") token: String, @s_2("id") offerId: String, @t_2(
            "locale"
        ) locale: String
    ): g_2<Offer>

    @k_2("Content-Type: application/json", "Accept: application/json")
    @f_2("v1/users/me/offers/{offer_id}/status")
    fun getUserOfferStatus(
        @i_2("Authorization") token: String, @s_2("offer_id") offerId: String, @t_2(
            "locale"
        ) locale: String
    ): o_2<OfferStatus>

    /**
     * The Opinion returned here is wrapped in h_2, while updateOpinion returns a bare Opinion.
     */
    @k_2("Content-Type: application/json", "Accept: application/json")
    @vy.o_2("v1/opinions")
    fun postOpinion(@i_2("Authorization") token: String, @vy.a_2 body: OpinionBody): o_2<h_2<Opinion>>

    @k_2("Content-Type: application/json", "Accept: application/json")
    @p_2("v1/opinions/{opinion_id}")
    fun updateOpinion(
        @i_2("Authorization") token: String, @vy.a_2 body: OpinionBody,
        @s_2("opinion_id") opinionId: String
    ): o_2<Opinion>

    /**
     * deleteOpinion, deleteOpinionResult and deleteOpinionPollItem share the same path and
     * parameters. They differ only in the type the response is read as: Offer, Comment or
     * PollComponent.Item.
     */
    @k_2("Content-Type: application/json", "Accept: application/json")
    @vy.b_2("v1/opinions/{opinion_id}")
    fun deleteOpinion(
        @i_2("Authorization") token: String, @s_2("opinion_id") opinionId: String, @t_2(
            "locale"
        ) locale: String
    ): o_2<Offer>

    @k_2("Content-Type: application/json", "Accept: application/json")
    @vy.b_2("v1/opinions/{opinion_id}")
    fun deleteOpinionResult(
        @i_2("Authorization") token: String, @s_2("opinion_id") opinionId: String, @t_2(
            "locale"
        ) locale: String
    ): o_2<Comment>

    @k_2("Content-Type: application/json", "Accept: application/json")
    @vy.b_2("v1/opinions/{opinion_id}")
    fun deleteOpinionPollItem(
        @i_2("Authorization") token: String, @s_2("opinion_id") opinionId: String, @t_2(
            "locale"
        ) locale: String
    ): o_2<PollComponent.Item>

    @k_2("Content-Type: application/json", "Accept: application/json")
    @vy.o_2("v1/comments")
    fun postComment(@i_2("Authorization") token: String, @vy.a_2 body: NewComment): o_2<Comment>

    @k_2("Content-Type: application/json", "Accept: application/json")
    @p_2("v1/comments/{comment_id}")
    fun updateComment(
        @i_2("Authorization") token: String, @vy.a_2 body: NewComment, @s_2("comment_id") commentId: String
    ): o_2<Comment>

    @k_2("Content-Type: application/json", "Accept: application/json")
    @f_2("v1/offers/{id}/preview")
    fun getOfferPreview(
        @i_2("Authorization") token: String, @s_2("id") offerId: String, @t_2("locale") locale: String
    ): o_2<Offer>
}
