/*
 * A RelativeLayout that shows a video as a thumbnail image plus a provider-specific player added
 * as a child view: a web view for Vimeo or Facebook, or a YouTubePlayerView for YouTube.
 * bindComponent turns an API VideoComponent into the stored ComponentVideo, refreshes the
 * thumbnail ratio and calls showVideo. showVideo loads the thumbnail with Coil and then builds the
 * player for the provider. setLifecycle has to run before showVideo, because setupYoutube reads
 * lifecycleOwner only when it creates the player. Each showVideo call adds new player views on top
 * of the existing children.
 */
package app.ui3

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import app.callback.FacebookWebView
import app.callback.VimeoWebView
import app.callback.VimeoWebViewClient
import app.support2.ViewUtils
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.VideoComponent
import ch.altetor.api.json_api.ComponentVideo
import coil.imageLoader
import coil.request.ImageRequest
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import org.koin.core.component.KoinComponent
import com.altetor.qoqa.views.view.HeightRatioImageView
import java.io.ByteArrayOutputStream
import java.io.IOException

class VideoComponentView(context: Context) : RelativeLayout(context), KoinComponent {

    /**
     * Stays null until setLifecycle is called; while it is null, a YouTube player is not
     * registered as a lifecycle observer.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    private var video: ComponentVideo? = null

    /** The bound video, as the offer detail list sets it before showVideo. */
    var videoComponent: ComponentVideo?
        get() = video
        set(value) { video = value }

    /**
     * This initializer runs during construction, before any video is bound, so the ratio falls
     * back to 9 / 16f (0.5625, float division). addView runs first because it gives the view
     * default layout params, and the width is then widened to MATCH_PARENT.
     */
    val thumbnailView: HeightRatioImageView = HeightRatioImageView(context).apply {
        ratio = video?.video?.thumbnailRatio ?: 9 / 16f
        scaleType = ImageView.ScaleType.CENTER_CROP
        addView(this)

        val params = layoutParams
        params.width = LayoutParams.MATCH_PARENT
        layoutParams = params
    }

    fun bindComponent(component: VideoComponent?, locale: Boolean?) {
        val thumbnailRatio = component?.thumbnailRatio?.toFloat()
        // VideoComponent has no loop field, so loop is carried over from the previously bound
        // video; on the first bind it is null.
        video = ComponentVideo(
            autoPlay = component?.autoplay,
            loop = video?.loop,
            video = ComponentVideo.Video(
                provider = component?.provider,
                identifier = component?.identifier,
                thumbnailRatio = thumbnailRatio,
                thumbnailUrl = component?.thumbnailUrl,
                _iFrameUrl = component?.embedUrl
            )
        )

        locale?.let { /* do nothing */ }

        // Recomputed here because the initializer only ever saw a null video.
        thumbnailView.ratio = video?.video?.thumbnailRatio ?: 9 / 16f
        showVideo()
    }

    /**
     * The video is cued at 0 seconds, not played, when the player becomes ready. On a player
     * error, the player view is replaced by a 64px play icon centred over the thumbnail.
     */
    private fun setupYoutube(videoId: String) {
        val playerView = YouTubePlayerView(context)
        lifecycleOwner?.lifecycle?.addObserver(playerView)
        playerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                youTubePlayer.cueVideo(videoId, 0f)
            }

