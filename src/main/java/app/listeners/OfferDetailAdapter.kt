/*
 * Builds the RecyclerView rows of an offer detail screen. Position 0 is a header view, position 1
 * is a row for price, delivery and social details, and every later position is one
 * ComponentSection of the current offer. Section rows are rebuilt from scratch on each bind: the
 * holder's maps are released, its views are removed, and each component in the section becomes a
 * view appended to the holder's content layout. Night styling comes from the showBackgroundImages
 * flag or the section's own flag. The offer field is the shared state: sectionOfferChanged
 * replaces it and rebinds every row, and sections is recomputed from it on each access.
 */
package app.listeners

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import ch.altetor.api.json.StatusOffer
import checkout2.CheckoutViewModel
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.coroutineScope
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding
import app.action.ActionCommentsFragment as ActionComments
import app.action.ActionLogin
import coil.transform.CircleCropTransformation
import app.binding.ComponentTextBinding
import app.binding.DownloadPdfBinding
import app.binding.ItemComponentPostsListBinding
import app.binding.CartBinding
import app.binding.ItemOfferDetailInfoBinding
import app.binding.OfferPushBinding
import app.binding.ViewComponentMapsClassicBinding
import app.binding.ViewComponentMapsLiteBinding
import app.checkout.compose.CheckoutHostContent
import app.deeplink.AnalyticsTracker
import app.models.ComponentGoogleMaps
import app.models.AppPreferences as OfferSpaceState
import app.models.OpinionRepository
import app.models.UserModel
import app.offer2.OfferUpdateTask
import app.screens.InformationBottomSheet
import app.support2.ViewUtils
import app.support2.context
import app.support2.nullIfBlank
import utils.navigateSafe as safeNavigate
import app.support2.setHtmlText
import app.ui3.ComponentFeatureView
import app.ui3.HighlightView
import app.ui3.PictureGridLayout
import app.ui3.PostCardView
import app.ui3.SizeGuideItemView
import app.ui3.VideoComponentView
import app.widgets.tint
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Cart
import ch.altetor.api.json.LegacyComponent
import ch.altetor.api.json.MediaUrls
import ch.altetor.api.json.OpinionKind
import ch.altetor.api.json.PostPreview
import ch.altetor.api.json_api.ComponentDownloadPDF
import ch.altetor.api.json_api.ComponentFeature
import ch.altetor.api.json_api.ComponentGallery
import ch.altetor.api.json_api.ComponentHighlight
import ch.altetor.api.json_api.ComponentMap
import ch.altetor.api.json_api.ComponentOfferSpace
import ch.altetor.api.json_api.ComponentPostPreview
import ch.altetor.api.json_api.ComponentPostsList
import ch.altetor.api.json_api.ComponentPush
import ch.altetor.api.json_api.ComponentSection
import ch.altetor.api.json_api.ComponentSlider
import ch.altetor.api.json_api.ComponentText
import ch.altetor.api.json_api.ComponentVideo
import ch.altetor.api.json_api.Offer
import coil.load
import com.google.android.gms.maps.MapView
import com.altetor.qoqa.views.view.ComponentSliderView
import com.altetor.qoqa.views.view.HeaderOfferDetailView
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subscribers.DefaultSubscriber
import java.util.concurrent.Callable
import timber.log.Timber
import org.koin.core.component.inject

/**
 * Extends LegacyComponentsBaseAdapter, which supplies the lifecycleOwner, showBackgroundImages and
 * SectionViewHolder used below. initialOffer is read only when the header holder is created.
 * onOfferChanged is both handed to the header view and called from the click on the final row
 * type. fragmentManager serves the header view and the delivery information bottom sheet.
 */
