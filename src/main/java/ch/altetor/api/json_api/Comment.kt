/*
 * Maps a JSON:API "comment" resource onto a Kotlin object through Moshi field names, and adds
 * client-side state on top. Nullable server counters are exposed as non-null properties that
 * default to zero. Replies are resolved from the HasMany relationship against the document passed
 * to setDocument, then cached. Opinions attached with addOpinion drive the like and dislike
 * checks. The document must be set before replies is first read, and the two comparators sort
 * comments by creation time in opposite directions.
 */
package ch.altetor.api.json_api

import ch.altetor.api.json.Aboutable
import ch.altetor.api.json.OpinionKind
import java.util.LinkedList
import moe.banana.jsonapi2.Document
import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import org.joda.time.DateTime
import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

@JsonApi(type = "comment")
data class Comment(
    @JsonNameAnnotation(name = "commentable_id") var commentableId: String? = null,
    @JsonNameAnnotation(name = "commentable_type") var commentableType: String? = null,
    @JsonNameAnnotation(name = "commentable_title") var commentableTitle: String? = null,
    @JsonNameAnnotation(name = "content") var content: String? = null,
    @JsonNameAnnotation(name = "parent_id") var parentId: String? = null,
    @JsonNameAnnotation(name = "replies_count") private var _repliesCount: Int? = null,
    @JsonNameAnnotation(name = "likes_count") private var _likesCount: Int? = null,
    @JsonNameAnnotation(name = "dislikes_count") private var _dislikesCount: Int? = null,
    @JsonNameAnnotation(name = "is_moderated") var isModerated: Boolean? = null,
    @JsonNameAnnotation(name = "spam") var isSpam: Boolean? = false,
    @JsonNameAnnotation(name = "locale") var locale: String? = null,
    @JsonNameAnnotation(name = "created_at") var createdAt: DateTime? = null,
    @JsonNameAnnotation(name = "user_id") var userId: String? = null,
    @JsonNameAnnotation(name = "user_pseudo") var userPseudo: String? = null,
    @JsonNameAnnotation(name = "user_avatar_url") var userAvatarUrl: String? = null,
    @JsonNameAnnotation(name = "user_created_at") var userCreatedAt: DateTime? = null,
    @JsonNameAnnotation(name = "kind") val kind: CommentKind? = null,
    @JsonNameAnnotation(name = "flag") val kindLocalized: String? = null,
    @JsonNameAnnotation(name = "membership_date_visible") val shouldShowMemberSince: Boolean? = null,
    @JsonNameAnnotation(name = "faq") private val faq: Boolean? = null,
    @JsonNameAnnotation(name = "replies") private var _replies: HasMany<Comment>? = null,
) : Resource(), Aboutable {

    // Kept so the replies getter can resolve the HasMany relationship, and set only through
    // setDocument.
    private var _document: Document? = null

    // Cache for replies, where null means not yet resolved. Once it is non-null it is never
    // resolved again, so a list set through the setter or through addReply replaces the
    // relationship data for good.
    private var nullableReplies: List<Comment>? = null

    // Opinions attached by callers. getOpinion and setOpinion treat the first one as the current
    // opinion.
    private val _opinions: MutableList<Opinion> = LinkedList()

    fun addOpinion(opinion: Opinion) {
        _opinions.add(opinion)
    }

    // Resolved lazily from the document; stays unresolved until a document is set.
    var replies: List<Comment>
        get() {
            if (nullableReplies == null) {
                // With no document the let yields null, so the cache stays unset and a later read
                // tries again. With a document but no relationship, the cache becomes an empty
                // list.
                nullableReplies = _document?.let { d -> _replies?.get(d) ?: emptyList() }
            }
            return nullableReplies ?: emptyList()
        }
        set(newReplies) {
            nullableReplies = newReplies
        }

    fun addReply(comment: Comment) {
        // The new reply goes to index 0, so the newest reply comes first. The count is a separate
        // stored value, not the list size: with a count of 3 and 2 loaded replies, this leaves 3
        // replies and a count of 4.
        replies = replies.toMutableList().apply { add(0, comment) }
        repliesCount = repliesCount + 1
    }

    // Each counter reads as 0 while the server value is absent, and setting it stores a non-null
    // value.
    var repliesCount: Int
        get() = _repliesCount ?: 0
        set(repliesCount) {
            _repliesCount = repliesCount
        }

    var likesCount: Int
        get() = _likesCount ?: 0
        set(likesCount) {
            this._likesCount = likesCount
        }

    var dislikesCount: Int
        get() = _dislikesCount ?: 0
        set(dislikesCount) {
            this._dislikesCount = dislikesCount
        }

    // True only for MODERATOR; every other kind and a null kind give false.
    val userIsAdmin: Boolean
        get() = kind == CommentKind.MODERATOR

    fun isAReply() = parentId != null

    // A null faq flag counts as false.
    fun isFaq() = faq == true

    fun getOpinion(): Opinion? {
        return if (_opinions.isEmpty()) {
            null
        } else {
            _opinions[0]
        }
    }

    fun setOpinion(kind: OpinionKind) {
        // Does nothing when no opinion is attached.
        getOpinion()?.kind = kind
    }

    fun removeOpinion() {
        val iterator = _opinions.iterator()
        while (iterator.hasNext()) {
            val opinion = iterator.next()
            // Removes only opinions whose opinionableId equals this comment's id; opinions with a
            // null or different id are kept.
            if (opinion.opinionableId == null || opinion.opinionableId != id) {
                continue
            }
            iterator.remove()
        }
    }

    fun userLikeIt(): Boolean {
        // True if any attached opinion is a like, not only the first one.
        return _opinions.find { it.kind == OpinionKind.LIKE } != null
    }

    fun userDislikeIt(): Boolean {
        return _opinions.find { it.kind == OpinionKind.DISLIKE } != null
    }

    override fun setDocument(document: Document?) {
        super.setDocument(document)
        // The replies getter reads this local copy, so it must be set before replies is first read
        // for the relationship to resolve.
        _document = document
    }

    object RecentComparator : Comparator<Comment?> {
        override fun compare(comment1: Comment?, comment2: Comment?): Int {
            // Orders by createdAt ascending, so earlier comments sort first. A null comment or
            // null createdAt counts as the current time, as Joda's isBefore(null) also compares
            // against now. Ties return 0.
            val createdAt1: DateTime = comment1?.createdAt ?: DateTime()
            return if (createdAt1.isBefore(comment2?.createdAt)) {
                -1
            } else if (createdAt1.isEqual(comment2?.createdAt)) {
                0
            } else {
                +1
            }
        }
    }

    object OlderComparator : Comparator<Comment?> {
        override fun compare(comment1: Comment?, comment2: Comment?): Int {
            // Negating the result reverses the order. For comments created at 10:00 and 11:00,
            // RecentComparator gives -1 and this gives +1, so the 11:00 comment sorts first.
            return RecentComparator.compare(comment1, comment2) * -1
        }
    }

    enum class CommentKind {
        @JsonNameAnnotation(name = "moderator") MODERATOR,
        @JsonNameAnnotation(name = "supplier") SUPPLIER,
        @JsonNameAnnotation(name = "tester") TESTER,
        @JsonNameAnnotation(name = "hacker") HACKER,
        @JsonNameAnnotation(name = "standard") STANDARD
    }

    // Pagination metadata for a comment list: isLastPage defaults to false, and opinions stays
    // null when the field is absent.
    @JsonClassAnnotation(generateAdapter = true)
    class CommentsMeta {
        @JsonNameAnnotation(name = "is_last_page")
        var isLastPage = false

        @JsonNameAnnotation(name = "opinions")
        var opinions: List<Opinion>? = null
    }
}
