/*
 * Shows a list of comments in a RecyclerView, mixing comment rows with empty, loading and
 * show-spam rows whose order and view-type codes come from CommentsDataSource.getPositions().
 * State changes go through transformState, which applies a transform off the main thread, diffs
 * old against new positions with CommentDiffCallback, then assigns commentState and dispatches the
 * diff on the main thread. A fair one-permit semaphore is held from before the transform reads
 * commentState until the new state is assigned, so transforms apply one after another and each
 * sees the previous result. onBindViewHolder fills each row and restyles it only when one of the
 * styling attributes cached on the CommentViewHolder has changed. Clicks on likes, dislikes,
 * actions and the moderation toggle are sent to listener objects built with this adapter and the
 * bound comment.
 */
package app.listeners

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameTextBinding
import app.binding.ItemCommentBinding
import app.binding.RootConstraintBinding
import app.ui3.DashedLine
import app.ui3.Orientation
import colors.ProvideAppTheme
import app.paymentmethod.ActionClickListener as ActionClickListener2
import app.deeplink.AnalyticsTracker
import coil.decode.SvgDecoder
import app.models.LanguageModel
import app.models.UserModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.support2.PrettyTimeFormatter
import app.support2.ViewUtils
import app.support2.context
import androidx.transition.TransitionManager
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.OpinionKind
import ch.altetor.api.json_api.Comment
import coil.dispose
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import org.joda.time.DateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.Semaphore

/**
 * Adapter whose whole list content is the immutable commentState snapshot; callers change it only
 * by passing a transform to transformState or updateCollection, never by editing the snapshot in
 * place.
 */