class OfferDetailAdapter(
    lifecycleOwner: LifecycleOwner,
    val navController: NavController,
    showBackgroundImages: Boolean,
    private val urls: MediaUrls,
    private val initialOffer: Offer,
    private val onOfferChanged: (Offer?, Cart?) -> Unit,
    private val fragmentManager: FragmentManager
) : LegacyComponentsBaseAdapter(lifecycleOwner, navController, showBackgroundImages) {

    /**
     * Current offer, null until sectionOfferChanged supplies one; while it is null, sections is
     * empty and only the header and info rows exist.
     */
    var offer: Offer? = null
    /**
     * Cart passed to the header, where a missing or expired cart counts as false, and handed to
     * onOfferChanged together with the offer on a row click.
     */
    var cart: Cart? = null
    /**
     * Forwarded to the header view on every header bind, so a change shows only after position 0
     * is bound again.
     */
    var hasStockSubscription: Boolean = false

    /** The offer's live status, as OfferDetailView last received it. */
    var statusOffer: StatusOffer? = null

    /** The checkout state last published by OfferDetailStateHandler. */
    val checkoutState = MutableLiveData<CheckoutViewModel.CheckoutState?>()

    /**
     * Resolved lazily through Koin on the first .value access; the repository supplies the like
     * call, plus the API, cached user token and app language used by the unlike call.
     */
    private val opinionRepository: Lazy<OpinionRepository> = inject()
    /**
     * Checked on every like click to choose between navigating to login and sending the opinion
     * request.
     */
    private val loginState: Lazy<UserModel> = inject()
    /**
     * Used only to record the delivery information click event.
     */
    private val tracker: Lazy<AnalyticsTracker> = inject()

    /** Map lifecycle observers added by each section holder's last bind, with their map views. */
    private val mapObservers = HashMap<RecyclerView.ViewHolder, MutableList<Pair<LifecycleObserver, MapView>>>()

    /**
     * Two fixed rows, header and info, come before the sections, so an adapter with no offer
     * reports a count of 2.
     */
    override fun getItemCount(): Int = sections.size + 2

    /**
     * Maps a position to the viewType that onCreateViewHolder switches on: 0 for the header, 1 for
     * the info row, 2 for each section row, so position 4 gets type 2.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> 0
        1 -> 1
        in 2 until sections.size + 2 -> 2
        sections.size + 2 -> 3
        else -> throw Exception()
    }

    /**
     * With change animations turned off, a notified change rebinds the existing holder in place
     * instead of cross-fading between two holders; section binds rebuild their views and tear down
     * maps, so one holder per row is expected.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    /**
     * Dispatches on the holder type. Section holders are rebuilt completely on each bind, so
     * views, maps and compose content from a previously bound section do not carry over to the new
     * one.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The showBackgroundImages flag doubles as the global dark switch; in the combined checks
        // below a section's own nightMode can turn dark styling on but never off.
        val nightMode = showBackgroundImages
        val itemView = holder.itemView
        if (holder is LegacyComponentsBaseAdapter.SectionViewHolder) {
            // Section rows map position to index position - 2, for example position 5 reads
            // sections[3].
            val section = sections[position - 2] ?: return
            val context = itemView.context
            val inflater = LayoutInflater.from(context)
            with(holder) {
                // Has to run before removeAllViews: observers from the previous bind still
                // reference map views that are about to be dropped, and those maps need their
                // pause, stop and destroy calls first.
                releaseMaps(holder)
                contentLayout.removeAllViews()
                // Setting empty content clears any offer space composition left by a previous bind
                // of this recycled holder.
                composeView.setContent { }
                contentLayout.setBackgroundColor(Color.TRANSPARENT)

                // backgroundColor(nightMode) picks the color string for the current mode; any
                // exception while parsing it, such as an unrecognized format, leaves the row white
                // instead.
                try {
                    itemView.setBackgroundColor(Color.parseColor(section.backgroundColor(nightMode)))
                } catch (e: Exception) {
                    itemView.setBackgroundColor(Color.WHITE)
                }

                // Loaded on every bind, so a recycled holder's background always comes from this
                // section's URL rather than the previous one.
                backgroundView.load(section.backgroundImageUrl)

                // Vertical padding applies only over a background image. A spacing value other
                // than TOP_SPACING_NONE gives 56dp at the top and 72dp at the bottom, a null or
                // NONE value gives zero on both sides, and a section without an image is reset to
                // zero padding.
                if (section.backgroundImageUrl != null) {
                    val paddingHorizontalTop = if (section.verticalTopSpacing != null &&
                        section.verticalTopSpacing != ComponentSection.TopSpacingSize.TOP_SPACING_NONE
                    ) {
                        ViewUtils.dpToPx(56)
                    } else {
                        0
                    }
                    val paddingHorizontalBottom = if (section.verticalTopSpacing != null &&
                        section.verticalTopSpacing != ComponentSection.TopSpacingSize.TOP_SPACING_NONE
                    ) {
                        if (section.verticalTopSpacing != null &&
                            section.verticalTopSpacing != ComponentSection.TopSpacingSize.TOP_SPACING_NONE
                        ) {
                            ViewUtils.dpToPx(72)
                        } else {
                            ViewUtils.dpToPx(56)
                        }
                    } else {
                        0
                    }
                    contentLayout.setPadding(0, paddingHorizontalTop, 0, paddingHorizontalBottom)
                } else {
                    contentLayout.setPadding(0, 0, 0, 0)
                }

                // Holds the component from the previous iteration, including one that produced no
                // view; a blank ComponentText still counts as the previous text component for the
                // next card.
                var previousComponent: LegacyComponent? = null
                for (component in section.components) {
                    // Component types without a branch below are logged by class name and add no
                    // view, but still become previousComponent.
                    when (component) {
                        is ComponentText -> {
                            // A text component whose title and text are both null or blank adds
                            // nothing.
                            if (!component.title.isNullOrBlank() || !component.text.isNullOrBlank()) {
                                val binding = ComponentTextBinding.inflate(inflater, contentLayout, false)
                                with(binding) {
                                    // When two text components follow each other, the second card
                                    // loses its top margin so the two cards sit flush.
                                    if (previousComponent is ComponentText) {
                                        val layoutParams =
                                            itemComponentTextCard.layoutParams as LinearLayout.LayoutParams
                                        layoutParams.setMargins(
                                            layoutParams.leftMargin,
                                            0,
                                            layoutParams.rightMargin,
                                            layoutParams.bottomMargin
                                        )
                                        itemComponentTextCard.layoutParams = layoutParams
                                    }
                                    // Three styles. Dark applies when there is a background image
                                    // and the flag is set, or when the section is marked night:
                                    // the card loses its background and elevation and the whole
                                    // content layout gets a fixed overlay color. Without an image
                                    // the card is flat and transparent. An image in light mode
                                    // keeps the card background and lifts it by 8dp.
                                    if ((section.backgroundImageUrl != null && nightMode) || section.nightMode == true) {
                                        itemComponentTextCard.setBackgroundColor(Color.TRANSPARENT)
                                        ViewCompat.setElevation(itemComponentTextCard, 0f)
                                        contentLayout.setBackgroundColor(Color.parseColor("#88000000"))
                                    } else if (section.backgroundImageUrl == null) {
                                        itemComponentTextCard.setBackgroundColor(Color.TRANSPARENT)
                                        ViewCompat.setElevation(itemComponentTextCard, 0f)
                                    } else {
                                        ViewCompat.setElevation(itemComponentTextCard, ViewUtils.dp(8F))
                                    }

                                    // The title view is hidden for a blank title, and it is made
                                    // visible explicitly otherwise because a recycled layout is
                                    // not involved here but the same binding rules apply to every
                                    // inflated card.
                                    if (component.title.isNullOrBlank()) {
                                        itemComponentTextTitle.visibility = View.GONE
                                    } else {
                                        itemComponentTextTitle.visibility = View.VISIBLE
                                        itemComponentTextTitle.text = component.title
                                    }
                                    // The image shows only for non-null media with a non-blank
                                    // URL; a missing media object and a blank URL both hide it.
                                    val media = component.media
                                    if (media != null) {
                                        if (media.url.isNullOrBlank()) {
                                            ViewUtils.hide(itemComponentTextImage)
                                        } else {
                                            ViewUtils.show(itemComponentTextImage)
                                            // The ratio constraint is rebuilt from media.ratio on
                                            // each bind, for example a ratio of 1.5 gives the
                                            // string "w,1:1.5". ConstraintSet needs the clone,
                                            // edit, applyTo order so the card's existing
                                            // constraints are kept and only this ratio changes.
                                            ConstraintSet().apply {
                                                clone(itemComponentTextCard)
                                                setDimensionRatio(
                                                    R.id.item_component_text_image,
                                                    "w,1:${media.ratio}"
                                                )
                                                applyTo(itemComponentTextCard)
                                            }

                                            itemComponentTextImage.load(media.url) {
                                                crossfade(true)
                                            }
                                        }
                                    } else {
                                        ViewUtils.hide(itemComponentTextImage)
                                    }

                                    if (component.text.isNullOrBlank()) {
                                        itemComponentTextText.visibility = View.GONE
                                    } else {
                                        itemComponentTextText.visibility = View.VISIBLE
                                        // The text is rendered as HTML, and LinkMovementMethod is
                                        // what makes its links respond to taps.
                                        itemComponentTextText.setHtmlText(component.text)
                                        itemComponentTextText.movementMethod = LinkMovementMethod.getInstance()
                                    }
                                    // Same combined rule as the other components; dark picks the
                                    // negative title and text colors, light picks the positive
                                    // ones.
                                    val isDarkMode = if (nightMode) true else section.nightMode == true

                                    itemComponentTextTitle.setTextColor(
                                        ContextCompat.getColor(
                                            context,
                                            if (isDarkMode) {
                                                R.color.componentTitleNegative
                                            } else {
                                                R.color.componentTitlePositive
                                            }
                                        )
                                    )

                                    itemComponentTextText.setTextColor(
                                        ContextCompat.getColor(
                                            context,
                                            if (isDarkMode) {
                                                R.color.componentTextNegative
                                            } else {
                                                R.color.componentTextPositive
                                            }
                                        )
                                    )
                                    // The expert block is filled only when isWordOfTheDay is true
                                    // and a redactor exists; otherwise its views keep the
                                    // visibility the layout defines.
                                    val expert = component.redactor
                                    if (component.isWordOfTheDay == true && expert != null) {
                                        ViewUtils.show(itemComponentTextExpertAvatar)
                                        ViewUtils.show(expertAuthor)
                                        // The default avatar serves both as the placeholder while
                                        // loading and as the image on error, and the loaded avatar
                                        // is circle-cropped.
                                        itemComponentTextExpertAvatar.load(expert.avatarUrl) {
                                            placeholder(R.drawable.ic_avatar_default)
                                            val avatarUrl = expert.avatarUrl
                                            if (avatarUrl != null && ViewUtils.isUrl(avatarUrl)) {
                                                transformations(CircleCropTransformation())
                                            } else {
                                                transformations(CircleCropTransformation())
                                            }
                                            error(R.drawable.ic_avatar_default)
                                        }

                                        // authorName is used unless nullIfBlank turns it to null,
                                        // in which case pseudo fills in; the same name feeds both
                                        // the selection label and the profile link text.
                                        val authorName = expert.authorName?.nullIfBlank() ?: expert.pseudo
                                        expertAuthor.text = context
                                            .getString(R.string.expert_selected, authorName)

                                        // The watchword line is hidden when the redactor's
                                        // watchword is missing or blank, and shown with that text
                                        // otherwise.
                                        val isExpertCommentEmpty =
                                            component.redactor?.watchword.isNullOrBlank()
                                        if (isExpertCommentEmpty) {
                                            ViewUtils.hide(expertWatchword)
                                        } else {
                                            expertWatchword.text = component.redactor?.watchword
                                            ViewUtils.show(expertWatchword)
                                        }

                                        // A null expertProfileAvailable counts as false, which
                                        // hides the profile link and attaches no listener.
                                        val isExpertLinkVisible =
                                            expert.expertProfileAvailable ?: false
                                        if (isExpertLinkVisible) {
                                            expertLink.text = context
                                                .getString(R.string.expert_link, authorName)

                                            // ActionClickListener receives the expert, the value 1
                                            // and this adapter.
                                            expertLink.setOnClickListener(
                                                ActionClickListener(expert, 1, this@OfferDetailAdapter)
                                            )
                                            ViewUtils.show(expertLink)
                                        } else {
                                            ViewUtils.hide(expertLink)
                                        }

                                        // Author and watchword colors follow isDarkMode directly
                                        // with fixed colors instead of the resource color pairs
                                        // used for title and text.
                                        expertAuthor.setTextColor(if (isDarkMode) {
                                            Color.WHITE
                                        } else {
                                            Color.BLACK
                                        })

                                        expertWatchword.setTextColor(if (isDarkMode) {
                                            Color.WHITE
                                        } else {
                                            Color.parseColor("#B1B0B4")
                                        })
                                    }
                                }
                                // Inflated with attachToParent false, so the card is added here
                                // explicitly, and only in the non-blank case.
                                contentLayout.addView(binding.root)
                            }
                        }
                        is ComponentHighlight -> {
                            // Highlight, feature, slider, gallery, post and document components
                            // all take the same combined dark flag: the global flag or the
                            // section's night flag.
                            val highlightView = HighlightView(context)

                            val isDarkMode = if (nightMode) {
                                true
                            } else section.nightMode == true
                            highlightView.bindHighlight(component, isDarkMode)
                            contentLayout.addView(highlightView)
                        }
                        is ComponentFeature -> {
                            val featureView = ComponentFeatureView(context)
                            val isDarkMode = nightMode || section.nightMode == true
                            featureView.nightMode = isDarkMode
                            // The boolean passed last is true only for the INGREDIENTS kind.
                            featureView.bindContent(
                                component.title,
                                component.text,
                                component.kind == ComponentFeature.Kind.INGREDIENTS
                            )
                            contentLayout.addView(featureView)
                        }
                        is ComponentSlider -> {
                            val images = component.media

                            // A slider is built only when media is non-empty; it gets the nav
                            // controller and the image URL list from collectImageUrls for its
                            // bind.
                            if (!images.isNullOrEmpty()) {
                                val sliderView = ComponentSliderView(context).apply {
                                    findNavController = navController
                                    val isDarkMode = nightMode || section.nightMode == true
                                    bind(component, isDarkMode, collectImageUrls())
                                }
                                contentLayout.addView(sliderView)
                                // Tied to the owner lifecycle with the component's transition
                                // time; the adapter does not keep a reference to the created
                                // object.
                                ComponentSliderView.AutoTransitionSlider(
                                    component.transitionTime,
                                    sliderView,
                                    lifecycleOwner.lifecycle
                                )
                            }
                        }
                        is ComponentGallery -> {
                            val images = component.images
                            // A null or empty image list skips the gallery entirely, its title
                            // included.
                            if (!images.isNullOrEmpty()) {
                                val isDarkMode = nightMode || section.nightMode == true

                                val pictureGridLayout = PictureGridLayout(context)
                                pictureGridLayout.bind(
                                    component,
                                    nightMode || section.nightMode == true,
                                    collectImageUrls(),
                                    navController
                                )

                                // The optional title is added through bindSectionTitle before the
                                // gallery views.
                                if (!component.title.isNullOrBlank()) {
                                    bindSectionTitle(component.title, contentLayout, isDarkMode, context, section, this)
                                }

                                // Scaffolded galleries are split by the counts that
                                // splitIntoChunks writes into the list. Each pass adds a gallery
                                // of the images after the first count of them and keeps that first
                                // count for the next pass; for example, five images and a count of
                                // 3 add a gallery of the last two and keep three. Unscaffolded
                                // galleries are added whole.
                                if (component.scaffolded == true) {
                                    var imagesLoop: Array<MediaUrls> = images
                                    if (imagesLoop != null) {
                                        val counts = ArrayList<Int>(0)
                                        splitIntoChunks(counts, imagesLoop.size)
                                        for (count in counts) {
                                            addGallery(
                                                component.copy(images = imagesLoop.drop(count).toTypedArray()),
                                                contentLayout,
                                                isDarkMode,
                                                context)
                                            imagesLoop = imagesLoop.take(count).toTypedArray()
                                        }
                                    }
                                } else {
                                    addGallery(
                                        component,
                                        contentLayout,
                                        isDarkMode,
                                        context)
                                }
                            }
                        }
                        is ComponentVideo -> {
                            // A missing video or URL becomes an empty string, and a blank URL adds
                            // no video view.
                            val videoUrl = component.video?.getVideoUrl() ?: ""
                            if (videoUrl.isNotBlank()) {
                                val videoComponentView = VideoComponentView(context).apply {
                                    this.setLifecycle(lifecycleOwner)
                                    this.videoComponent = component
                                }
                                // Falls back to 0.5625f when the component has no thumbnail ratio,
                                // before the video is shown.
                                val ratio = videoComponentView.videoComponent?.video?.thumbnailRatio ?: 0.5625f
                                videoComponentView.thumbnailView.ratio = ratio
                                videoComponentView.showVideo()
                                contentLayout.addView(videoComponentView)
                            }
                        }
                        is ComponentPostPreview -> {
                            val isDarkMode = nightMode || section.nightMode == true
                            // Rendered only when the preview carries a post; its fields are copied
                            // one by one into a PostPreview for the card.
                            val post = component.post
                            if (post != null) {
                                val postCardView = PostCardView(context)
                                // 12dp top and bottom margins are converted to pixels for the
                                // card.
                                postCardView.layoutParams = RecyclerView.LayoutParams(
                                    RecyclerView.LayoutParams.MATCH_PARENT,
                                    RecyclerView.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    topMargin = ViewUtils.dp(12, context).toInt()
                                    bottomMargin = ViewUtils.dp(12, context).toInt()
                                }

                                postCardView.setPost(PostPreview(
                                    post.id,
                                    post.title,
                                    post.lead,
                                    post.kind,
                                    post.kindLocalized,
                                    post.thumbnailUrl,
                                    post.commentsCount,
                                    post.publishedAt
                                ))
                                // CommentOrPostClickListener receives the post, the value 1 and
                                // this adapter.
                                postCardView.setOnClickListener(
                                    CommentOrPostClickListener(post, 1, this@OfferDetailAdapter)
                                )
                                postCardView.setNightMode(isDarkMode)
                                contentLayout.addView(postCardView)
                            }
                        }
                        is ComponentPostsList -> {
                            val isDarkMode = nightMode || section.nightMode == true
                            val posts = component.posts
                            // One row per post, and a null list adds nothing. Dark mode only
                            // recolors the title to white; in light mode the layout's color stays.
                            posts?.forEach { post ->
                                val binding = ItemComponentPostsListBinding.inflate(inflater, contentLayout)
                                with(binding) {

                                    if (isDarkMode) {
                                        componentPostsListTitle.setTextColor(Color.WHITE)
                                    }

                                    (componentPostsListImage as ImageView).load(post.thumbnailUrl) {
                                        crossfade(true)
                                    }

                                    // The info line joins the parts that are not null with " | ":
                                    // a non-blank author name gives the post_by text, a published
                                    // date is formatted as "d MMMM y", and a blank name leaves
                                    // only the date.
                                    componentPostsListTitle.text = post.title
                                    (componentPostsListInfo as TextView).text = arrayOf(
                                        post.redactor?.authorNameOrPseudo?.takeIf { name -> name.isNotBlank() }
                                            ?.let { name -> context.getString(R.string.post_by, name) },
                                        post.publishedAt?.toString("d MMMM y")
                                    ).filterNotNull().joinToString(" | ")
                                    root.setOnClickListener(
                                        PostNavigationClickListener(post, this@OfferDetailAdapter)
                                    )
                                }
                                contentLayout.addView(binding.root)
                            }
                        }
                        is ComponentDownloadPDF -> {
                            // In dark mode the icon, the text and both separator bars are
                            // recolored; the upper bar is hidden whenever hideTop is true, in
                            // either mode.
                            val binding = DownloadPdfBinding.inflate(
                                LayoutInflater.from(context),
                                contentLayout
                            )

                            with(binding) {
                                if (nightMode || section.nightMode == true) {
                                    icon.setColorFilter(
                                        Color.parseColor("#7A7A7A"),
                                        PorterDuff.Mode.SRC_ATOP
                                    )
                                    text.setTextColor(Color.parseColor("#C0C0C0"))
                                    upper.setBackgroundColor(Color.parseColor("#585858"))
                                    footer.setBackgroundColor(Color.parseColor("#585858"))
                                }
                                upper.visibility = if (component.hideTop) {
                                    View.GONE
                                } else {
                                    View.VISIBLE
                                }

                                // ComponentClickListener receives the component, the value 0 and
                                // the context.
                                val clickListener = ComponentClickListener(component, 0, context)
                                val view = root.apply {
                                    setOnClickListener(clickListener)
                                }
                                contentLayout.addView(view)
                            }
                        }
                        is ComponentPush -> {
                            // The push row is added hidden, and nothing in this method shows it
                            // again.
                            val binding =
                                OfferPushBinding.inflate(LayoutInflater.from(context), contentLayout)
                            with(binding) {

                                val view = root.apply {
                                    ViewUtils.hide(this)
                                }

                                val footer = footer
                                val text = text

                                if (nightMode || section.nightMode == true) {
                                    icon.setColorFilter(
                                        Color.parseColor("#7A7A7A"),
                                        PorterDuff.Mode.SRC_ATOP
                                    )
                                    text.setTextColor(Color.parseColor("#C0C0C0"))
                                    footer.setBackgroundColor(Color.parseColor("#585858"))
                                    upper.setBackgroundColor(Color.parseColor("#585858"))
                                }

                                // The switch track is tinted with shadeDark9 in both light and
                                // dark mode.
                                pushSwitch.trackDrawable.tint(
                                    ContextCompat.getColor(context, R.color.shadeDark9)
                                )

                                contentLayout.addView(view)

                                // Directly after a PDF row the push row's footer bar is hidden.
                                if (previousComponent is ComponentDownloadPDF) {
                                    ViewUtils.hide(footer)
                                }
                                val pushId = component.pushId
                                // Without a pushId the text stays as the layout defines it and no
                                // coroutine is started.
                                if (pushId != null) {
                                    text.text = context.getString(R.string.post_push)

                                    // launchWhenStarted runs the block only while the owner is at
                                    // least STARTED and suspends it otherwise; the scope is the
                                    // owner's lifecycle, and the block receives the holder,
                                    // binding and component.
                                    lifecycleOwner.lifecycle.coroutineScope.launchWhenStarted {
                                        ComponentCheckedCoroutine(
                                            this@OfferDetailAdapter,
                                            pushId,
                                            binding,
                                            holder,
                                            context,
                                            component
                                        )()
                                    }
                                }
                            }
                        }
                        is ComponentMap -> {
                            // Wraps the component's zoom and markers so the marker count and the
                            // bounds callback can use them.
                            val mapComponent = ComponentGoogleMaps(context, component.zoom, component.markers)

                            val binding: ViewBinding
                            val mapView: MapView
                            // Fewer than two marker items, so zero or one, use the lite map
                            // layout; two or more use the classic layout.
                            if (mapComponent.markerItems.size < 2) {
                                val liteBinding = ViewComponentMapsLiteBinding.inflate(inflater, contentLayout)
                                binding = liteBinding
                                mapView = liteBinding.componentMap
                            } else {
                                val classicBinding = ViewComponentMapsClassicBinding.inflate(inflater, contentLayout)
                                binding = classicBinding
                                mapView = classicBinding.componentMap
                            }

                            // Forwards the owner's lifecycle events to the map view
                            val mapLifecycle = object : LifecycleObserver {
                                @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
                                fun onCreate() {
                                    mapView.onCreate(null)
                                }

                                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                                fun onStart() {
                                    mapView.onStart()
                                }

                                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                                fun onResume() {
                                    mapView.onResume()
                                }

                                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                                fun onPause() {
                                    mapView.onPause()
                                }

                                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                                fun onStop() {
                                    mapView.onStop()
                                }

                                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                                fun onDestroy() {
                                    mapView.onDestroy()
                                }
                            }
                            // MapBoundsCallback receives the map view and the marker data once the
                            // map is ready.
                            mapView.getMapAsync(MapBoundsCallback(mapView, mapComponent))
                            // A lifecycle observer added after CREATED is brought up to the
                            // current state, so a map added while the owner is resumed still
                            // receives onCreate, onStart and onResume in that order.
                            lifecycleOwner.lifecycle.addObserver(mapLifecycle)
                            // Recorded per holder so that releaseMaps can undo it on this holder's
                            // next bind.
                            mapObservers.getOrPut(holder) { mutableListOf() }.add(mapLifecycle to mapView)

                            contentLayout.addView(binding.root)
                        }
                        is ComponentOfferSpace -> {

                            // Chooses the dark or light theme passed to the checkout compose
                            // content.
                            val isNightMode = nightMode || section.nightMode == true
                            val product = if (isNightMode) {
                                OfferSpaceState.Theme.DARK
                            } else {
                                OfferSpaceState.Theme.LIGHT
                            }

                            // setContent replaces any earlier content, so only the last
                            // ComponentOfferSpace of a section stays composed in the holder's
                            // single composeView.
                            composeView.apply {
                                try {
                                    tag = "component_offer_space"
                                    setContent {
                                        CheckoutHostContent(product, this@OfferDetailAdapter)
                                    }
                                } catch (e: IllegalStateException) {
                                    Timber.e(e)
                                }
                            }
                        }
                        else -> Timber.e("${component::class.java.simpleName} is not implemented!")
                    }
                    // Updated after every component, including ones that added no view.
                    previousComponent = component
                }
            }
        } else if (holder is OfferDetailInfoViewHolder) {
            // The info row is bound from the current offer by bindOfferDetailInfo.
            bindOfferDetailInfo(holder)
        }
        else if (holder is HeaderOfferDetailViewHolder) {
            // The safe cast means that if the item view is not a HeaderOfferDetailView, every call
            // below does nothing.
            val headerOfferDetailView = itemView as? HeaderOfferDetailView

            // bindOffer runs only when an offer is set; a null or expired cart passes false.
            offer?.let { offer ->
                headerOfferDetailView?.bindOffer(
                    offer,
                    cart?.isNotExpired() ?: false
                )
            }
            headerOfferDetailView?.setHasStockSubscription(hasStockSubscription)
            // Layout params are reset on each bind to full width and wrap-content height.
            headerOfferDetailView?.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else if (holder is ComponentOfferViewHolder) {
            // Dark when the global flag is set, otherwise taken from the last section's nightMode;
            // a missing section or a null flag counts as light.
            val isSushi = if (nightMode) true else sections.lastOrNull()?.nightMode ?: false
            holder.binding.nightMode = isSushi
            // The offer and cart are read when the click happens, not when the row is bound.
            itemView.setOnClickListener {
               onOfferChanged.invoke(offer, cart)
            }
        }
    }

    /**
     * Creates a holder for each viewType. The header receives initialOffer and whether offer was
     * still null at that moment, so later offer changes reach it only through bindOffer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> HeaderOfferDetailViewHolder(HeaderOfferDetailView(parent.context, lifecycleOwner.lifecycle, urls, initialOffer, offer == null, onOfferChanged, fragmentManager, showBackgroundImages))
        1 -> OfferDetailInfoViewHolder(
            ItemOfferDetailInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
        // Section holders wrap the CartBinding layout; the base adapter's SectionViewHolder
        // exposes contentLayout, composeView and backgroundView for the bind above.
        2 -> {
            LegacyComponentsBaseAdapter.SectionViewHolder(
                CartBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
        }
        // Holder for viewType 3, wrapping a SizeGuideItemView.
        3 -> ComponentOfferViewHolder(SizeGuideItemView(parent.context))
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Recomputed from offer on every access, so itemCount and section binds always follow the
     * current offer; a null offer gives an empty list.
     */
    override val sections: List<ComponentSection>
        get() = offer?.offerComponentSections() ?: emptyList()

    /**
     * Tears down the maps added by the holder's last bind by replaying, in reverse, the events
     * each map has received: a RESUMED owner gives onPause, onStop, onDestroy; a STARTED owner
     * gives onStop, onDestroy; a CREATED owner gives only onDestroy. The observer is removed first
     * so no later lifecycle event reaches a map that is being dropped.
     */
    private fun releaseMaps(holder: RecyclerView.ViewHolder) {
        val lifecycle = lifecycleOwner.lifecycle
        val state = lifecycle.currentState
        // remove returns null for a holder that has no maps, and then nothing runs.
        mapObservers.remove(holder)?.forEach { (observer, oldMap) ->
            lifecycle.removeObserver(observer)
            if (state.isAtLeast(Lifecycle.State.RESUMED)) oldMap.onPause()
            if (state.isAtLeast(Lifecycle.State.STARTED)) oldMap.onStop()
            if (state.isAtLeast(Lifecycle.State.CREATED)) oldMap.onDestroy()
        }
    }

    /** Takes a newly loaded offer: the header, info row and sections are bound again from it. */
    @SuppressLint("NotifyDataSetChanged")
    fun sectionOfferChanged(newOffer: Offer?) {
        // notifyDataSetChanged rebinds every row, including sections recomputed from the new
        // offer; the lint check is suppressed because any row may change.
        offer = newOffer
        notifyDataSetChanged()
    }

    /**
     * Binds prices, delivery, catchline and social bar from the current offer. A null offer is
     * treated as not finished and light, and the social bar is hidden for it.
     */
    fun bindOfferDetailInfo(holder: OfferDetailInfoViewHolder) {
        val offer = this.offer
        // The dark state for this row comes from the offer's first section through
        // isFirstSectionNightMode, not from the global flag alone.
        val nightMode = offer?.isFirstSectionNightMode(showBackgroundImages) ?: false
        val isFinished = offer?.isFinished ?: false

        with(holder.binding) {
            // A finished offer hides every price and delivery view. An unfinished one first shows
            // a base set, and then each view's own rule below may hide it again.
            if (isFinished) {
                arrayOf<View>(
                    lowestPriceText,
                    depositPrice,
                    activationPrice,
                    priceWarningImage,
                    priceWarningText,
                    shippingImage,
                    deliveryTaxText,
                    calendarImage,
                    deliveryDateText,
                    deliveryInfoCTA,
                    deliveryInfoImage
                ).forEach { ViewUtils.hide(it) }
            } else {
                arrayOf<View>(
                    lowestPriceText,
                    depositPrice,
                    activationPrice,
                    shippingImage,
                    deliveryTaxText,
                    calendarImage,
                    deliveryDateText
                ).forEach { ViewUtils.show(it) }

                // The delivery line shows when deliveryOn is set or deliveryOnText is non-blank.
                // Its text prefers deliveryOnText, and otherwise formats deliveryOn as dd.MM.yyyy
                // into offer_estimate_delivery.
                val deliveryOnVisibility = offer?.deliveryOn != null || !offer?.deliveryOnText.isNullOrBlank()
                deliveryDateText.text = if (!offer?.deliveryOnText.isNullOrBlank()) {
                    offer?.deliveryOnText
                } else {
                    holder.context.getString(R.string.offer_estimate_delivery, offer?.deliveryOn?.toString("dd.MM.yyyy"))
                }
                calendarImage.visibility = if (deliveryOnVisibility) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                deliveryDateText.visibility = if (deliveryOnVisibility) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // The CTA shows only for non-blank ctaText, and the info image only for a
                // non-blank gridId.
                deliveryInfoCTA.visibility = offer?.deliveryInfos?.ctaText
                    ?.takeIf(String::isNotBlank)
                    ?.let { View.VISIBLE } ?: View.GONE

                deliveryInfoImage.visibility = offer?.deliveryInfos?.gridId
                    ?.takeIf(String::isNotBlank)
                    ?.let { View.VISIBLE } ?: View.GONE

                deliveryInfoCTA.text = offer?.deliveryInfos?.ctaText

                // Shared by the CTA and the image: it shows the bottom sheet for gridId when there
                // is one, and records the click event either way.
                val onClickDelivery: (View) -> Unit = {
                    val fragment = offer?.deliveryInfos?.gridId?.let { gridId ->
                        InformationBottomSheet.newInstance(gridId)
                    }
                    fragment?.show(fragmentManager, fragment.tag)
                    tracker.value.trackEvent(AnalyticsTracker.EventName.DELIVERY_INFO_CLICK)
                }

                deliveryInfoCTA.setOnClickListener(onClickDelivery)
                deliveryInfoImage.setOnClickListener(onClickDelivery)

                // The warning image and text show together, and only for a non-blank warning.
                val priceWarning = offer?.priceWarning?.nullIfBlank()

                priceWarningImage.visibility = priceWarning?.let { View.VISIBLE } ?: View.GONE
                priceWarningText.visibility = priceWarning?.let { View.VISIBLE } ?: View.GONE
                priceWarningText.text = priceWarning

                // The shipping row shows only when showShippingFees is true; all-inclusive prices
                // show the included text, otherwise the fee uses monetizedShippingFeePrice.
                if (offer?.showShippingFees == true) {
                    shippingImage.setImageResource(R.drawable.package_shipped)
                    if (offer.priceAllInclusive == true) {
                        deliveryTaxText.setText(R.string.included_shipping)
                    } else {
                        deliveryTaxText.text = holder.context.getString(
                            R.string.offer_shipping_fee,
                            offer.monetizedShippingFeePrice
                        )
                    }
                    shippingImage.visibility = View.VISIBLE
                    deliveryTaxText.visibility = View.VISIBLE
                } else {
                    shippingImage.visibility = View.GONE
                    deliveryTaxText.visibility = View.GONE
                }

                // Set here from three flags; the check below then decides the final visibility
                // from bestPriceText alone.
                lowestPriceText.visibility = if ((offer?.hasBestPrice == true) ||
                    (offer?.isDepositPayment == true) ||
                    (offer?.hasRecurrentPrice == true)) View.VISIBLE else View.GONE

                if (offer?.bestPriceText.isNullOrBlank()) {
                    ViewUtils.hide(lowestPriceText)
                } else {
                    lowestPriceText.text = holder.context.getString(R.string.offer_detail_lowest_price, offer?.bestPriceText)
                    ViewUtils.show(lowestPriceText)
                }

                // Deposit and recurrent prices both show additionalPriceText, each in its own view
                // and only when its flag is true.
                if (offer?.isDepositPayment == true) {
                    depositPrice.text = offer.additionalPriceText
                    ViewUtils.show(depositPrice)
                } else {
                    ViewUtils.hide(depositPrice)
                }

                if (offer?.hasRecurrentPrice == true) {
                    activationPrice.text = offer.additionalPriceText
                    ViewUtils.show(activationPrice)
                } else {
                    ViewUtils.hide(activationPrice)
                }
            }
            // ThemeApplier is posted to the main handler, so it runs in a later message after this
            // bind returns, with the first-section dark state.
            ViewUtils.mainHandler().post(ThemeApplier(holder, nightMode))
            offerDetailInfoCatchline.text = offer?.catchLine
            // The catchline and its splitBar5 separator are shown or hidden together, and only a
            // non-blank catchline shows them.
            if (offer?.catchLine.nullIfBlank() == null) {
                ViewUtils.hide(offerDetailInfoCatchline)
                ViewUtils.hide(splitBar5)
            } else {
                ViewUtils.show(offerDetailInfoCatchline)
                ViewUtils.show(splitBar5)
            }

            // The social bar and its two separators are hidden when there is no offer, the offer
            // has not started, or it is a voucher or sushi offer.
            val isVoucherOrSushiOffer = offer?.isVouchersOffer == true || offer?.isSushi == true

            if (offer == null || offer.isNotStarted || isVoucherOrSushiOffer) {
                ViewUtils.hide(offerDetailInfoSocialBar)
                ViewUtils.hide(separatorShippingSocialBar)
                ViewUtils.hide(separatorSocialBarNextOffer)
            } else {
                ViewUtils.show(separatorShippingSocialBar)
                ViewUtils.show(offerDetailInfoSocialBar)
                ViewUtils.show(separatorSocialBarNextOffer)

                with(offerDetailInfoSocialBar) {
                    // Null counts are shown as 0, and liked is true only when the first opinion's
                    // kind is LIKE.
                    commentsCount = offer.commentsCount ?: 0
                    // Opens the comments destination for this offer through the safe navigation
                    // helper.
                    onClickComments = {
                        navController.safeNavigate(ActionComments(offer, false, null, null, null, null))
                    }
                    likesCount = offer.likesCount ?: 0
                    liked = offer.opinions?.firstOrNull()?.kind == OpinionKind.LIKE
                }

                // Like clicks are requested one at a time: the next one is only handled
                // once the current like or unlike request has finished.
                Flowable.create<Any>({ emitter ->
                    holder.binding.offerDetailInfoSocialBar.onClickLikes = {
                        if (!emitter.isCancelled) {
                            // Each click emits one marker item. With the DROP strategy, items
                            // arriving while no request is outstanding are discarded rather than
                            // queued.
                            emitter.onNext(Any())
                        }
                    }
                }, BackpressureStrategy.DROP).subscribe(object : DefaultSubscriber<Any>() {
                    // Opens a demand of exactly one item for the first click.
                    override fun onStart() {
                        request(1)
                    }

                    override fun onNext(t: Any) {
                        // A logged-out user is sent to login, and demand is reopened so that a
                        // later click is handled.
                        if (!loginState.value.isLoggedIn()) {
                            navController.safeNavigate(
                                ActionLogin(offer.websiteIdentifier, null, null, true, true)
                            )
                            request(1)
                            return
                        }
                        // isLiking is set for the duration of the request and cleared on both
                        // success and failure.
                        holder.binding.offerDetailInfoSocialBar.isLiking = true
                        val id = offer.id
                        if (id != null) {
                            // userLike chooses between deleting the existing opinion and
                            // submitting a new like.
                            if (offer.userLike) {
                                val repository = opinionRepository.value
                                // "-1" is used as the opinion id when the offer has no opinions.
                                val opinionId = offer.opinions?.firstOrNull()?.id ?: "-1"
                                val token = repository.userModel.cachedToken
                                // The header takes the form Token token="…" around the cached
                                // token. Without a token the request becomes a failing Single with
                                // IllegalAccessException, which goes through the error handler and
                                // reopens demand.
                                val authorization = if (token == null) {
                                    null
                                } else {
                                    String.format("Token token=\"%s\"", token)
                                }
                                val request: Single<Offer> = if (authorization == null) {
                                    Single.error(Callable { IllegalAccessException() })
                                } else {
                                    repository.api.deleteOpinion(authorization, opinionId, repository.appConfig.language)
                                }
                                // Results are observed on the main thread; on success an
                                // OfferRefreshTask carrying the old and updated offer is posted to
                                // the main handler.
                                request
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ updatedOffer ->
                                        ViewUtils.mainHandler().post(
                                            OfferRefreshTask(offer, this@OfferDetailAdapter, updatedOffer)
                                        )
                                        holder.binding.offerDetailInfoSocialBar.isLiking = false
                                        request(1)
                                    }, {
                                        holder.binding.offerDetailInfoSocialBar.isLiking = false
                                        request(1)
                                    })
                            } else {
                                // The like path posts an OfferUpdateTask with the returned
                                // document, then clears isLiking and reopens demand in the same
                                // way.
                                opinionRepository.value.submitOpinion("Offer", id, OpinionKind.LIKE)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ document ->
                                        ViewUtils.mainHandler().post(
                                            OfferUpdateTask(1, offer, this@OfferDetailAdapter, document)
                                        )
                                        holder.binding.offerDetailInfoSocialBar.isLiking = false
                                        request(1)
                                    }, {
                                        holder.binding.offerDetailInfoSocialBar.isLiking = false
                                        request(1)
                                    })
                            }
                        }
                    }

                    // Errors and completion are ignored; only onNext acts, and the emitter above
                    // only ever emits on clicks.
                    override fun onError(t: Throwable) {}

                    override fun onComplete() {}
                })
            }
        }
    }

    /**
     * Holder for the info row; bindOfferDetailInfo reads its binding.
     */
    class OfferDetailInfoViewHolder(val binding: ItemOfferDetailInfoBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holder for the header row; its item view is the HeaderOfferDetailView created in
     * onCreateViewHolder.
     */
    class HeaderOfferDetailViewHolder(view: HeaderOfferDetailView) :
        RecyclerView.ViewHolder(view)

    /**
     * Holder for viewType 3; the bind sets its night mode and click listener.
     */
    class ComponentOfferViewHolder(val binding: SizeGuideItemView) :
        RecyclerView.ViewHolder(binding)
}
