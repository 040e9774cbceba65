package app.posts

import android.content.Context
import android.net.Uri
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.components.CloseButton
import ch.alpsoft.qoqa.ui.R
import coil.compose.AsyncImage
import colors.AppTheme
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import okhttp3.OkHttpClient
import org.koin.androidx.compose.get

/**
 * Picks the media by state.type ordinal: 0 draws a still image, 1 a player, and any other ordinal
 * draws nothing.
 */
@Composable
fun PlayerContent(
    modifier: BoxScope,
    state: MarketingCardState,
) {
    when (state.type.ordinal) {
        0 -> {
            val ratio = state.ratio
            // Only images with a positive aspect ratio are shown
            if ((ratio ?: 0.0f) > 0.0f) {
                val imageModel = state.imageModel
                val contentScale = ContentScale.Crop
                // The modifier receives the reciprocal of ratio: 1.25 becomes 0.8.
                val aspectModifier = Modifier.fillMaxWidth().aspectRatio(1 / (ratio ?: 0.7f))
                val shapes = AppTheme.shapes
                AsyncImage(
                    model = imageModel,
                    contentDescription = null,
                    modifier = aspectModifier.clip(shapes.media),
                    contentScale = contentScale,
                )
            }
        }
        1 -> {
            ExoPlayerView(
                modifier = modifier,
                state = state,
            )
        }
        else -> {
        }
    }
}

/**
 * Plays state.imageModel through a player kept across recompositions, with a mute toggle drawn
 * over the media.
 */
@Composable
fun ExoPlayerView(
    modifier: BoxScope,
    state: MarketingCardState,
) {
    // HTTP client resolved from Koin
    // Throws IllegalStateException when no Koin application is running.
    // The client is resolved only once and remembered, so later recompositions reuse it.
    val httpClient = get<OkHttpClient>()

    // Media cache resolved from Koin
    // The cache follows the same rule as the client: it is resolved once and reused afterwards.
    val cache = get<SimpleCache>()

    // Muted state, starts muted
    // The value is remembered, so recomposition never resets a user's toggle back to true.
    val muted = remember { mutableStateOf(true) }

    val context = LocalContext.current

    // The player is built only on the first composition and then remembered, so every
    // recomposition after that uses this same instance.
    val exoPlayer = remember {
        val cacheDataSourceFactory = CacheDataSource.Factory()
        cacheDataSourceFactory.setCache(cache)

        val mediaSourceFactory = DefaultMediaSourceFactory(cacheDataSourceFactory)

        ExoPlayer.Builder(context)
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
    }

    // This runs on every recomposition, so flipping muted switches the volume between 0 and 1.
    exoPlayer.setVolume(if (muted.value) 0.0f else 1.0f)
    exoPlayer.repeatMode = Player.REPEAT_MODE_ALL

    val dataSourceFactory = OkHttpDataSource.Factory(httpClient)
    val extractorsFactory = DefaultExtractorsFactory()
    val loadErrorPolicy = DefaultLoadErrorHandlingPolicy()

    val urlValue = state.imageModel
    // imageModel must be a String on this path; any other type throws ClassCastException.
    val urlString = urlValue as String

    val mediaItem = MediaItem.Builder().setUri(Uri.parse(urlString)).build()

    // The factory builds a DRM session manager only when the media item has a DRM configuration;
    // otherwise the default one is used.
    remember(urlString) {
        exoPlayer.setMediaSource(
            ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .setLoadErrorHandlingPolicy(loadErrorPolicy)
                .setContinueLoadingCheckIntervalBytes(1048576)
                .createMediaSource(mediaItem)
        )
        exoPlayer.prepare()
    }

    val ratio = state.ratio
    // Without a ratio the reciprocal of 0.7 is used, about 1.43.
    val playerModifier = Modifier.fillMaxWidth().aspectRatio(1 / (ratio ?: 0.7f))
        .clip(AppTheme.shapes.media)

    // The view factory binds the remembered player, fills its parent because -1 is MATCH_PARENT,
    // and hides the playback controller.
    AndroidView(
        { _: Context ->
            val playerView = StyledPlayerView(context)
            playerView.setPlayer(exoPlayer)
            playerView.setLayoutParams(FrameLayout.LayoutParams(-1, -1))
            playerView.setUseController(false)
            playerView
        },
        playerModifier,
    )

    // Starts playback and observes state.lifecycle with the muted state; the observer is skipped
    // when lifecycle is null.
    // Because the key is Unit, this effect is never restarted by recomposition, only when it
    // enters composition. Leaving the composition removes the observer and releases the player.
    DisposableEffect(Unit) {
        exoPlayer.playWhenReady = true
        val lifecycleObserver = MuteStateLifecycleObserver(muted)
        val lifecycle = state.lifecycle
        lifecycle?.addObserver(lifecycleObserver)
        onDispose {
            lifecycle?.removeObserver(lifecycleObserver)
            exoPlayer.release()
        }
    }

    // Sound toggle button aligned inside the parent box
    val padding = 16f
    val alignedModifier = with(modifier) {
        Modifier.padding(start = padding.dp, bottom = padding.dp).align(Alignment.BottomStart)
    }
    Box(alignedModifier) {
        val buttonModifier = Modifier.size(40.dp)
            .background(AppTheme.colors.background.control, AppTheme.shapes.control)
            .clip(AppTheme.shapes.control)
        // The toggle lambda is rebuilt only when the muted state object changes, so taps keep
        // flipping the same state.
        val toggle = remember(muted) { { muted.value = !muted.value } }
        val toggleModifier = buttonModifier.clickable(onClick = toggle)

        Box(toggleModifier) {
            val soundIcon = painterResource(
                if (muted.value) R.drawable.ic_sound_play else R.drawable.ic_sound_mute,
            )
            val iconModifier = Modifier.size(24.dp)
            Icon(
                soundIcon,
                null,
                iconModifier.align(Alignment.Center),
                AppTheme.colors.content.primary,
            )
        }
    }
}