class
CommentAdapter(
    val actionsCallback: CommentActionListener,
    private val isPreview: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {
    // Resolved through Koin on first access, which here happens during construction because the
    // commentState initializer reads userState.user.
    val userState: UserModel by inject()
    private val languageState: LanguageModel by inject()
    private val analyticsTracker: AnalyticsTracker by inject()
    // Schedulers.single() runs every transform and diff on one shared background thread, in
    // submission order.
    private val scheduler: Scheduler = Schedulers.single()
    // Id of the comment that gets the banner with dashed lines in onBindViewHolder. When it is
    // null, no row gets the banner.
    var selectedCommentId: String? = null
    var onCommentAction: ((comment: Comment, previousReaction: OpinionKind?, holder: CommentViewHolder) -> Unit)? = null
    // Set in onAttachedToRecyclerView. It is never cleared here, so it keeps the last RecyclerView
    // the adapter was attached to.
    var recyclerView: RecyclerView? = null

    // One permit with fair ordering. Acquired on the background thread inside transformState and
    // released on the main thread after the diff is dispatched, so a second transform waits until
    // the first result has become commentState.
    private val semaphore = Semaphore(1, true)
    // Starts from the user known at construction. A later user change reaches rows only through a
    // transform that builds a new CommentsDataSource.
    var commentState: CommentsDataSource = CommentsDataSource(
        currentUser = userState.user
    )

    // Function object for transformState that returns a copy of the state with showSpam set to
    // true and every other field unchanged.
    object DefaultStateCopier : ((CommentsDataSource) -> CommentsDataSource) {
        override fun invoke(commentState: CommentsDataSource): CommentsDataSource {
            return commentState.copy(
                showSpam = true
            )
        }
    }

    // The positions list holds view-type codes, not items, so the type of each row is simply its
    // entry; onCreateViewHolder must accept every code the list can contain.
    override fun getItemViewType(position: Int): Int {
        return commentState.getPositions()[position]
    }

    override fun getItemCount(): Int = commentState.getPositions().size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    // Binds one row. Spam rows only get their click listener, empty and loading rows get nothing,
    // and comment rows are filled from commentState.getItem(position), which must be non-null for
    // any position whose type is a comment.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SpamViewHolder) {
            // The show-spam row's label click goes to a ViewClickListener built with code 0 and
            // this adapter.
            holder.binding.label.setOnClickListener(ViewClickListener(0, this))
            return
        }

        if (holder !is CommentViewHolder) {
            return
        }

        val comment = commentState.getItem(position) ?: throw IllegalStateException("Comment at $position doesn't exist!")
        // A comment without createdAt is formatted as if it were created at the current time.
        holder.binding.commentCreatedAt.text = PrettyTimeFormatter.formatTimeAgo(comment.createdAt ?: DateTime(), holder.rootView.context, true)
        // An empty string clears text left over from a recycled row when the author's join date is
        // missing.
        holder.binding.commentUserMemberSince.text = comment.userCreatedAt?.let { PrettyTimeFormatter.formatMemberSince(it, holder.rootView.context) } ?: ""
        holder.binding.commentLikeNumber.text = comment.likesCount.toString()
        holder.binding.commentDislikeNumber.text = comment.dislikesCount.toString()
        // Like and dislike icons are set on every bind, outside the cached styling block, because
        // the user's reaction can change without any styling attribute changing.
        holder.setLiked(comment.userLikeIt())
        holder.setDisliked(comment.userDislikeIt())

        // A null selectedCommentId or a different id both give false.
        val shouldHighlightComment = this.selectedCommentId?.let {
            (comment.id == it)
        } ?: false

        if (shouldHighlightComment) {
            holder.binding.let {
                // Both banner lines are rebuilt as Compose content with a horizontal dashed line
                // inside the app theme on every bind of the selected row.
                it.commentNewBannerLineLeft.setContent {
                    ProvideAppTheme {
                        DashedLine(orientation = Orientation.HORIZONTAL, modifier = Modifier.padding(horizontal = 8.dp, vertical = 20.dp))
                    }
                }
                it.commentNewBannerLineRight.setContent { ProvideAppTheme { DashedLine(orientation = Orientation.HORIZONTAL, modifier = Modifier.padding(horizontal = 8.dp, vertical = 20.dp)) } }

                ViewUtils.show(it.commentNewBannerText)
                ViewUtils.show(it.commentNewBannerLineLeft)
                ViewUtils.show(it.commentNewBannerLineRight)
            }
        } else {
            // The banner is hidden explicitly because recycled holders may still show it from a
            // previously selected comment.
            holder.binding.let {
                ViewUtils.hide(it.commentNewBannerText)
                ViewUtils.hide(it.commentNewBannerLineLeft)
                ViewUtils.hide(it.commentNewBannerLineRight)
            }
        }

        // Compares against the current user from the injected model, not the user stored in
        // commentState.
        val isSelfComment = (comment.userId == this.userState.user?.id)
        val isAdminComment = comment.userIsAdmin
        val commentKind = comment.kind
        val isReplyComment = comment.isAReply()
        val hasReplies = comment.replies.isNotEmpty()

        // A row closes its reply group when the next row in display order has a different
        // parentId. In reverse layout, the next row in display order is position - 1. When getItem
        // returns null for the neighbour, its parentId counts as null. For example, a reply with
        // parentId "p" followed by a top-level comment gives true, and two replies of "p" in a row
        // give false for the first.
        val isLastInGroup = if (this.commentState.isReverseLayout) {
            this.commentState.getItem(position - 1)?.parentId != comment.parentId
        } else {
            this.commentState.getItem(position + 1)?.parentId != comment.parentId
        }

        val kindLabel = comment.kindLocalized
        // A null flag counts as true, so only an explicit false hides the member-since line.
        val showMemberSince = comment.shouldShowMemberSince != false

        // The expensive restyling below runs only when one of these eight values differs from what
        // this holder last drew. Because holder.showMemberSince starts as null and the computed
        // value is never null, the first bind of every new holder always enters the block.
        if (holder.isSelfComment != isSelfComment
            || holder.isAdminComment != isAdminComment
            || holder.isReplyComment != isReplyComment
            || holder.hasReplies != hasReplies
            || holder.isLastInGroup != isLastInGroup
            || holder.commentKind != commentKind
            || holder.kindLabel != kindLabel
            || holder.showMemberSince != showMemberSince
        ) {

            // The cache is updated before restyling so the next bind with identical values skips
            // this block.
            holder.isSelfComment = isSelfComment
            holder.isAdminComment = isAdminComment
            holder.isReplyComment = isReplyComment
            holder.hasReplies = hasReplies
            holder.isLastInGroup = isLastInGroup
            holder.commentKind = commentKind
            holder.kindLabel = kindLabel
            holder.showMemberSince = showMemberSince

            val isDarkMode = holder.isDarkMode
            val lightGrey = holder.lightGreyColor
            val pink = holder.pinkColor

            if (isDarkMode) {
                holder.binding.commentContentLayout.setBackgroundResource(R.drawable.background_comment_content_dark)
            } else {
                holder.binding.commentContentLayout.setBackgroundResource(R.drawable.background_comment_content)
            }

            // Admin styling takes priority over self styling. An admin's own comment therefore
            // gets the admin background.
            if (isAdminComment) {
                holder.binding.commentContentLayout.setBackgroundResource(R.drawable.background_comment_content_admin)
                holder.binding.commentUserPseudo.setTextColor(Color.WHITE)
                holder.binding.commentUserMemberSince.setTextColor(Color.WHITE)
                holder.binding.commentContent.setTextColor(Color.WHITE)
                holder.binding.commentContent.setLinkTextColor(Color.WHITE)
            } else if (isSelfComment) {
                holder.binding.commentContentLayout.setBackgroundResource(R.drawable.background_comment_content_self)
                holder.binding.commentUserPseudo.setTextColor(Color.WHITE)
                holder.binding.commentUserMemberSince.setTextColor(Color.WHITE)
                holder.binding.commentContent.setTextColor(Color.WHITE)
                holder.binding.commentContent.setLinkTextColor(Color.WHITE)
            } else {
                // Other users' comments differ only in background between reply and top-level.
                // Text colours depend solely on dark mode.
                if (isReplyComment) {
                    if (isDarkMode) {
                        holder.binding.commentContentLayout.setBackgroundResource(R.drawable.background_comment_content_reply_dark)
                        holder.binding.commentUserPseudo.setTextColor(Color.WHITE)
                        holder.binding.commentUserMemberSince.setTextColor(lightGrey)
                        holder.binding.commentContent.setTextColor(Color.WHITE)
                        holder.binding.commentContent.setLinkTextColor(pink)
                    } else {
                        holder.binding.commentContentLayout.setBackgroundResource(R.drawable.background_comment_content_reply)
                        holder.binding.commentUserPseudo.setTextColor(Color.parseColor("#717171"))
                        holder.binding.commentUserMemberSince.setTextColor(Color.parseColor("#8F8E94"))
                        holder.binding.commentContent.setTextColor(Color.parseColor("#343434"))
                        holder.binding.commentContent.setLinkTextColor(pink)
                    }
                } else {
                    if (isDarkMode) {
                        holder.binding.commentContentLayout.setBackgroundResource(R.drawable.background_comment_content_dark)
                        holder.binding.commentUserPseudo.setTextColor(Color.WHITE)
                        holder.binding.commentUserMemberSince.setTextColor(lightGrey)
                        holder.binding.commentContent.setTextColor(Color.WHITE)
                        holder.binding.commentContent.setLinkTextColor(pink)
                    } else {
                        holder.binding.commentContentLayout.setBackgroundResource(R.drawable.background_comment_content)
                        holder.binding.commentUserPseudo.setTextColor(Color.parseColor("#717171"))
                        holder.binding.commentUserMemberSince.setTextColor(Color.parseColor("#8F8E94"))
                        holder.binding.commentContent.setTextColor(Color.parseColor("#343434"))
                        holder.binding.commentContent.setLinkTextColor(pink)
                    }
                }
            }

            if (!isSelfComment) {
                ViewUtils.hide(holder.binding.commentUserPseudo)
                ViewUtils.show(holder.binding.commentUserPseudo)
            }

            if (showMemberSince) {
                ViewUtils.show(holder.binding.commentUserMemberSince)
            } else {
                ViewUtils.hide(holder.binding.commentUserMemberSince)
            }

            // Replies are indented by moving the left guideline to ViewUtils.dp(64) and widening
            // the right margin to ViewUtils.dp(16). Top-level rows reset both, which matters
            // because the holder may have last shown a reply. The params are reassigned to the
            // view so the change is laid out again.
            if (isReplyComment) {
                (holder.binding.commentLeftGuideline.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.guideBegin = ViewUtils.dp(64, holder.context).toInt()
                    holder.binding.commentLeftGuideline.layoutParams = it
                }

                (holder.binding.commentContentLayout.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.rightMargin = ViewUtils.dp(16, holder.context).toInt()
                    holder.binding.commentContentLayout.layoutParams = it
                }
            } else {
                (holder.binding.commentLeftGuideline.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.guideBegin = 0
                    holder.binding.commentLeftGuideline.layoutParams = it
                }

                (holder.binding.commentContentLayout.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.rightMargin = ViewUtils.dp(8, holder.context).toInt()
                    holder.binding.commentContentLayout.layoutParams = it
                }
            }

            // A null or blank label hides the tag; any other label is shown as its text.
            if (kindLabel?.isBlank() != false) {
                ViewUtils.hide(holder.binding.commentTag)
            } else {
                holder.binding.commentTag.text = kindLabel
                ViewUtils.show(holder.binding.commentTag)
            }

            // Kinds other than SUPPLIER fall back to the tester style. Only a non-null kind that
            // matches no branch is reported to Crashlytics, so comments without a kind are not
            // reported.
            when (commentKind) {
                Comment.CommentKind.SUPPLIER -> {
                    // Supplier tags have a separate background and text colour when the comment is
                    // the current user's own.
                    if (isSelfComment) {
                        holder.binding.commentTag.setBackgroundResource(R.drawable.background_tag_supplier_self)
                        holder.binding.commentTag.setTextColor(Color.parseColor("#54c7fc"))
                    } else {
                        holder.binding.commentTag.setBackgroundResource(R.drawable.background_tag_supplier)
                        holder.binding.commentTag.setTextColor(Color.WHITE)
                    }
                }
                Comment.CommentKind.TESTER,
                Comment.CommentKind.MODERATOR,
                Comment.CommentKind.HACKER,
                Comment.CommentKind.STANDARD -> {
                    holder.binding.commentTag.setBackgroundResource(R.drawable.background_tag_tester)
                    holder.binding.commentTag.setTextColor(Color.WHITE)
                }
                else -> {
                    if (commentKind != null) FirebaseCrashlytics.getInstance()
                        .recordException(java.lang.Exception("Unknown comment kind!"))
                    holder.binding.commentTag.setBackgroundResource(R.drawable.background_tag_tester)
                    holder.binding.commentTag.setTextColor(Color.WHITE)
                }
            }

            // Draws the vertical reply connector. A parent with replies gets the start piece with
            // only the bottom part. A reply, or a row with no replies, gets the end piece if it
            // closes its group and the middle piece otherwise. For example, a top-level comment
            // with two replies shows start, middle, end.
            if (isReplyComment || hasReplies) {
                ViewUtils.show(holder.binding.commentBackReply)

                if (isReplyComment || !hasReplies) {
                    if (isLastInGroup) {
                        val drawable = if (isDarkMode) R.drawable.background_comment_replies_end_dark else R.drawable.background_comment_replies_end
                        holder.binding.commentBackReply.setBackgroundResource(drawable)
                        ViewUtils.show(holder.binding.commentBackReplyTop)
                        ViewUtils.hide(holder.binding.commentBackReplyBottom)
                    } else {
                        val drawable = if (isDarkMode) R.drawable.background_comment_replies_middle_dark else R.drawable.background_comment_replies_middle
                        holder.binding.commentBackReply.setBackgroundResource(drawable)
                        ViewUtils.show(holder.binding.commentBackReplyTop)
                        ViewUtils.show(holder.binding.commentBackReplyBottom)
                    }
                } else {
                    val drawable = if (isDarkMode) R.drawable.background_comment_replies_start_dark else R.drawable.background_comment_replies_start
                    holder.binding.commentBackReply.setBackgroundResource(drawable)
                    ViewUtils.hide(holder.binding.commentBackReplyTop)
                    ViewUtils.show(holder.binding.commentBackReplyBottom)
                }
            } else {
                ViewUtils.hide(holder.binding.commentBackReply)
                ViewUtils.hide(holder.binding.commentBackReplyTop)
                ViewUtils.hide(holder.binding.commentBackReplyBottom)
            }

            // The top connector background is reset here for both modes, after the connector block
            // above chose its visibility.
            if (isDarkMode) {
                holder.binding.commentActionBtn.setTextColor(Color.WHITE)
                holder.binding.commentActions.setColorFilter(Color.WHITE)
                holder.binding.commentBackReplyTop.setBackgroundResource(R.drawable.background_comment_replies_middle_dark)
            } else {
                holder.binding.commentActionBtn.setTextColor(pink)
                holder.binding.commentActions.setColorFilter(Color.BLACK)
                holder.binding.commentBackReplyTop.setBackgroundResource(R.drawable.background_comment_replies_middle)
            }
        }

        // Like and dislike listeners are recreated on every bind because they capture this comment
        // and holder, and a recycled holder must not act on an earlier comment.
        holder.binding.commentLikeZone.setOnClickListener(LikeClickListener(this, comment, holder))
        holder.binding.commentDislikeZone.setOnClickListener(DislikeClickListener(this, comment, holder))

        // Own comments get an edit action and no actions menu; other comments get a reply action
        // and the menu. The two branches use different listener classes with codes 0 and 2.
        if (comment.userId == this.userState.user?.id) {

            holder.binding.commentActionBtn.setText(R.string.comment_edit)
            holder.binding.commentActionBtn.setOnClickListener(ActionClickListener(this, 0, comment))
            ViewUtils.hide(holder.binding.commentActions)

        } else {
            holder.binding.commentActionBtn.setText(R.string.comment_reply)
            holder.binding.commentActionBtn.setOnClickListener(ActionClickListener2(this, 2, comment))
            ViewUtils.show(holder.binding.commentActions)
        }

        // Moderated comments are first drawn masked: placeholder avatar and moderated texts, no
        // tag, off-topic mark or actions menu. The visibility button switches between masked and
        // real content.
        if (comment.isModerated == true) {
            // Runs the changes inside a delayed transition on the parent RecyclerView, so the
            // visibility and text changes between the masked and real versions are animated.
            val moderateIt: (state: Boolean) -> Unit = { state ->
                (holder.itemView.parent as? ViewGroup)?.let { parentViewGroup ->
                    TransitionManager.beginDelayedTransition(parentViewGroup, null)
                }

                val baseHolder = holder
                val commentHolder = (baseHolder as? CommentViewHolder)

                if (state) {
                    // Masking keeps the avatar INVISIBLE rather than GONE, so the space next to
                    // the content stays reserved.
                    commentHolder?.let { viewHolder ->
                        val binding = viewHolder.binding
                        binding.commentAvatarIcon.visibility = View.INVISIBLE
                        ViewUtils.show(binding.commentAvatarPoop)
                        binding.commentUserPseudo.setText(R.string.comment_moderated_pseudo)
                        binding.commentContent.setText(R.string.comment_moderated_message)
                        binding.commentButtonVisibility.setImageResource(R.drawable.plus_circle_pink)
                        ViewUtils.hide(binding.commentOffTopic)
                        ViewUtils.hide(binding.commentTag)
                        ViewUtils.hide(binding.commentActions)
                    }
                } else {
                    // Revealing restores the same fields the non-moderated branch sets, then hides
                    // the visibility button, so the real content stays visible until the row is
                    // bound again.
                    commentHolder?.let { viewHolder ->
                        val binding = viewHolder.binding
                        ViewUtils.show(binding.commentAvatarIcon)
                        ViewUtils.hide(binding.commentAvatarPoop)
                        viewHolder.loadAvatar(comment.userAvatarUrl)
                        binding.commentUserPseudo.setText(comment.userPseudo)
                        binding.commentContent.setText(comment.content)

                        val hideTag = (comment.kindLocalized?.isBlank() != false)

                        if (!hideTag) {
                            ViewUtils.show(binding.commentTag)
                        } else {
                            ViewUtils.hide(binding.commentTag)
                        }

                        // Admin comments never show the off-topic mark, even when they are flagged
                        // as spam.
                        val showOffTopic = (comment.isSpam == true) && !comment.userIsAdmin
                        if (!showOffTopic) {
                            ViewUtils.hide(binding.commentOffTopic)
                        } else {
                            ViewUtils.show(binding.commentOffTopic)
                        }

                        ViewUtils.hide(binding.commentButtonVisibility)
                        ViewUtils.show(binding.commentActions)
                    }
                }
            }

            // One mutable flag object is shared by the lambda call below and the
            // ToggleClickListener, so any change made through element is seen by later calls that
            // read it. It starts as true, so every bind begins in the masked state.
            val isModerated = Ref.BooleanRef()
            isModerated.element = true

            moderateIt(isModerated.element)

            // The button is shown explicitly because a recycled holder may have it hidden by the
            // non-moderated branch or by an earlier reveal.
            holder.binding.commentButtonVisibility.setImageResource(R.drawable.plus_circle_pink)
            holder.binding.commentButtonVisibility.visibility = View.VISIBLE

            holder.binding.commentButtonVisibility.setOnClickListener(ToggleClickListener(isModerated, 0, moderateIt))
        } else {
            // Every field the moderated branch touches is reset here, since a recycled holder may
            // still show a masked comment.
            ViewUtils.show(holder.binding.commentAvatarIcon)
            ViewUtils.hide(holder.binding.commentAvatarPoop)
            holder.loadAvatar(comment.userAvatarUrl)
            holder.binding.commentUserPseudo.setText(comment.userPseudo)
            holder.binding.commentContent.setText(comment.content)
            holder.binding.commentButtonVisibility.visibility = View.GONE

            val showOffTopic = (comment.isSpam == true) && !comment.userIsAdmin
            if (!showOffTopic) {
                ViewUtils.hide(holder.binding.commentOffTopic)
            } else {
                ViewUtils.show(holder.binding.commentOffTopic)
            }
        }

        // Set for every comment row. For own comments the menu is hidden, so this listener cannot
        // be reached there.
        holder.binding.commentActions.setOnClickListener(CommentOrPostClickListener(this, 0, comment))
    }

    // Any code outside 0 to 3 throws, so getPositions must only contain these codes.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types: 0 empty list, 1 loading, 2 comment, 3 "show spam" row
        return when (viewType) {
            0 -> EmptyViewHolder(RootConstraintBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            1 -> LoadingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_loading, parent, false))
            2 -> CommentViewHolder(ItemCommentBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView), isPreview)
            3 -> SpamViewHolder(FrameTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> throw NoWhenBranchMatchedException()
        }
    }

    class EmptyViewHolder(binding: RootConstraintBinding) : RecyclerView.ViewHolder(binding.root)

    class SpamViewHolder(val binding: FrameTextBinding): RecyclerView.ViewHolder(binding.root)

    // Holds the views of one comment row plus the styling attributes it was last drawn with.
    // onBindViewHolder compares those attributes to skip restyling.
    class CommentViewHolder(
        val binding: ItemCommentBinding,
        val isDarkMode: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {

        val rootView = binding.root
        var isSelfComment = false
        var isAdminComment = false
        var isReplyComment = false
        var hasReplies = false
        var isLastInGroup = false
        var commentKind: Comment.CommentKind? = null
        var kindLabel: String? = null
        var showMemberSince: Boolean? = null
        /**
         * Fixed colours shared by the reaction icons and the restyling in onBindViewHolder.
         */
        val greyColor = Color.parseColor("#7a7a7a")
        val lightGreyColor = Color.parseColor("#D0D0D0")
        val pinkColor = Color.parseColor("#eb008b")

        /**
         * A null or blank URL cancels any pending load on the avatar view before showing the
         * default, so a late earlier request cannot replace it. SVG avatars are decoded with the
         * SVG decoder and are not circle-cropped; other images are circle-cropped. Loading
         * failures fall back to the default avatar.
         */
        fun loadAvatar(url: String?) {
            if (url.isNullOrBlank()) {
                binding.commentAvatarIcon.dispose()
                binding.commentAvatarIcon.setImageResource(R.drawable.ic_avatar_default)
                return
            }
            val avatar = binding.commentAvatarIcon
            val imageLoader = avatar.context.imageLoader
            val request = ImageRequest.Builder(avatar.context)
                .data(url)
                .target(avatar)
                .placeholder(R.drawable.ic_avatar_default)
                .error(R.drawable.ic_avatar_default)
            if (url != null && ViewUtils.isSvg(url)) {
                request.decoderFactory(SvgDecoder.Factory())
            } else {
                request.transformations(CircleCropTransformation())
            }
            imageLoader.enqueue(request.build())
        }

        /**
         * Swaps between the active and plain dislike icon. The active tint is white in dark mode
         * and pink otherwise; the plain tint is light grey or grey.
         */
        fun setDisliked(checked: Boolean) {
            val isDarkMode = this.isDarkMode

            if (checked) {
                this.binding.commentDislikeImage.setImageResource(R.drawable.poop_active)
                this.binding.commentDislikeImage.setColorFilter(if (isDarkMode) Color.WHITE else this.pinkColor)
            } else {
                this.binding.commentDislikeImage.setImageResource(R.drawable.poop_alt)
                this.binding.commentDislikeImage.setColorFilter(if (isDarkMode) this.lightGreyColor else this.greyColor)
            }
        }

        /**
         * Same scheme as setDisliked, applied to the like icon.
         */
        fun setLiked(checked: Boolean) {
            val isDarkMode = this.isDarkMode

            if (checked) {
                this.binding.commentLikeImage.setImageResource(R.drawable.heart_active)
                this.binding.commentLikeImage.setColorFilter(if (isDarkMode) Color.WHITE else this.pinkColor)
            } else {
                this.binding.commentLikeImage.setImageResource(R.drawable.heart_alt)
                this.binding.commentLikeImage.setColorFilter(if (isDarkMode) this.lightGreyColor else this.greyColor)
            }
        }
    }

    // Compares two position lists and their states for DiffUtil. Positions are matched by view
    // type, and comment positions are also matched by comment id.
    class CommentDiffCallback(
        private val oldTypes: List<Int>,
        private val newTypes: List<Int>,
        private val oldState: CommentsDataSource,
        private val newState: CommentsDataSource,
        private val adapter: CommentAdapter
    ) : DiffUtil.Callback() {

        /**
         * Non-comment rows always count as unchanged. A comment changes when it is no longer
         * equal. A reply also changes when the neighbour that decides whether it closes its group
         * now has a different parentId. For example, in forward layout, when a reply at new
         * position 3 is compared, the parentIds at old and new positions 4 are compared as well.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val newType = newTypes[newItemPosition]

            when (newType) {
                0 -> return true
                1 -> return true
                2 -> {
                    val oldComment = oldState.getItem(oldItemPosition)
                    val newComment = newState.getItem(newItemPosition)

                    return when {
                        oldComment != newComment -> false
                        newComment?.isAReply() == false -> true
                        else -> {
                            // Replies also depend on their neighbour to draw the end of a reply group
                            val adder = if (this.adapter.commentState.isReverseLayout) {
                                -1
                            } else {
                                1
                            }
                            // The direction comes from the adapter's current commentState, which
                            // during diffing is still the old state, so a diff that flips
                            // isReverseLayout compares neighbours in the old direction.
                            oldState.getItem(oldItemPosition + adder)?.parentId == newState.getItem(newItemPosition + adder)?.parentId
                        }
                    }
                }
                3 -> return true
                else -> return false
            }
        }

        /**
         * Different view types are never the same item. Comments match by id, and all other rows
         * of one type match each other.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldType = oldTypes[oldItemPosition]
            val newType = newTypes[newItemPosition]

            return when {
                oldType != newType -> false
                newType == 2 -> oldState.getItem(oldItemPosition)?.id == newState.getItem(newItemPosition)?.id
                else -> true
            }
        }

        override fun getOldListSize(): Int = oldTypes.size

        override fun getNewListSize(): Int = newTypes.size
    }

    // A transform that returns null keeps the current state, yet the state still goes through the
    // same queued diff and dispatch.
    fun updateCollection(transform: (CommentsDataSource) -> CommentsDataSource?) = transformState { transform(it) ?: it }

    @SuppressLint("CheckResult")
    fun transformState(transform: (CommentsDataSource) -> CommentsDataSource) {
        Single.fromCallable {
            semaphore.acquire()
            val newState = transform(commentState)
            val callback = CommentDiffCallback(commentState.getPositions(), newState.getPositions(), commentState, newState, this)
            Pair<CommentsDataSource, DiffUtil.DiffResult?>(newState, DiffUtil.calculateDiff(callback))
        }
            .subscribeOn(this.scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { pair ->
                this.commentState = pair.first
                pair.second?.dispatchUpdatesTo(this)
                this.semaphore.release()
            }
    }
}
