/*
 * Shows a post as one scrolling list: a header row at position 0, the base ComponentsAdapter's
 * section rows in the middle, and a tags footer in the last position. getItemCount adds two to the
 * base count, and getSection shifts positions down by one so that position 1 reads the first
 * section. Every bind reads the mutable post, postStatus and liking fields, so those fields must
 * hold their new values before a row rebinds. setPost swaps the post on the main thread and sends
 * range notifications around the header. Dark styling applies when the first section has nightMode
 * set or the holder was built with nightMode.
 */
package app.listeners

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import app.models.UserModel
import app.support2.dpF
import app.support2.getShortURL
import utils.mainHandler
import app.support2.validUrl
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.MediaUrls
import ch.altetor.api.json.Post
import ch.altetor.api.json.PostStatus
import ch.altetor.api.json.SectionComponent
import coil.load
import coil.transform.CircleCropTransformation
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.altetor.qoqa.adapters.components.ComponentsAdapter
import com.altetor.qoqa.databinding.ItemPostHeaderBinding
import coil.transform.CircleCropTransformation as CircleTransformation
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * fallbackCount reaches HeaderViewHolder in its transitionTitle slot, so it becomes the title
 * view's transition name, and onRetry becomes its onTap.
 */
class PostHeaderAdapter(
    lifecycleOwner: LifecycleOwner,
    navController: NavController,
    private val nightMode: Boolean,
    private val imageTransitionName: String,
    private val fallbackCount: String,
    private val onRetry: () -> Unit
) : ComponentsAdapter(lifecycleOwner, navController, nightMode) {

    /**
     * Assigning this field directly sends no notifications, unlike setPost.
     */
    @JvmField
    var post: Post? = null
    /**
     * Only bookmarked is read from it, and it drives the social bar's liked state.
     */
    var postStatus: PostStatus? = null
    var liking: Boolean = false
    /**
     * Replaced each time a header holder is created, so it refers to the most recently inflated
     * header.
     */
    var headerBinding: ItemPostHeaderBinding? = null

    // 1: header, 2: sections, 3: tags footer
    override fun getItemViewType(i: Int) = when (i) {
        // Position 0 is checked first, so it is the header even when itemCount is 1.
        0 -> 1
        // For example, with itemCount 5, positions 1 to 3 are sections and position 4 is the
        // footer.
        itemCount - 1 -> 3
        else -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1 -> {
            headerBinding = ItemPostHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            HeaderViewHolder(headerBinding as ItemPostHeaderBinding, navController, imageTransitionName, fallbackCount, onRetry, nightMode)
        }
        // Section rows are created by the base adapter.
        2 -> super.onCreateViewHolder(parent, viewType)
        3 -> TagsViewHolder(parent.context, navController, nightMode)
        else -> throw NoWhenBranchMatchedException()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                val post: Post? = post
                val status: PostStatus? = postStatus
                val liking: Boolean = liking
                val sections: List<SectionComponent>? = post?.componentSections

                // A night-mode first section forces the dark palette even when the holder was
                // created in light mode.
                val nightMode = sections?.firstOrNull()?.nightMode == true || holder.nightMode

                with(holder.binding) {
                    if (nightMode) {
                        root.setBackgroundColor(Color.BLACK)
                        itemPostHeaderDate.setTextColor(Color.WHITE)
                        itemPostHeaderTitle.setTextColor(Color.WHITE)
                        itemPostHeaderRedactor.setTextColor(Color.WHITE)
                        itemPostSocialSeparatorTop.setBackgroundColor(Color.parseColor("#444444"))
                        itemPostSocialSeparatorBottom.setBackgroundColor(Color.parseColor("#444444"))
                        itemPostHeaderRedactorDescription.setTextColor(Color.WHITE)
                    } else {
                        root.setBackgroundColor(Color.WHITE)
                        itemPostHeaderDate.setTextColor(Color.BLACK)
                        itemPostHeaderTitle.setTextColor(Color.BLACK)
                        itemPostHeaderRedactor.setTextColor(Color.BLACK)
                        itemPostSocialSeparatorTop.setBackgroundColor(Color.parseColor("#EFEFEF"))
                        itemPostSocialSeparatorBottom.setBackgroundColor(Color.parseColor("#EFEFEF"))
                        itemPostHeaderRedactorDescription.setTextColor(Color.parseColor("#8a000000"))
                    }

                    // A null thumbnailUrl is passed straight to Coil's load.
                    itemPostHeaderImage.load(post?.thumbnailUrl)

                    itemPostHeaderAvatar.load(post?.redactor?.avatarUrl) {
                        placeholder(R.drawable.ic_avatar_default)
                        error(R.drawable.ic_avatar_default)
                        // CircleTransformation is an import alias of CircleCropTransformation, so
                        // either branch crops the avatar to a circle.
                        if (post?.redactor?.avatarUrl?.validUrl == true) transformations(CircleTransformation())
                        else transformations(CircleCropTransformation())
                    }

                    // Gives the image and title the transition names passed in from the
                    // constructor, so they can take part in a shared-element transition.
                    ViewCompat.setTransitionName(itemPostHeaderImage, holder.transitionName)
                    ViewCompat.setTransitionName(itemPostHeaderTitle, holder.transitionTitle)

                    itemPostHeaderDate.text = post?.publishedAt?.toString("d MMMM y").orEmpty()
                    itemPostHeaderTitle.text = post?.title.orEmpty()
                    // A blank author name yields empty text instead of the post_by string wrapped
                    // around blanks.
                    itemPostHeaderRedactor.text = post?.redactor?.authorNameOrPseudo
                        ?.takeUnless { it.isBlank() }
                        ?.let { holder.context.getString(R.string.post_by, it) }.orEmpty()
                    // A null or blank watchword hides the description; otherwise the description
                    // is shown with that text.
                    if (post?.redactor?.watchword.isNullOrBlank()) itemPostHeaderRedactorDescription.visibility = View.GONE
                    else {
                        itemPostHeaderRedactorDescription.text = post?.redactor?.watchword.orEmpty()
                        itemPostHeaderRedactorDescription.visibility = View.VISIBLE
                    }

                    // With no post, or no comment count, the badge receives null.
                    itemPostHeaderComments.setBadgeCount(post?.commentsCount?.toString())
                    // Each click builds a new PostSubmitAction from the post captured at bind time
                    // and invokes it.
                    itemPostHeaderComments.setOnClickListener { PostSubmitAction(post, holder)() }

                    itemPostHeaderShare.setOnClickListener(OfferActionClickListener(0, post, holder))

                    itemPostHeaderSocialBar.also {
                        it.nightMode = nightMode
                        // Counts fall back to 0 when the post or its counts are null.
                        it.commentsCount = post?.commentsCount ?: 0
                        it.likesCount = post?.likesCount ?: 0
                        it.onClickComments = PostSubmitAction(post, holder)
                        it.onClickLikes = InvokeLoadMoreCallback(holder)
                        // A null status or a null bookmarked value leaves the bar unliked.
                        it.liked = status?.bookmarked == true
                        it.isLiking = liking
                    }
                }
            }
            is ComponentsAdapter.SectionViewHolder -> {
                super.onBindViewHolder(holder, position)
            }
            is TagsViewHolder -> {
                val post: Post? = post

                with(holder.tagsLayout) {
                    // Holders are recycled, so chips, the click listener and clickability from an
                    // earlier bind are cleared first.
                    removeAllViews()
                    setOnClickListener(null)
                    isClickable = false

                    if (post != null) {
                        // A null or blank kindLocalized adds no accent chip and leaves the layout
                        // unclickable.
                        post.kindLocalized?.let { it.ifBlank { null } }?.let {
                            val chip = holder.createChip(it, true)
                            addView(chip)

                            setOnClickListener(ItemClickListener(post, 0, holder))
                        }

                        // Tags with a null or empty name get no chip.
                        post.tags?.filter { !it.name.isNullOrEmpty() }?.forEach {
                            val chip = holder.createChip(it.name.orEmpty(), false)
                            addView(chip)
                        }

                        val sections: List<SectionComponent>? = post.componentSections
                        val nightMode = sections?.firstOrNull()?.nightMode == true || holder.nightMode

                        // When post is null this step is skipped, so the background keeps the
                        // color it last had.
                        setBackgroundColor(if (nightMode) Color.BLACK else Color.WHITE)
                    }
                }
            }
        }
    }

	override val ingredientsUrl: String?
        get() {
            // Null when there is no post or the post has no url.
            return post?.url?.getShortURL()
        }

    override fun getItemCount(): Int {
        // The two extra rows are the header and the tags footer.
        return super.getItemCount() + 2
    }

	override fun getSection(i: Int): SectionComponent {
		// Subtracts one for the header, so position 1 reads section 0; an index past the list's
		// end throws.
		return getSections()[i - 1]
	}

	override fun getSections(): List<SectionComponent> =
        post?.componentSections ?: emptyList()

    /**
     * Always returns one entry built from the thumbnail URL, even when that URL is null.
     */
    override fun getMediaUrls(): List<MediaUrls> =
        arrayListOf<MediaUrls>().apply {
            add(MediaUrls(post?.thumbnailUrl))
        }

    // Applies the change directly on the main thread, otherwise posts it there
    fun setPost(value: Post?) {
        val handler = mainHandler()
        // On the main thread the swap happens right away; from any other thread it is posted to
        // the main handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Uses equals, so an equal post triggers no notifications.
            if (post != value) {
                if (post != null) {
                    // The base count is read while the old post is still set, before it is
                    // cleared.
                    val count = super.getItemCount()

                    post = null
                    // Starting at 1 keeps the header row; the header is refreshed in place further
                    // down.
                    notifyItemRangeRemoved(1, count)
                }

                post = value

                // The header rebinds in place, then the new sections are inserted after it.
                notifyItemChanged(0)
                notifyItemRangeInserted(1, super.getItemCount())
                // Read after insertion, so itemCount - 1 points at the footer that follows the new
                // sections.
                notifyItemChanged(itemCount - 1)
            }
        } else {
            handler.post {
                // The comparison runs when the posted block executes, not when setPost was called.
                if (post != value) {
                    if (post != null) {
                        val count = super.getItemCount()

                        post = null
                        notifyItemRangeRemoved(1, count)
                    }

                    post = value

                    notifyItemChanged(0)
                    notifyItemRangeInserted(1, super.getItemCount())
                    notifyItemChanged(itemCount - 1)
                }
            }
        }
    }

    /**
     * Footer holder whose item view is a FlexboxLayout built in code rather than inflated.
     */
    class TagsViewHolder(
        context: Context,
        @JvmField internal val navController: NavController,
        internal val nightMode: Boolean
    ) : RecyclerView.ViewHolder(FlexboxLayout(context, null)) {

        val tagsLayout: FlexboxLayout = itemView as FlexboxLayout

        init {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to the chips.
            tagsLayout.layoutParams = RecyclerView.LayoutParams(-1, -2)
            tagsLayout.setBackgroundColor(Color.WHITE)
            // Each dpF result is truncated to Int before it is used as padding.
            tagsLayout.setPadding(
                28.dpF(tagsLayout.context).toInt(),
                12.dpF(tagsLayout.context).toInt(),
                28.dpF(tagsLayout.context).toInt(),
                12.dpF(tagsLayout.context).toInt()
            )
            // Wrapping lets chips continue onto new lines instead of overflowing one row.
            tagsLayout.flexWrap = FlexWrap.WRAP
        }

        /**
         * Accent chips use colorAccent and the others gray; both have white text, equal padding
         * and a right margin that spaces neighbors.
         */
        fun createChip(text: String, accent: Boolean) = (TextView(itemView.context).apply {
            setTextColor(Color.WHITE)
            if (accent) setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorAccent))
            else setBackgroundColor(Color.parseColor("#999999"))
            setPadding(
                6.dpF(itemView.context).toInt(),
                6.dpF(itemView.context).toInt(),
                6.dpF(itemView.context).toInt(),
                6.dpF(itemView.context).toInt()
            )
            layoutParams = FlexboxLayout.LayoutParams(-2, -2).apply {
                rightMargin = 6.dpF(itemView.context).toInt()
            }
            setText(text)
        })
    }

    class HeaderViewHolder(
        val binding: ItemPostHeaderBinding,
        internal val navController: NavController,
        internal val transitionName: String,
        internal val transitionTitle: String,
        internal val onTap: () -> Unit,
        internal val nightMode: Boolean
    ) : RecyclerView.ViewHolder(binding.root), KoinComponent {
        /**
         * Resolved lazily through Koin on first access.
         */
        private val userModel: UserModel by inject()

        internal val context = binding.root.context

        init {
            // White tints are set once at creation, not on each bind.
            binding.itemPostHeaderComments.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
            binding.itemPostHeaderShare.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
        }
    }
}