/**
 * Mutes the card's player again when its screen is paused, so sound never plays on after the
 * user leaves.
 */
class MuteStateLifecycleObserver(private val muted: MutableState<Boolean>) : DefaultLifecycleObserver {
    override fun onPause(owner: LifecycleOwner) {
        muted.value = true
    }
}

/**
 * Lays out a clickable card column: a media box with an optional close button, an optional title,
 * an optional subtitle and a 16 spacer.
 */
@Composable
fun PlayerOverlay(
    state: MarketingCardState,
    modifier: Modifier = Modifier,
) {
    // A tap with a null onClick does nothing.
    val cardModifier = Modifier
        .background(AppTheme.colors.background.card, AppTheme.shapes.card)
        .border(2.dp, AppTheme.colors.background.card, AppTheme.shapes.card)
        .clip(AppTheme.shapes.card)
        .clickable { state.onClick?.invoke() }
        .fillMaxWidth()
        .then(modifier)

    Column(cardModifier) {
        // Media box
        Box {
            val boxScope = this
            PlayerContent(boxScope, state)

            // The close button is emitted only when onClose is set.
            if (state.onClose != null) {
                val closePadding = 16f
                val closeModifier = Modifier
                    .padding(top = closePadding.dp, end = closePadding.dp)
                    .align(Alignment.TopEnd)
                Box(closeModifier) {
                    CloseButton(
                        modifier = Modifier.size(40.dp),
                        onClick = { state.onClose!!.invoke() },
                    )
                }
            }
        }

        val title = state.title
        if (title != null) {
            val textColor = AppTheme.colors.content.primary
            val titleStyle = AppTheme.typography.title
            val textPadding = 16f
            Text(
                title,
                Modifier.padding(start = textPadding.dp, top = textPadding.dp, end = textPadding.dp),
                color = textColor,
                style = titleStyle,
            )
        }

        val subtitle = state.subtitle
        // The subtitle follows the same rule: it is shown only when subtitle is not null.
        if (subtitle != null) {
            val textColor = AppTheme.colors.content.primary
            val subtitleStyle = AppTheme.typography.subtitle
            val textPadding = 16f
            Text(
                subtitle,
                Modifier.padding(start = textPadding.dp, top = 8.dp, end = textPadding.dp),
                color = textColor,
                style = subtitleStyle,
            )
        }

        Spacer(Modifier.height(16.dp))
    }
}
