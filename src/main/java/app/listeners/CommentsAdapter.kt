/*
 * Shows a comment thread as empty, loading and comment rows, each row's kind read from the current
 * FaqsDataSource's position list. Callers pass a state-to-state function to updateCollection or
 * observeState. It runs on one background thread, where DiffUtil compares the old and new rows,
 * and the new state and its diff are then applied on the main thread. A fair one-permit semaphore
 * is taken before each update and released only after that apply, so updates run one at a time.
 * Comment rows restyle only when their cached flags change, while text, dates and the admin menu
 * are set on every bind.
 */
package app.listeners

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCommentBinding
import app.models.UserModel
import coil.transform.RoundedCornersTransformation as ImageTransformation
import app.support2.PrettyTimeFormatter
import app.support2.context
import app.support2.dpToPx
import app.support2.hide
import app.support2.show
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.Faq
import ch.altetor.api.json_api.User
import coil.imageLoader
import coil.request.ImageRequest
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Semaphore
import coil.transform.CircleCropTransformation
import org.joda.time.DateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CommentsAdapter(
    private val listener: CommentMenuListener,
    private val darkMode: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {
    /**
     * Resolved lazily through Koin. Its user decides which comments count as the reader's own and
     * whether the admin menu appears.
     */
    private val viewModel by inject<UserModel>()
    /**
     * Schedulers.single() has one worker thread, so intents and diffs run one after another in
     * submission order. That thread blocks in acquire while an earlier update waits for its
     * main-thread apply.
     */
    private val scheduler = Schedulers.single()
    /**
     * Acquired in the background callable before state is read, and released in the main-thread
     * subscriber after the new state is applied. This means no diff starts from a state that is
     * about to be replaced.
     */
    private val updateLock = Semaphore(1, true)
    /**
     * Read by getItemViewType, getItemCount and onBindViewHolder. It is assigned only in the
     * main-thread subscriber of observeState, right before that update's diff is dispatched.
     */
    private var state = FaqsDataSource()

    /**
     * Row-kind codes stored directly in state.getPositions(). getItemViewType returns them
     * unchanged, and onCreateViewHolder and the diff callback branch on them.
     */
    companion object {
        private const val ViewType_Empty = 0
        private const val ViewType_Loading = 1
        private const val ViewType_Item = 2
    }

    /**
     * The views hidden in init are never shown by onBindViewHolder, so those controls stay hidden
     * for the holder's whole life.
     */
    class CommentViewHolder(
        val binding: ItemCommentBinding,
        val isDark: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.commentLikeZone.hide()
            binding.commentDislikeZone.hide()
            binding.commentActionBtn.hide()
            binding.commentOffTopic.hide()
            binding.commentButtonVisibility.hide()
        }

        /**
         * Flags from the last restyle of this holder. onBindViewHolder runs the restyle only when
         * one of them differs.
         * isSelf is null until the first restyle, so a new holder is always restyled.
         */
        var isSelf: Boolean? = null
        var isAdmin: Boolean = false
        var isReply: Boolean = false
        var hasReplies: Boolean = false
        var isGroupEnd: Boolean = false
    }

    /**
     * Being an inner class, it reads the adapter's state for isReverseLayout. While a diff runs,
     * that is still the old state, because the new one is assigned afterwards on the main thread.
     */
    inner class CommentsDiffCallback(
        private val oldTypes: List<Int>,
        private val newTypes: List<Int>,
        private val oldState: FaqsDataSource,
        private val newState: FaqsDataSource
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldTypes.size

        override fun getNewListSize() = newTypes.size

        /**
         * Rows of different kinds never match. Empty and loading rows match any row of the same
         * kind, and comment rows match when the comments at those positions have equal ids.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItemViewType = oldTypes[oldItemPosition]
            val newItemViewType = newTypes[newItemPosition]

            return oldItemViewType == newItemViewType && when (newItemViewType) {
                ViewType_Empty -> true
                ViewType_Loading -> true
                ViewType_Item -> {
                    oldState.getItem(oldItemPosition)?.id == newState.getItem(
                        newItemPosition
                    )?.id
                }
                else -> true
            }
        }

        /**
         * A top-level comment is unchanged when the old and new items are equal. A reply is also
         * compared by the parentId of the next row in display order, because that decides
         * isGroupEnd in onBindViewHolder. Example in normal order: a reply to 7 sits at 3,
         * followed by a row with another parentId. After a new reply to 7 is inserted at 4, the
         * neighbour's parentId becomes 7, so row 3 rebinds and loses its end connector.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return when (newTypes[newItemPosition]) {
                ViewType_Empty -> true
                ViewType_Loading -> true
                ViewType_Item -> {
                    val oldItem = oldState.getItem(oldItemPosition)
                    val newItem = newState.getItem(newItemPosition)
                    if (oldItem != newItem) {
                        false
                    } else if (newItem != null && !newItem.isAReply) {
                        true
                    } else {
                        // a reply also changes when its neighbour in the thread changes
                        val offset = if (state.isReverseLayout) -1 else 1
                        oldState.getItem(oldItemPosition + offset)?.parentId == newState.getItem(
                            newItemPosition + offset
                        )?.parentId
                    }
                }
                else -> false
            }
        }
    }

    /**
     * Called from the comment menu button, which is shown only to admins. It receives the
     * signed-in user and that row's comment.
     */
    interface CommentMenuListener {
        fun onMenuClick(user: User, faq: Faq)
    }

    /**
     * The positions list holds one row-kind code per adapter position. Its entries are therefore
     * the view types, and its size is the item count.
     */
    override fun getItemViewType(position: Int): Int {
        return state.getPositions()[position]
    }

    override fun getItemCount() = state.getPositions().size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    }

    /**
     * Builds one holder per row kind, and comment holders get the adapter's darkMode. Any code
     * outside the three kinds throws.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType_Empty -> {
                EmptyCommentViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_empty_comment, parent, false)
                )
            }
            ViewType_Loading -> {
                LoadingViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_loading, parent, false)
                )
            }
            ViewType_Item -> {
                CommentViewHolder(
                    ItemCommentBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView),
                    darkMode
                )
            }
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Empty and loading holders return without binding. For a comment, the five style flags are
     * computed and compared with the holder's cached copy, and the remaining fields are set on
     * every call.
     */
    override fun onBindViewHolder(
        abstractHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val holder = abstractHolder as? CommentViewHolder ?: return
        // A comment view type at a position that has no comment means the state and the view types
        // disagree, so binding fails loudly.
        val comment = state.getItem(position) ?: error("Comment at $position doesn't exist!")

        // isSelf holds when the comment's author id equals the signed-in user's id.
        val isSelf = comment.userId == viewModel.user?.id
        val isAdmin = comment.userIsAdmin ?: false
        val isReply = comment.isAReply
        val hasReplies = !comment.replies.isEmpty()
        // The group ends when the row after this one in list order (or before it with
        // isReverseLayout) has a different parentId. Example in normal order: replies to comment 9
        // sit at 2 and 3, then a row with another parentId at 4. Row 2 is not a group end, and row
        // 3 is.
        val isGroupEnd = !(if (state.isReverseLayout) {
            state.getItem(position - 1)
        } else {
            state.getItem(position + 1)
        }?.parentId == comment.parentId)

        // Applies every style that depends on the five flags, caching the flags on the holder
        // first so later binds can skip this.
        val switchFn: () -> Unit = {
            holder.isSelf = isSelf
            holder.isAdmin = isAdmin
            holder.isReply = isReply
            holder.hasReplies = hasReplies
            holder.isGroupEnd = isGroupEnd
            val colorNameBitmap = Color.parseColor("#D0D0D0")
            val colorBitmap = Color.parseColor("#eb008b")

            if (holder.isDark) {
                // Theme backgrounds come first. The content background is then overwritten by the
                // first matching case, checked as admin, own, reply, plain, so an admin's own
                // comment takes the admin style.
                holder.binding.commentContentLayout.setBackgroundResource(R.drawable.background_comment_content_dark)
                holder.binding.commentBackReplyTop.setBackgroundResource(R.drawable.background_comment_replies_middle_dark)
            } else {
                holder.binding.commentContentLayout.setBackgroundResource(R.drawable.background_comment_content)
                holder.binding.commentBackReplyTop.setBackgroundResource(R.drawable.background_comment_replies_middle)
            }

            if (isAdmin) {
                holder.binding.commentContentLayout.setBackgroundResource(R.drawable.background_comment_content_admin)
                holder.binding.commentUserPseudo.setTextColor(Color.WHITE)
                holder.binding.commentUserMemberSince.setTextColor(Color.WHITE)
                holder.binding.commentContent.setTextColor(Color.WHITE)
                holder.binding.commentContent.setLinkTextColor(Color.WHITE)
            } else if (isSelf) {
                holder.binding.commentContentLayout.setBackgroundResource(R.drawable.background_comment_content_self)
                holder.binding.commentUserPseudo.setTextColor(Color.WHITE)
                holder.binding.commentUserMemberSince.setTextColor(Color.WHITE)
                holder.binding.commentContent.setTextColor(Color.WHITE)
                holder.binding.commentContent.setLinkTextColor(Color.WHITE)
            } else if (isReply) {
                if (holder.isDark) {
                    holder.binding.commentContentLayout.setBackgroundResource(R.drawable.background_comment_content_reply_dark)
                    holder.binding.commentUserPseudo.setTextColor(Color.WHITE)
                    holder.binding.commentUserMemberSince.setTextColor(colorNameBitmap)
                    holder.binding.commentContent.setTextColor(Color.WHITE)
                    holder.binding.commentContent.setLinkTextColor(colorBitmap)
                } else {
                    holder.binding.commentContentLayout.setBackgroundResource(R.drawable.background_comment_content_reply)
                    holder.binding.commentUserPseudo.setTextColor(Color.parseColor("#717171"))
                    holder.binding.commentUserMemberSince.setTextColor(Color.parseColor("#8F8E94"))
                    holder.binding.commentContent.setTextColor(Color.parseColor("#343434"))
                    holder.binding.commentContent.setLinkTextColor(colorBitmap)
                }
            } else {
                if (holder.isDark) {
                    holder.binding.commentContentLayout.setBackgroundResource(R.drawable.background_comment_content_dark)
                    holder.binding.commentUserPseudo.setTextColor(Color.WHITE)
                    holder.binding.commentUserMemberSince.setTextColor(colorNameBitmap)
                    holder.binding.commentContent.setTextColor(Color.WHITE)
                    holder.binding.commentContent.setLinkTextColor(colorBitmap)
                } else {
                    holder.binding.commentContentLayout.setBackgroundResource(R.drawable.background_comment_content)
                    holder.binding.commentUserPseudo.setTextColor(Color.parseColor("#717171"))
                    holder.binding.commentUserMemberSince.setTextColor(Color.parseColor("#8F8E94"))
                    holder.binding.commentContent.setTextColor(Color.parseColor("#343434"))
                    holder.binding.commentContent.setLinkTextColor(colorBitmap)
                }
            }


            if (isSelf) {
                // Own comments show neither the name nor the member-since line, admin comments
                // show only the name, and all others show both.
                holder.binding.commentUserPseudo.hide()
                holder.binding.commentUserMemberSince.hide()
            } else if (isAdmin) {
                holder.binding.commentUserPseudo.show()
                holder.binding.commentUserMemberSince.hide()
            } else {
                holder.binding.commentUserPseudo.show()
                holder.binding.commentUserMemberSince.show()
            }

            if (isReply) {
                // Replies sit on a 64dp left guideline with a 16dp right margin, and top-level
                // comments on 0 and 8dp. Reassigning layoutParams is what makes the edited values
                // take effect.
                val leftGuidelineLayoutParams = holder.binding.commentLeftGuideline.layoutParams

                if (leftGuidelineLayoutParams is ConstraintLayout.LayoutParams) {
                    leftGuidelineLayoutParams.guideBegin = dpToPx(64, holder.context).toInt()

                    holder.binding.commentLeftGuideline.layoutParams = leftGuidelineLayoutParams
                }

                val contentLayout = holder.binding.commentContentLayout
                val contentLayoutParams = contentLayout.layoutParams

                if (contentLayoutParams is ConstraintLayout.LayoutParams) {
                    contentLayoutParams.rightMargin = dpToPx(16, holder.context).toInt()

                    contentLayout.layoutParams = contentLayoutParams
                }
            } else {
                val leftGuidelineLayoutParams = holder.binding.commentLeftGuideline.layoutParams

                if (leftGuidelineLayoutParams is ConstraintLayout.LayoutParams) {
                    leftGuidelineLayoutParams.guideBegin = 0

                    holder.binding.commentLeftGuideline.layoutParams = leftGuidelineLayoutParams
                }

                val contentLayout = holder.binding.commentContentLayout
                val contentLayoutParams = holder.binding.commentContentLayout.layoutParams

                if (contentLayoutParams is ConstraintLayout.LayoutParams) {
                    contentLayoutParams.rightMargin = dpToPx(8, holder.context).toInt()

                    contentLayout.layoutParams = contentLayoutParams
                }
            }

            holder.binding.commentTag.hide()

            if (!isReply && !hasReplies) {
                // disable all
                holder.binding.commentBackReply.hide()
                holder.binding.commentBackReplyTop.hide()
                holder.binding.commentBackReplyBottom.hide()
            } else {
                // A top-level comment with replies takes the start drawable and a bottom stub. A
                // reply that ends its group takes the end drawable and a top stub, and any other
                // reply takes the middle drawable with both stubs. A reply never takes the start
                // style, even when it has replies.
                holder.binding.commentBackReply.show()

                if (!isReply && hasReplies) {
                    // top
                    val resId = if (holder.isDark) {
                        R.drawable.background_comment_replies_start_dark
                    } else {
                        R.drawable.background_comment_replies_start
                    }

                    holder.binding.commentBackReply.setBackgroundResource(resId)

                    holder.binding.commentBackReplyTop.hide()
                    holder.binding.commentBackReplyBottom.show()
                } else if (isGroupEnd) {
                    // bottom
                    val resId = if (holder.isDark) {
                        R.drawable.background_comment_replies_end_dark
                    } else {
                        R.drawable.background_comment_replies_end
                    }

                    holder.binding.commentBackReply.setBackgroundResource(resId)

                    holder.binding.commentBackReplyTop.show()
                    holder.binding.commentBackReplyBottom.hide()
                } else {
                    // middle
                    val resId = if (holder.isDark) {
                        R.drawable.background_comment_replies_middle_dark
                    } else {
                        R.drawable.background_comment_replies_middle
                    }

                    holder.binding.commentBackReply.setBackgroundResource(resId)

                    holder.binding.commentBackReplyTop.show()
                    holder.binding.commentBackReplyBottom.show()
                }
            }
        }

        // The checks form one chain, so switchFn runs at most once per bind. Any new input to
        // switchFn must also be cached on the holder and compared here, or a recycled holder keeps
        // its previous comment's style.
        if (holder.isSelf != isSelf) {
            switchFn()
        } else if (holder.isAdmin != isAdmin) {
            switchFn()
        } else if (holder.isReply != isReply) {
            switchFn()
        } else if (holder.hasReplies != hasReplies) {
            switchFn()
        } else if (holder.isGroupEnd != isGroupEnd) {
            switchFn()
        }

        // With a null or empty URL, no image request is made.
        val userAvatarUrl = comment.userAvatarUrl
        if (!userAvatarUrl.isNullOrEmpty()) {
            holder.binding.commentAvatarIcon.let { avatarIcon ->
                val imageLoader = avatarIcon.context.imageLoader
                // Coil loads the image into the view asynchronously. It shows the default avatar
                // while loading and on failure, and crops the image to a circle.
                val request = ImageRequest.Builder(avatarIcon.context).apply {
                    data(userAvatarUrl)
                    target(avatarIcon)

                    placeholder(R.drawable.ic_avatar_default)

                    error(R.drawable.ic_avatar_default)

                    if (!userAvatarUrl.isNullOrEmpty()) {
                        transformations(CircleCropTransformation())
                    } else {
                        transformations(ImageTransformation())
                    }
                }.build()
                imageLoader.enqueue(request)
            }
        }

        holder.binding.commentUserPseudo.text = comment.userPseudo

        // A comment without content shows an empty text.
        val content = comment.content ?: ""

        holder.binding.commentContent.text = content

        // The menu shows only when the signed-in user's isAdmin is true, so null or false hides
        // it. The listener is replaced on every bind so it carries this row's comment.
        val user = viewModel.user
        if (user != null && user.isAdmin == true) {
            holder.binding.commentActions.show()
            holder.binding.commentActions.setOnClickListener {
                listener.onMenuClick(user, comment)
            }
        } else {
            holder.binding.commentActions.hide()
        }

        // A missing creation date is formatted as the current time.
        holder.binding.commentCreatedAt.text =
            PrettyTimeFormatter.formatTimeAgo(comment.createdAt ?: DateTime(), holder.itemView.context, true)

        // There is no member-since text when the author's creation date is unknown.
        holder.binding.commentUserMemberSince.text = if (comment.userCreatedAt != null) {
            PrettyTimeFormatter.formatMemberSince(comment.userCreatedAt!!, holder.itemView.context)
        } else {
            ""
        }
    }

    /**
     * Same as observeState. Mappers such as SetCommentsStateMapper and ClearCommentsStateMapper
     * have the required shape.
     */
    fun updateCollection(intent: (FaqsDataSource) -> FaqsDataSource) = observeState(intent)

    /**
     * Example with two quick calls, A then B: A's state is applied on the main thread before B's
     * callable gets the permit. B's intent therefore receives A's result, not the state both calls
     * started from.
     */
    @SuppressLint("CheckResult")
    fun observeState(intent: (FaqsDataSource) -> FaqsDataSource) {
        Single.fromCallable {
            // released on the main thread once the new state is applied
            updateLock.acquire()
            state.run(intent)
                .let {
                    // An equal state skips diffing. The new state is still applied, but no
                    // adapter update is dispatched.
                    it to if (it == state) {
                        null
                    } else {
                        // detectMoves is true, so reordered comments are reported as moves rather
                        // than as a removal plus an insertion.
                        DiffUtil.calculateDiff(
                            CommentsDiffCallback(
                                state.getPositions(),
                                it.getPositions(),
                                state,
                                it
                            ), true
                        )
                    }
                }
        }.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe { (newState, diffResult) ->
            state = newState
            // Null when the state was unchanged.
            diffResult?.dispatchUpdatesTo(this@CommentsAdapter)

            updateLock.release()
        }
    }
}
