/*
 * Sends, edits and loads comments through two API clients, using the user model's authorization
 * header on each call. Loading pairs each comment and reply with the opinions listed in the
 * response metadata.
 */
package app.models

import io.reactivex.Single
import ch.altetor.api.body.NewComment
import ch.altetor.api.json_api.Comment
import app.api.ApiService
import app.api.OfferApi
import app.support2.KoinHolder
import com.squareup.moshi.Moshi
import org.joda.time.DateTime
import org.koin.core.component.get

class CommentsModel(private val jsonApi: OfferApi, val api: ApiService, private val userModel: UserModel, val config: AppConfig) {

    fun createComment(comment: NewComment): Single<Comment> {
        val token = userModel.authorizationHeader
        return if (token == null) {
            // Without a header no request is made, and the returned Single fails instead.
            Single.error { Exception() }
        } else {
            // Accounts whose email contains this domain get a local placeholder comment, and
            // nothing is posted.
            if (userModel.user?.email?.contains("@cloudtestlabaccounts.com") == true) {
                Single.just(Comment(content = "(i) Fake testlab comment"))
            } else {
                jsonApi.postComment(token, comment)
            }
        }
    }

    suspend fun getComments(subject: String, subjectId: String, page: Int, after: DateTime?, forceReload: Boolean, language: String?, checkoutId: String?): Pair<List<Comment>, Comment.CommentsMeta?> {
        val body = api.getComments(userModel.authorizationHeader, language ?: config.currentLanguage, subject, subjectId, page, after?.toString(), forceReload, checkoutId)
        // The metadata is converted with a Moshi adapter taken from Koin; any result that is not a
        // CommentsMeta leaves meta null.
        val meta = body.meta?.get(KoinHolder().get<Moshi>().adapter(Comment.CommentsMeta::class.java)) as? Comment.CommentsMeta
        val comments = body.toList()
        // Top-level comments together with their replies
        val all = comments.flatMap { listOf(it) + it.replies }
        // An opinion whose opinionableId matches no comment or reply is dropped; only top-level
        // comments are returned, with their replies kept inside them.
        all.forEach { parent ->
            meta?.opinions?.filter { it.opinionableId == parent.id }?.forEach { parent.addOpinion(it) }
        }
        return Pair(comments, meta)
    }

    fun createCommentFor(targetId: String?, comment: NewComment): Single<Comment> {
        val token = userModel.authorizationHeader
        return if (token == null) {
            Single.error { Exception() }
        } else if (targetId == null) {
            Single.error { Exception() }
        } else {
            jsonApi.updateComment(token, comment, targetId)
        }
    }
}
