/*
 * Builds a RecyclerView in which each item is one section, and fills the section's vertical
 * content layout with one view per component, picked by the component's type. onBindViewHolder
 * clears the recycled holder and tears down the map lifecycle observers left from its last bind.
 * It then sets the section's background and padding, and walks the components in order, keeping
 * the previous one to adjust spacing between rows. Subclasses supply the sections, extra media
 * and, optionally, an ingredients export URL. Each gallery gathers media from every section for
 * its picture list, and splitGalleryCounts cuts scaffolded galleries into chunks of at most nine.
 * Push rows check their subscription state in a coroutine tied to the adapter's lifecycle owner,
 * and the Selection blocks subscribe or unsubscribe a topic.
 */
package com.altetor.qoqa.adapters.components

import app.paymentmethod.ActionClickListener
import android.content.Context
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
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import app.binding.BringItemBinding
import app.binding.ComponentTextBinding
import app.binding.DownloadPdfBinding
import app.binding.ItemComponentPostsListBinding
import app.binding.ItemComponentRecipeAttributeBinding
import app.binding.ItemComponentStepBinding
import app.binding.OfferPushBinding
import app.binding.ViewComponentMapsClassicBinding
import app.binding.ViewComponentMapsLiteBinding
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Component
import ch.altetor.api.json.FeaturesComponent
import ch.altetor.api.json.Gallery
import ch.altetor.api.json.GalleryGridComponent
import ch.altetor.api.json.GalleryScaffoldedComponent
import ch.altetor.api.json.HiglightComponent
import ch.altetor.api.json.IngredientsComponent
import ch.altetor.api.json.MapComponent
import ch.altetor.api.json.MediaUrls
import ch.altetor.api.json.PDFComponent
import ch.altetor.api.json.PollComponent
import ch.altetor.api.json.PostPreview
import ch.altetor.api.json.PostPreviewComponent
import ch.altetor.api.json.PostsListComponent
import ch.altetor.api.json.PushComponent
import ch.altetor.api.json.RecipeAttributeComponent
import ch.altetor.api.json.SectionComponent
import ch.altetor.api.json.SliderComponent
import ch.altetor.api.json.StepComponent
import ch.altetor.api.json.TextComponent
import ch.altetor.api.json.TextualComponent
import ch.altetor.api.json.VideoComponent
import ch.altetor.api.json.WordOfTheDayComponent
import coil.load
import coil.transform.CircleCropTransformation
import app.ui3.ComponentFeatureView
import app.ui3.ComponentPollView
import app.ui3.HighlightView
import app.ui3.PictureGridLayout
import app.ui3.PostCardView
import app.ui3.VideoComponentView
import app.models.AlertsRepository
import app.models.ComponentGoogleMaps
import extensions.dp
import app.support2.dpToPx
import utils.gone
import app.support2.setHtmlText
import utils.visible
import coil.decode.GifDecoder.Factory as GifDecoderFactory
import app.checkout.compose.ClearMapCallback
import app.checkout.compose.ComponentCheckListener
import app.checkout.compose.ExportIngredientsListener
import app.checkout.compose.MapReadyCallback
import app.checkout.compose.SwitchClickListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.listeners.ComponentClickListener
import app.listeners.MultiClickListener
import timber.log.Timber
import kotlin.math.ceil
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Renders every [SectionComponent] together with the components it contains.
 */