            override fun onError(
                youTubePlayer: YouTubePlayer,
                playerConstants: PlayerConstants.PlayerError
            ) {
                val playButton = ImageView(context)
                addView(playButton)
                // The cast holds because addView gave the button layout params generated by this
                // RelativeLayout.
                val params = playButton.layoutParams as LayoutParams
                params.width = ViewUtils.toPx(64)
                params.height = ViewUtils.toPx(64)
                params.addRule(RelativeLayout.CENTER_IN_PARENT)
                playButton.layoutParams = params
                playButton.setImageResource(R.drawable.icon_play)
                // A click only hides the thumbnail and the button; no player is restored.
                playButton.setOnClickListener {
                    thumbnailView.visibility = View.GONE
                    playButton.visibility = View.GONE
                }
                ViewCompat.setElevation(
                    playButton, ViewUtils.dpToPx(8, playButton.context).toFloat()
                )
                playButton.outlineProvider = ThumbnailOutlineProvider()
                playButton.clipToOutline = true

                // Removing the failed player leaves the thumbnail and the play icon as the visible
                // content.
                removeView(playerView)
                super.onError(youTubePlayer, playerConstants)
            }
        })
        addView(playerView)
    }

    fun showVideo() {
        // Missing and blank URLs both reach Coil as null data.
        val thumbnailUrl = video?.video?.thumbnailUrl?.ifBlank { null }
        val imageLoader = thumbnailView.context.imageLoader
        val request = ImageRequest.Builder(thumbnailView.context)
            .data(thumbnailUrl)
            .target(thumbnailView)
            .build()
        imageLoader.enqueue(request)

        // Providers are matched as exact lowercase strings; any other or null provider shows only
        // the thumbnail.
        when (video?.video?.provider) {
            "vimeo" -> {
                val videoId = video?.video?.identifier
                val vimeoWebView = VimeoWebView(context)
                val settings = vimeoWebView.settings
                val videoUrl = "https://player.vimeo.com/video/$videoId"
                // With vimeo.com as the base URL, the inline HTML is treated as coming from that
                // origin.
                vimeoWebView.loadDataWithBaseURL(
                    "https://vimeo.com/",
                    readRawFile(R.raw.vimeo_player)
                        .replace("{video_id}", TextUtils.htmlEncode(videoUrl))
                        .replace("{autoplay}", vimeoWebView.autoplay.toString())
                        .replace("{muted}", vimeoWebView.muted.toString()),
                    "text/html",
                    "utf-8",
                    null
                )
                settings.javaScriptEnabled = true
                settings.useWideViewPort = true
                settings.loadWithOverviewMode = true
                settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                settings.cacheMode = WebSettings.LOAD_NO_CACHE
                settings.allowFileAccess = true
                vimeoWebView.setLayerType(View.LAYER_TYPE_NONE, null)
                vimeoWebView.measure(0, 0)
                // Page scripts can reach the view's jsInterface under the global name
                // VimeoInterface.
                vimeoWebView.addJavascriptInterface(vimeoWebView.jsInterface, "VimeoInterface")
                vimeoWebView.webViewClient = VimeoWebViewClient(vimeoWebView)
                addView(vimeoWebView)
            }
            "youtube" -> {
                val videoId = video?.video?.identifier.orEmpty()
                setupYoutube(videoId)
            }
            "facebook" -> {
                val videoId = video?.video?.getVideoUrl()
                    ?.replace("https://www.facebook.com/", "")
                val facebookWebView = FacebookWebView(context)
                val settings = facebookWebView.settings
                facebookWebView.loadDataWithBaseURL(
                    "https://www.facebook.com/", readRawFile(R.raw.fb_player)
                        .replace("{video_url}", TextUtils.htmlEncode(videoId.orEmpty()))
                        .replace("{app_id}", "FACEBOOK_APP_ID"),
                    "text/html",
                    "utf-8",
                    null
                )
                settings.javaScriptEnabled = true
                settings.useWideViewPort = true
                settings.loadWithOverviewMode = true
                settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                settings.cacheMode = WebSettings.LOAD_NO_CACHE
                settings.allowFileAccess = true
                facebookWebView.setLayerType(View.LAYER_TYPE_NONE, null)
                facebookWebView.measure(0, 0)
                // Page scripts can reach the view's jsInterface under the global name
                // FacebookInterface.
                facebookWebView.addJavascriptInterface(facebookWebView.jsInterface, "FacebookInterface")
                addView(facebookWebView)
            }
        }
    }

    // Reads a raw resource byte by byte into a string; read errors are only printed.
    private fun readRawFile(resourceId: Int): String {
        val stream = resources.openRawResource(resourceId)
        val output = ByteArrayOutputStream()
        try {
            var read = stream.read()
            while (read != -1) {
                output.write(read)
                read = stream.read()
            }
            stream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Bytes are decoded with the platform default charset; after an IOException, whatever was
        // read up to that point is returned.
        return output.toString()
    }

    /**
     * Only YouTube players created after this call are attached to the owner's lifecycle.
     */
    fun setLifecycle(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
    }
}