abstract class ComponentsAdapter(
    @JvmField val lifecycleOwner: LifecycleOwner,
    val navController: NavController,
    private val forceNightMode: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    /**
     * Returns the section for an adapter position; a null result makes onBindViewHolder return
     * before it clears or changes anything in the holder.
     */
    abstract fun getSection(position: Int): SectionComponent?

    abstract fun getSections(): List<SectionComponent>

    /**
     * Media placed at the front of every gallery's picture list, ahead of the slider and gallery
     * images that addGallery gathers from all sections.
     */
    abstract fun getMediaUrls(): List<MediaUrls>

    /**
     * Counts sections, so the positions passed to getSection run from zero to this size minus one.
     */
    override fun getItemCount(): Int = getSections().size

    /**
     * Rebuilds one section from scratch on every bind: only the holder's own views are reused, and
     * each component appends its views to contentLayout in list order.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns SectionViewHolder, so this guard lets any other
        // holder pass unbound.
        if (holder !is SectionViewHolder) return

        val sectionComponent = getSection(position) ?: return

        val context = holder.itemView.context
        val inflater = LayoutInflater.from(context)

        // A recycled holder still holds the last section's component views, and possibly the
        // translucent backdrop set by a night-mode text card or title, so both are reset first.
        holder.contentLayout.removeAllViews()
        holder.contentLayout.setBackgroundColor(Color.TRANSPARENT)
        // A removed observer gets no more lifecycle events, so the downward events that match the
        // current state are replayed by hand to pause, stop and destroy each old MapView. In
        // RESUMED the observer gets onPause, onStop and onDestroy; in CREATED it gets only
        // onDestroy; in INITIALIZED or DESTROYED it gets none.
        val lifecycleState = lifecycleOwner.lifecycle.currentState
        holder.mapObservers.forEach { oldObserver ->
            lifecycleOwner.lifecycle.removeObserver(oldObserver)
            if (lifecycleState.isAtLeast(Lifecycle.State.RESUMED)) oldObserver.onPause(lifecycleOwner)
            if (lifecycleState.isAtLeast(Lifecycle.State.STARTED)) oldObserver.onStop(lifecycleOwner)
            if (lifecycleState.isAtLeast(Lifecycle.State.CREATED)) oldObserver.onDestroy(lifecycleOwner)
        }
        // Cleared after the teardown so the list holds only the observers added by the map
        // components of the current bind.
        holder.mapObservers.clear()

        // Forced night mode overrides the section's own color with black and skips loading its
        // background image.
        if (!forceNightMode) {
            try {
                // Any exception from parsing the color string, such as an unparseable value, falls
                // back to white.
                holder.itemView.setBackgroundColor(Color.parseColor(sectionComponent.backgroundColor))
            } catch (e: Exception) {
                holder.itemView.setBackgroundColor(Color.WHITE)
            }

            holder.backgroundView.load(sectionComponent.backgroundImageUrl)
        } else {
            holder.itemView.setBackgroundColor(Color.BLACK)
        }

        // Vertical padding applies only to sections with a background image outside forced night
        // mode. The top is 56dp when verticalTopSpacing is true. The bottom is 72dp when both
        // flags are true and 56dp when only verticalBottomSpacing is. A null flag counts as false,
        // so top false and bottom true gives padding (0, 0, 0, 56dp).
        if(sectionComponent.backgroundImageUrl != null && !forceNightMode){
            holder.contentLayout.setPadding(
                0,
                if (sectionComponent.verticalTopSpacing == true) {
                    56.dp
                }else{
                    0
                },
                0,
                if (sectionComponent.verticalBottomSpacing == true) {
                    if (sectionComponent.verticalTopSpacing == true) {
                        72.dp
                    }else{
                        56.dp
                    }
                }else{
                    0
                }

            )
        } else {
            // Resets any padding a recycled holder may carry from a section that had a background
            // image.
            holder.contentLayout.setPadding(0, 0, 0, 0)
        }

        // Updated after every component, including ones that produce no view, such as a blank text
        // or a slider. The spacing rules therefore look at the previous list entry, not at the
        // previous visible row.
        var previousComponent: Component? = null
        sectionComponent.components.forEach { component ->
            when {
                // Skipped entirely when both title and text are blank; the component still becomes
                // previousComponent.
                component is TextualComponent -> {
                    if (!component.title.isNullOrBlank() ||
                        !component.text.isNullOrBlank()
                    ) {
                        val binding = ComponentTextBinding.inflate(inflater, holder.contentLayout, false)
                        // True for section night mode or forced night mode; it picks the
                        // light-on-dark colors for this card.
                        val nightMode =
                            if (sectionComponent.nightMode == true || forceNightMode) {
                                true
                            } else {
                                false
                            }

                        // A text card that directly follows a TextComponent drops its top margin,
                        // so consecutive text blocks sit closer together.
                        if (previousComponent is TextComponent) {
                            val layoutParams =
                                binding.itemComponentTextCard.layoutParams as LinearLayout.LayoutParams
                            layoutParams.setMargins(
                                layoutParams.leftMargin,
                                0,
                                layoutParams.rightMargin,
                                layoutParams.bottomMargin
                            )
                            // Reassigning layoutParams makes the changed margin take effect on the
                            // card.
                            binding.itemComponentTextCard.layoutParams = layoutParams
                        }

                        // Three cases. On a background image in night mode, the card turns flat
                        // and transparent and the whole contentLayout gets a semi-transparent
                        // black backdrop. With no background image, the card is flat and
                        // transparent. On a background image in day mode, the card keeps its own
                        // background and gets 8dp elevation.
                        if (sectionComponent.backgroundImageUrl != null && (sectionComponent.nightMode == true || forceNightMode)) {
                            binding.itemComponentTextCard.setBackgroundColor(Color.TRANSPARENT)
                            ViewCompat.setElevation(binding.itemComponentTextCard, 0.0f)
                            holder.contentLayout.setBackgroundColor(Color.parseColor("#88000000"))
                        } else if (sectionComponent.backgroundImageUrl == null) {
                            binding.itemComponentTextCard.setBackgroundColor(Color.TRANSPARENT)
                            ViewCompat.setElevation(binding.itemComponentTextCard, 0.0f)
                        } else {
                            ViewCompat.setElevation(binding.itemComponentTextCard, 8.0f.dp)
                        }

                        // Title and body are hidden independently, so a card can show just one of
                        // them.
                        if (component.title.isNullOrBlank()) {
                            binding.itemComponentTextTitle.visibility = View.GONE
                        } else {
                            binding.itemComponentTextTitle.visibility = View.VISIBLE
                            binding.itemComponentTextTitle.text = component.title
                        }

                        if (component.text.isNullOrBlank()) {
                            binding.itemComponentTextText.visibility = View.GONE
                        } else {
                            binding.itemComponentTextText.visibility = View.VISIBLE
                            // The body is rendered as HTML, and LinkMovementMethod makes its links
                            // respond to taps.
                            binding.itemComponentTextText.setHtmlText(component.text)
                            binding.itemComponentTextText.movementMethod = LinkMovementMethod.getInstance()
                        }

                        // Type-specific extras: a TextComponent may add an image and a
                        // WordOfTheDayComponent adds the expert block; any other textual type gets
                        // neither.
                        when (component) {
                            is TextComponent -> {
                                val urls = component.media
                                // Null or empty media hides the image view.
                                if (urls == null || urls.isEmpty) {
                                    binding.itemComponentTextImage.gone()
                                } else {
                                    binding.itemComponentTextImage.visible()
                                    // The card's constraints are cloned, given a ratio string
                                    // built from the getRatio of the first media entry, and
                                    // applied again, so the image view is sized before the load
                                    // starts.
                                    val constraintSetImageView = ConstraintSet()
                                    constraintSetImageView.clone(binding.itemComponentTextCard)
                                    constraintSetImageView.setDimensionRatio(R.id.item_component_text_image,"w,1:" + urls.entries().first().value.getRatio())
                                    constraintSetImageView.applyTo(binding.itemComponentTextCard)


                                    binding.itemComponentTextImage.load(urls) {
                                        crossfade(true)
                                    }
                                }
                            }
                            is WordOfTheDayComponent -> {
                                // The avatar and the author line are made visible only for
                                // word-of-the-day cards.
                                binding.itemComponentTextExpertAvatar.visible()
                                binding.expertAuthor.visible()
                                // expert may be null, so every access is null-safe, and the avatar
                                // falls back to the default drawable on error or while loading.
                                val expert = component.expert
                                binding.itemComponentTextExpertAvatar.load(expert?.avatarsUrls) {
                                    error(R.drawable.ic_avatar_default)
                                    placeholder(R.drawable.ic_avatar_default)
                                    // A GIF avatar gets the GIF decoder and no circle crop; any
                                    // other avatar is circle-cropped.
                                    if (expert?.avatarsUrls?.isGif() == true) {
                                        decoderFactory(GifDecoderFactory())
                                    } else {
                                        transformations(CircleCropTransformation())
                                    }
                                }

                                binding.expertAuthor.text =
                                    context.getString(R.string.expert_selected,expert?.name)

                                // The watchword line is hidden when it is missing or blank.
                                val watchWord = expert?.watchword
                                if (watchWord.isNullOrBlank()) {
                                    binding.expertWatchword.gone()
                                } else {
                                    binding.expertWatchword.text = expert?.watchword
                                    binding.expertWatchword.visible()
                                }

                                // The profile link appears only when the expert reports an
                                // available profile; a tap goes to ActionClickListener with the
                                // expert and this adapter.
                                if (expert?.profilAvailable == true) {
                                    binding.expertLink.text =
                                        context.getString(R.string.expert_link, expert.name)
                                    binding.expertLink.setOnClickListener(
                                        ActionClickListener(expert, 4, this@ComponentsAdapter)
                                    )
                                    binding.expertLink.visible()
                                } else {
                                    binding.expertLink.gone()
                                }

                                // Expert colors are set directly rather than from resources: white
                                // in night mode, otherwise black for the author and a light gray
                                // for the watchword.
                                binding.expertAuthor.setTextColor(
                                    if (nightMode){
                                        Color.WHITE
                                    }else{
                                        Color.BLACK
                                    }
                                )

                                binding.expertWatchword.setTextColor(
                                    if (nightMode){
                                        Color.WHITE
                                    }else{
                                        Color.parseColor("#B1B0B4")
                                    }
                                )
                            }
                        }

                        // Title and body colors come from the positive or negative resource pair
                        // and are set for every textual component after the type-specific block.
                        binding.itemComponentTextTitle.setTextColor(
                            ContextCompat.getColor(
                                context,
                                if (nightMode) {
                                    R.color.componentTitleNegative
                                } else {
                                    R.color.componentTitlePositive
                                }
                            )
                        )

                        binding.itemComponentTextText.setTextColor(
                            ContextCompat.getColor(
                                context,
                                if (nightMode) {
                                    R.color.componentTextNegative
                                } else {
                                    R.color.componentTextPositive
                                }
                            )
                        )

                        holder.contentLayout.addView(binding.root)
                    }
                }
                // Features and ingredients share ComponentFeatureView and differ only in which
                // bind method fills it.
                component is FeaturesComponent -> {
                    val featuresView = ComponentFeatureView(context)
                    featuresView.bindFeatures(
                        component,
                        (sectionComponent.nightMode == true || forceNightMode)
                    )
                    holder.contentLayout.addView(featuresView)
                }
                component is IngredientsComponent -> {
                    val ingredientsView = ComponentFeatureView(context)
                    ingredientsView.bindIngredients(
                        component,
                        (sectionComponent.nightMode == true || forceNightMode)
                    )
                    holder.contentLayout.addView(ingredientsView)
                    // ingredientsUrl is null unless a subclass overrides it, so the export row
                    // appears only in such subclasses.
                    val ingredientsUrl = this@ComponentsAdapter.ingredientsUrl
                    if (ingredientsUrl != null) {
                        val contentViewBinding =
                            BringItemBinding.inflate(inflater, holder.contentLayout)
                        val nightMode =
                            sectionComponent.nightMode == true || forceNightMode

                        // In day mode the export row is a light gray row with dark text; in night
                        // mode it is a dark row with white text and darker separators.
                        if(!nightMode) {
                            contentViewBinding.root.setBackgroundColor(Color.parseColor("#f5f5f5"))
                            contentViewBinding.title.setTextColor(Color.BLACK)
                            contentViewBinding.subtitle.setTextColor(Color.parseColor("#8f8f94"))
                            contentViewBinding.bottomSeparator.setBackgroundColor(Color.parseColor("#e1e1e1"))
                            contentViewBinding.topSeparator.setBackgroundColor(Color.parseColor("#e1e1e1"))
                        }else{
                            contentViewBinding.root.setBackgroundColor(Color.parseColor("#303030"))
                            contentViewBinding.title.setTextColor(Color.WHITE)
                            contentViewBinding.subtitle.setTextColor(Color.WHITE)
                            contentViewBinding.bottomSeparator.setBackgroundColor(Color.parseColor("#2b2b2b"))
                            contentViewBinding.topSeparator.setBackgroundColor(Color.parseColor("#2b2b2b"))
                        }

                        // A tap hands the URL, the context and this adapter to
                        // ExportIngredientsListener.
                        contentViewBinding.root.setOnClickListener(ExportIngredientsListener(ingredientsUrl, context, this@ComponentsAdapter))

                        holder.contentLayout.addView(contentViewBinding.root)
                    }
                }
                component is Gallery -> {
                    // A gallery without images adds nothing, not even its title.
                    if (!component.images.isNullOrEmpty()) {
                        val nightMode =
                            sectionComponent.nightMode == true || forceNightMode
                        if (!component.title.isNullOrBlank()) {
                            addSectionTitle(
                                component.title,
                                holder.contentLayout,
                                nightMode,
                                context,
                                sectionComponent,
                                holder
                            )
                        }

                        // A scaffolded gallery is split into consecutive chunks. Each chunk is a
                        // copy of the component that holds only its own images, and it becomes a
                        // PictureGridLayout of its own. For 20 images splitGalleryCounts returns
                        // 7, 7 and 6, so three grids get images 1 to 7, 8 to 14 and 15 to 20.
                        if (component is GalleryScaffoldedComponent) {
                            component.images?.let { images ->
                                var imagesList = images
                                splitGalleryCounts(arrayListOf(), images.size).forEach { count ->
                                    addGallery(
                                        component.copy(
                                            images = imagesList.take(
                                                count.toInt()
                                            )
                                        ),
                                        holder.contentLayout,
                                        nightMode,
                                        context
                                    )
                                    // Drops the images already placed, so the next take starts at
                                    // the following chunk.
                                    imagesList = imagesList.drop(count.toInt())
                                }
                            }
                        } else if (component is GalleryGridComponent) {
                            addGallery(component, holder.contentLayout, nightMode, context)
                        }
                    }
                }
                component is HiglightComponent -> {
                    holder.contentLayout.addView(
                        HighlightView(context).apply {
                            bindLegacyHighlight(
                                component,
                                sectionComponent.nightMode == true || forceNightMode
                            )
                        }
                    )
                }
                // Wraps zoom and markers; the number of marker items decides which layout is used
                // below.
                component is MapComponent -> {
                    val mapsComponent = ComponentGoogleMaps(
                        context,
                        component.zoom,
                        component.markers
                    )

                    // Fewer than two markers use the lite map layout, and two or more use the
                    // classic one; both expose componentMap as the map view driven below.
                    val (binding, mapView) = if (mapsComponent.markerItems.size < 2) {
                        val binding = ViewComponentMapsLiteBinding.inflate(
                            inflater,
                            holder.contentLayout
                        )

                        Pair(binding, binding.componentMap)
                    } else {
                        val binding = ViewComponentMapsClassicBinding.inflate(
                            inflater,
                            holder.contentLayout
                        )

                        Pair(binding, binding.componentMap)
                    }
                    // Forwards the owner's lifecycle to the MapView, which needs these calls to
                    // render and to release its resources; onDestroy clears the map through
                    // ClearMapCallback before destroying it.
                    val observer = object : DefaultLifecycleObserver {
                        override fun onResume(owner: LifecycleOwner) {
                            mapView.onResume()
                        }
                        override fun onPause(owner: LifecycleOwner) {
                            mapView.onPause()
                        }
                        override fun onDestroy(owner: LifecycleOwner) {
                            mapView.getMapAsync(ClearMapCallback())
                            mapView.onDestroy()
                        }
                        // onCreate passes no saved state, so the map never restores from a bundle.
                        override fun onCreate(owner: LifecycleOwner) { mapView.onCreate(null) }
                        override fun onStart(owner: LifecycleOwner) { mapView.onStart() }
                        override fun onStop(owner: LifecycleOwner) { mapView.onStop() }
                    }
                    mapView.getMapAsync(MapReadyCallback(mapView, mapsComponent))
                    // addObserver replays the events up to the owner's current state, so a map
                    // bound while RESUMED receives onCreate, onStart and onResume at once.
                    lifecycleOwner.lifecycle.addObserver(observer)
                    // Kept on the holder so the next bind can remove it and replay the teardown
                    // events.
                    holder.mapObservers.add(observer)
                    holder.contentLayout.addView(binding.root)
                }
                component is SliderComponent -> {
                    // Slider images are only collected in addGallery
                }
                component is VideoComponent -> {
                    // A missing or blank embed URL skips the video entirely.
                    if (!component.embedUrl.isNullOrBlank()) {
                        val videoComponent = VideoComponentView(context)
                        videoComponent.bindComponent(
                            component,
                            sectionComponent.nightMode == true || forceNightMode
                        )
                        holder.contentLayout.addView(videoComponent)
                    }
                }
                component is PostPreviewComponent -> {
                    val nightMode = sectionComponent.nightMode == true || forceNightMode
                    val postCardView = PostCardView(context)
                    val layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // 12dp is converted to pixels for this context's density and truncated to Int.
                    layoutParams.topMargin = 12.dpToPx(context).toInt()
                    layoutParams.bottomMargin = 12.dpToPx(context).toInt()
                    postCardView.layoutParams = layoutParams
                    // The preview component's fields are copied into a PostPreview in constructor
                    // order for the card.
                    postCardView.setPost(
                        PostPreview(
                            component.id,
                            component.title,
                            component.lead,
                            component.kind,
                            component.kindLocalized,
                            component.thumbnailUrl,
                            component.commentsCount,
                            component.publishedAt
                        )
                    )
                    postCardView.setOnClickListener(
                        ComponentClickListener(
                            component,
                            1,
                            this@ComponentsAdapter
                        )
                    )
                    postCardView.setNightMode(nightMode)
                    holder.contentLayout.addView(postCardView)
                }
                component is PostsListComponent -> {
                    val nightMode = sectionComponent.nightMode == true || forceNightMode

                    // Adds one row per post, and a null posts list adds nothing; night mode only
                    // recolors the title.
                    component.posts?.forEach { postPreviewComponent ->
                        val postBinding = ItemComponentPostsListBinding.inflate(
                            inflater,
                            holder.contentLayout
                        )
                        if (nightMode) {
                            postBinding.componentPostsListTitle.setTextColor(Color.WHITE)
                        }
                        (postBinding.componentPostsListImage as ImageView).load(
                            postPreviewComponent.thumbnailUrl
                        ) {
                            crossfade(true)
                            transformations(CircleCropTransformation())
                        }

                        // Below, the info line joins the non-null parts, byline then date, with "
                        // | ". A missing or blank author drops the byline, so a post with only a
                        // date shows just the date.
                        postBinding.componentPostsListTitle.text = postPreviewComponent.title

                        (postBinding.componentPostsListInfo as TextView).text =
                            arrayOf(
                                postPreviewComponent.redactor?.authorNameOrPseudo?.takeIf { it.isNotBlank() }?.let { context.getString(R.string.post_by, it) },
                                postPreviewComponent.publishedAt?.toString("d MMMM y")
                            ).filterNotNull().joinToString(" | ")

                        postBinding.rootView.setOnClickListener(MultiClickListener(postPreviewComponent, 1, this@ComponentsAdapter))

                        holder.contentLayout.addView(postBinding.rootView)
                    }
                }
                // Recipe attributes are filled straight from the component, and both times use the
                // same time format string.
                component is RecipeAttributeComponent -> {
                    val itemComponentRecipeAttributeBinding =
                        ItemComponentRecipeAttributeBinding.inflate(
                            LayoutInflater.from(context),
                            holder.contentLayout
                        )
                    val componentDifficultyLocalized = component.difficultyLocalized
                    itemComponentRecipeAttributeBinding.itemComponentRecipeAttributeDifficulty.text =
                        componentDifficultyLocalized

                    itemComponentRecipeAttributeBinding.itemComponentRecipeAttributeServingsCount.text =
                        component.servingsCount

                    itemComponentRecipeAttributeBinding.itemComponentRecipeAttributePrepTime.text =
                        context.getString(
                            R.string.component_recipe_attribute_time,
                            component.prepTime.toString()
                        )

                    itemComponentRecipeAttributeBinding.itemComponentRecipeAttributeCookTime.text =
                        context.getString(
                            R.string.component_recipe_attribute_time,
                            component.cookTime.toString()
                        )

                    // The requested tools row collapses when the value is missing or blank.
                    if (!component.requestedTools.isNullOrBlank()) {
                        itemComponentRecipeAttributeBinding.itemComponentRecipeAttributeRequestedTools.text = component.requestedTools
                        itemComponentRecipeAttributeBinding.itemComponentRecipeAttributeRequestedToolsLayout.visibility = View.VISIBLE
                    } else {
                        itemComponentRecipeAttributeBinding.itemComponentRecipeAttributeRequestedToolsLayout.visibility = View.GONE
                    }

                    // The price level shades three icons: those up to the level are opaque and the
                    // rest are at 0.4 alpha. At level 2, Q1 and Q2 are opaque and Q3 is dimmed; a
                    // null priceType leaves the alphas as the layout sets them.
                    component.priceType?.let {
                        itemComponentRecipeAttributeBinding.itemComponentRecipeAttributeQ1.alpha =
                            if (it.level >= 1) 1.0f else 0.4f
                        itemComponentRecipeAttributeBinding.itemComponentRecipeAttributeQ2.alpha =
                            if (it.level >= 2) 1.0f else 0.4f
                        itemComponentRecipeAttributeBinding.itemComponentRecipeAttributeQ3.alpha =
                            if (it.level >= 3) 1.0f else 0.4f
                    }

                    // The attribute block paints its own background: black in night mode, white
                    // otherwise.
                    if ((sectionComponent.nightMode == true) || forceNightMode) {
                        itemComponentRecipeAttributeBinding.rootView.setBackgroundColor(
                            Color.BLACK
                        )
                    } else {
                        itemComponentRecipeAttributeBinding.rootView.setBackgroundColor(
                            Color.WHITE
                        )
                    }

                    holder.contentLayout.addView(
                        itemComponentRecipeAttributeBinding.rootView
                    )
                }
                // Steps go into a vertical container with 12dp margins above and below; the
                // container is appended even when it has no title and no items.
                component is StepComponent -> {
                    val containerLinearLayout = LinearLayout(context)
                    val containerLayoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    containerLayoutParams.topMargin = 12.dpToPx(context).toInt()
                    containerLayoutParams.bottomMargin = 12.dpToPx(context).toInt()
                    containerLinearLayout.layoutParams = containerLayoutParams
                    containerLinearLayout.orientation = LinearLayout.VERTICAL

                    val title = component.title
                    // Only a null title is skipped; an empty or blank title still adds the 28sp
                    // text view.
                    if (title != null) {
                        val titleTextView = TextView(context)
                        titleTextView.textSize = 28.0f

                        val nightMode = sectionComponent.nightMode == true || forceNightMode
                        if (nightMode) {
                            titleTextView.setTextColor(Color.parseColor("#FFFFFF"))
                        } else {
                            titleTextView.setTextColor(Color.parseColor("#DB000000"))
                        }
                        titleTextView.text = title

                        val textViewLayoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )

                        // The title is inset 32dp on both sides.
                        textViewLayoutParams.leftMargin = 32.dpToPx(context).toInt()
                        textViewLayoutParams.rightMargin = 32.dpToPx(context).toInt()
                        titleTextView.layoutParams = textViewLayoutParams
                        containerLinearLayout.addView(titleTextView)
                    }

                    val items = component.items
                    if (items != null) {
                        // Each step shows its position counted from one, so the first item reads
                        // 1.
                        items.forEachIndexed { index, item ->
                            val stepBinding = ItemComponentStepBinding.inflate(
                                LayoutInflater.from(context),
                                holder.contentLayout
                            )

                            val nightMode = sectionComponent.nightMode == true || forceNightMode
                            if (nightMode) {
                                stepBinding.rootView.setBackgroundColor(Color.BLACK)
                                stepBinding.itemComponentStepText.setTextColor(Color.WHITE)
                                stepBinding.itemComponentStepText.setTextColor(Color.WHITE)
                                stepBinding.itemComponentStepTitle.setTextColor(Color.WHITE)
                                stepBinding.itemComponentStepPosition.setTextColor(Color.WHITE)
                            } else {
                                stepBinding.rootView.setBackgroundColor(Color.WHITE)

                                stepBinding.itemComponentStepText.setTextColor(Color.parseColor("#5A5A5A"))
                                stepBinding.itemComponentStepTitle.setTextColor(Color.parseColor("#5A5A5A"))
                                stepBinding.itemComponentStepPosition.setTextColor(Color.parseColor("#dd000000"))
                            }
                            stepBinding.itemComponentStepPosition.text = (index + 1).toString()
                            // The image is hidden only when imageUrl is null.
                            if (item.imageUrl == null) {
                                stepBinding.itemComponentStepImage.gone()
                            } else {
                                stepBinding.itemComponentStepImage.visible()
                                stepBinding.itemComponentStepImage.load(item.imageUrl)
                            }
                            // Title and text are hidden when blank but are still assigned, so the
                            // views never keep text from an earlier state.
                            stepBinding.itemComponentStepTitle.visibility = if (item.title.isNullOrBlank()) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                            stepBinding.itemComponentStepTitle.text = item.title
                            stepBinding.itemComponentStepText.visibility = if (item.text.isNullOrBlank()) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                            stepBinding.itemComponentStepText.text = item.text
                            containerLinearLayout.addView(stepBinding.root)
                        }
                    }
                    holder.contentLayout.addView(containerLinearLayout)
                }
                // In night mode the PDF row recolors its icon, text and separators; otherwise the
                // layout's own colors stay.
                component is PDFComponent -> {
                    val offerDownloadBinding =
                        DownloadPdfBinding.inflate(LayoutInflater.from(context), holder.contentLayout)

                    val nightMode = sectionComponent.nightMode == true || forceNightMode
                    if (nightMode) {
                        offerDownloadBinding.icon.setColorFilter(
                            Color.parseColor("#7A7A7A"),
                            PorterDuff.Mode.SRC_ATOP
                        )
                        offerDownloadBinding.text.setTextColor(Color.parseColor("#C0C0C0"))
                        offerDownloadBinding.upper.setBackgroundColor(Color.parseColor("#585858"))
                        offerDownloadBinding.footer.setBackgroundColor(Color.parseColor("#585858"))
                    }
                    // hideTop collapses the upper part of the row.
                    offerDownloadBinding.upper.visibility = if (component.hideTop) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                    offerDownloadBinding.root.setOnClickListener(SwitchClickListener(component, 0, context))

                    holder.contentLayout.addView(offerDownloadBinding.root)
                }
                // The push row is added hidden and is shown only after the subscription check
                // below answers false.
                component is PushComponent -> {
                    val offerPushBinding =
                        OfferPushBinding.inflate(LayoutInflater.from(context), holder.contentLayout)

                    offerPushBinding.root.gone()

                    val nightMode = sectionComponent.nightMode == true || forceNightMode
                    if (nightMode) {
                        offerPushBinding.icon.setColorFilter(
                            Color.parseColor("#7A7A7A"),
                            PorterDuff.Mode.SRC_ATOP
                        )
                        offerPushBinding.text.setTextColor(Color.parseColor("#C0C0C0"))
                        offerPushBinding.upper.setBackgroundColor(Color.parseColor("#585858"))
                        offerPushBinding.footer.setBackgroundColor(Color.parseColor("#585858"))
                    }
                    holder.contentLayout.addView(offerPushBinding.root)

                    // Directly after a PDF row, the push row hides its upper part;
                    // previousComponent is the preceding list entry even if that entry rendered
                    // nothing.
                    if (previousComponent is PDFComponent) {
                        offerPushBinding.upper.gone()
                    }

                    // Without a pushId the row stays hidden.
                    val topicId = component.pushId
                    if (topicId != null) {
                        offerPushBinding.text.text =
                            context.getString(R.string.post_push)

                        // launchWhenStarted runs the check only while the owner is at least
                        // STARTED and suspends it otherwise; the scope belongs to the lifecycle
                        // owner, not to this holder.
                        this@ComponentsAdapter.lifecycleOwner.lifecycle.coroutineScope.launchWhenStarted {
                            // An exception is logged and turned into null, which keeps the row
                            // hidden just as a true answer does.
                            val isPushChecked = try {
                                // AlertsRepository is resolved from Koin through the adapter's
                                // KoinComponent, then asked whether topicId is contained.
                                get<AlertsRepository>().pushTopicService.containsAddress(topicId)
                            } catch (e: Exception) {
                                Timber.d(e)
                                null
                            }

                            // Only an explicit false shows the row; the switch listener is
                            // attached before the row becomes visible, so the first toggle is
                            // handled.
                            if (isPushChecked != null && isPushChecked == false) {
                                offerPushBinding.pushSwitch.setOnCheckedChangeListener(
                                    ComponentCheckListener(this@ComponentsAdapter, topicId, component)
                                )

                                offerPushBinding.root.visible()
                            }
                        }
                    }
                }
                // create is called only after the poll view has been added to contentLayout.
                component is PollComponent -> {
                    val pollComponentView = ComponentPollView(
                        context,
                        component,
                        navController,
                        lifecycleOwner,
                        (sectionComponent.nightMode == true || forceNightMode)
                    )
                    holder.contentLayout.addView(pollComponentView)
                    pollComponentView.create()
                }
                // An unknown non-null type is logged and renders nothing, and a null entry falls
                // through silently; either way it still becomes previousComponent.
                component != null -> {
                    Timber.e("${component.javaClass.simpleName} is not implemented!")
                }
            }
            previousComponent = component
        }
    }

    /**
     * Every item uses the same section layout, so viewType is ignored and the holder is always a
     * SectionViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_component_section,
            parent,
            false
        )
        return SectionViewHolder(view)
    }

    /**
     * Adds a title-only card for a gallery by reusing the text component layout with the body
     * hidden; holder is used only for its contentLayout backdrop.
     */
    fun addSectionTitle(title: String?, linearLayout: LinearLayout, nightMode: Boolean, context: Context, sectionComponent: SectionComponent, holder: SectionViewHolder) {

        // Inflated without attaching, and appended by the final addView once the body is hidden
        // and the colors are set.
        val binding = ComponentTextBinding.inflate(LayoutInflater.from(context), linearLayout, false)
        binding.itemComponentTextText.gone()
        binding.itemComponentTextTitle.text = title
        binding.itemComponentTextTitle.setTextColor(
            ContextCompat.getColor(
                context,
                if (nightMode) {
                    R.color.componentTitleNegative
                } else {
                    R.color.componentTitlePositive
                }
            )
        )
        if(sectionComponent.backgroundImageUrl != null && (sectionComponent.nightMode == true) || forceNightMode){
            binding.itemComponentTextCard.setBackgroundColor(Color.TRANSPARENT)
            ViewCompat.setElevation(binding.itemComponentTextCard, 0.0f)
            // Darkens the whole section content, not just this card, when this branch is taken.
            holder.contentLayout.setBackgroundColor(Color.parseColor("#88000000"))
        }else if(sectionComponent.backgroundImageUrl == null){
            binding.itemComponentTextCard.setBackgroundColor(Color.TRANSPARENT)
            ViewCompat.setElevation(binding.itemComponentTextCard, 0.0f)
        }else{
            ViewCompat.setElevation(binding.itemComponentTextCard, 8.0f.dp)
        }

        linearLayout.addView(binding.root)
    }

    /**
     * Defaults to null; a subclass overrides it to turn on the ingredients export row under each
     * ingredients component.
     */
    open val ingredientsUrl: String?
        get() = null

    /**
     * Builds one PictureGridLayout for a gallery and appends it with its side margins. The
     * gallery's own images fill the grid, while its picture list spans the media of all sections.
     */
    fun addGallery(
        galleryComponent: Gallery,
        linearLayout: LinearLayout,
        nightMode: Boolean,
        context: Context
    ) {
        // GALLERY
        val pictureGridLayout = PictureGridLayout(context)

        // Media of all sliders and galleries, used in the bottom sheet
        val imageList = ArrayList<MediaUrls>()
        // The picture list starts with getMediaUrls, then adds, section by section, all slider
        // slides followed by all gallery images, skipping entries without imageUrls. The list is
        // rebuilt on each call, so every gallery gets the same full list.
        imageList.addAll(getMediaUrls())
        getSections().forEach{
            it.components.filterIsInstance<SliderComponent>().forEach { slider ->
                slider.slides?.forEach { slide ->
                    slide.imageUrls?.let { urls -> imageList.add(urls) }
                }
            }
            // Reads the gallery components from getSections, so each scaffolded gallery's images
            // appear in the list once, whatever chunks the gallery was split into.
            it.components.filterIsInstance<Gallery>().forEach { gallery ->
                gallery.images?.forEach { image ->
                    image.imageUrls?.let { urls -> imageList.add(urls) }
                }
            }
        }

        // The grid receives the adapter's NavController and the full picture list alongside its
        // own images.
        pictureGridLayout.findNavController = navController
        pictureGridLayout.pictureList = imageList
        // Images without imageUrls are dropped, so the grid can have fewer cells than the
        // component has images.
        pictureGridLayout.images = galleryComponent.images?.mapNotNull { it.imageUrls } // get URLs of gallery images
        // These settings are read by relayout, so they must be set before it runs.
        pictureGridLayout.scaffolded = galleryComponent is GalleryScaffoldedComponent
        if (galleryComponent is GalleryGridComponent) {
            // Only grid galleries set a per-row count; scaffolded ones rely on scaffolded
            // instead.
            pictureGridLayout.imagePerRow = galleryComponent.perRowDefault
        }
        pictureGridLayout.relayout()

        // Margins are set after addView because the cast below relies on contentLayout having
        // given the view LinearLayout params; the negative margins widen the grid 1.5dp past each
        // side.
        linearLayout.addView(pictureGridLayout)
        ((pictureGridLayout.layoutParams) as LinearLayout.LayoutParams).also {
            it.setMargins((-1.5).dp, 0, (-1.5).dp, 0)
            pictureGridLayout.layoutParams = it
        }
    }

    /**
     * Holds one section's views and the map lifecycle observers that its last bind registered.
     */
    class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Owned by this holder; onBindViewHolder removes and tears down every entry before adding
         * new ones.
         */
        val mapObservers = ArrayList<DefaultLifecycleObserver>()

        /**
         * Looked up on first access and then cached; a layout without the ID throws
         * IllegalArgumentException at that access.
         */
        val backgroundView: ImageView by lazy {
            itemView.findViewById<ImageView>(R.id.item_component_section_background) ?: throw IllegalArgumentException("Given ID could not be found in current layout!")
        }

        val contentLayout: LinearLayout by lazy {
            itemView.findViewById<LinearLayout>(R.id.item_component_section_content) ?: throw IllegalArgumentException("Given ID could not be found in current layout!")
        }
    }

    /**
     * Splits [cellCount] images into groups of at most 9 with nearly equal sizes.
     */
    fun splitGalleryCounts(list: ArrayList<Number>, cellCount: Int): ArrayList<Number> {
        // Appends counts to list and returns that same list, taking one chunk per recursive call.
        // The chunk size is ceil(remaining / groups) with groups = ceil(remaining / 9), which
        // never exceeds 9. For 20: groups 3, chunk 7; then for 13: groups 2, chunk 7; then 6 fits,
        // giving 7, 7, 6. For 10 the result is 5, 5.
        if (cellCount <= 9) {
            list.add(cellCount)
        } else {
            val groupsCount = ceil(cellCount / 9.toDouble()).toInt()
            val improvedCellCount = ceil(cellCount / groupsCount.toDouble()).toInt()
            list.add(improvedCellCount)
            splitGalleryCounts(list, cellCount - improvedCellCount)
        }
        return list
    }

    /**
     * The push switch's blocks (ComponentCheckListener launches them when the lifecycle is
     * started): Select subscribes the topic, Deselect unsubscribes it. A failure is only logged.
     */
    object Selection {
        /**
         * Resolves AlertsRepository through the adapter, which is the KoinComponent, then calls
         * addPushTopic with key.
         */
        class Select(private val adapter: ComponentsAdapter, private val key: String, continuation: Continuation<*>?) :
            suspend (CoroutineScope) -> Unit {
            override suspend fun invoke(scope: CoroutineScope) {
                try {
                    adapter.get<AlertsRepository>().addPushTopic(key)
                } catch (e: Exception) {
                    Timber.d(e)
                }
            }
        }

        /**
         * Mirrors Select but calls removePushTopic with key.
         */
        class Deselect(private val adapter: ComponentsAdapter, private val key: String, val component: Component, continuation: Continuation<*>?) :
            suspend (CoroutineScope) -> Unit {
            override suspend fun invoke(scope: CoroutineScope) {
                try {
                    adapter.get<AlertsRepository>().removePushTopic(key)
                } catch (e: Exception) {
                    Timber.d(e)
                }
            }
        }
    }
}
