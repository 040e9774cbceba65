/*
 * Plays the live stream at url in a MediaPlayer and exposes the screen state as a StateFlow.
 * Player listener callbacks drive the state: buffering and playing set the loading flag, size
 * changes set the frame ratio, and text metadata sets or clears the product overlay. When the
 * stream ends or fails, the player waits two seconds and loads the same url again. The view model
 * is also the SurfaceHolder callback, so it attaches the player to the view's surface and detaches
 * it. The player is released when the view model is cleared.
 */
package app.viewmodel2

import logging.Logger2

import android.app.Application
import android.net.Uri
import android.view.SurfaceHolder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink.DeepLinkRouter2
import app.ui3.LiveShoppingPlayerState
import app.ui3.LiveShoppingProductState
import ch.altetor.api.json.LiveShoppingData
import com.amazonaws.ivs.player.Cue
import com.amazonaws.ivs.player.MediaPlayer
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.PlayerException
import com.amazonaws.ivs.player.Quality
import com.squareup.moshi.Moshi
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject

class LiveShoppingPlayer(val moshi : Moshi,
                            application: Application,
                            val url : String,
                            deepLinkRouter: DeepLinkRouter2
) : ViewModel(), SurfaceHolder.Callback {

    /**
     * The state starts with no product and a 9:16 ratio (0.5625) until the stream reports its real
     * size.
     */
    val uiState = MutableStateFlow(
        LiveShoppingPlayerState(
            liveShoppingProductState = null,
            surfaceHolderCallback = this,
            playerRatio = 9F / 16F, true
        )
    )
    val uiStateFlow = uiState.asStateFlow()
    /**
     * Created with the application context and owned by this view model; onCleared releases it.
     */
    val player = MediaPlayer(application)

    init {
        // The listener is added before the load below, so the first state changes are not missed.
        player.addListener(object : Player.Listener() {
            override fun onStateChanged(state: Player.State) {
                when (state) {
                    Player.State.IDLE -> Logger2.b("IDLE")
                    // Playback starts as soon as the stream is ready; the loading flag stays until
                    // the player reports PLAYING.
                    Player.State.READY -> player.play()
                    Player.State.BUFFERING -> {
                        Logger2.b("BUFFERING")
                        setBuffering(true)
                    }
                    Player.State.PLAYING -> {
                        Logger2.b("PLAYING")
                        setBuffering(false)
                    }
                    Player.State.ENDED -> {
                        Logger2.b("ENDED")
                        // Shows loading, waits 2000 ms, then loads the url again; this repeats
                        // after each end for as long as viewModelScope is active.
                        viewModelScope.launch {
                            setBuffering(true)
                            // wait then reload the video
                            delay(2000)
                            player.load(Uri.parse(url))
                        }
                    }
                    else -> {}
                }
            }

            override fun onError(exception: PlayerException) {
                Logger2.c("onError $exception")
                // Handles errors the same way as the end of the stream: show loading, wait 2000
                // ms, reload the same url.
                viewModelScope.launch {
                    setBuffering(true)
                    // wait then reload the video
                    delay(2000)
                    player.load(Uri.parse(url))
                }
            }

            override fun onCue(cue: Cue) {
                Logger2.b("onCue $cue")
            }

            override fun onDurationChanged(l: Long) {
                Logger2.b("onDurationChanged $l")
            }

            override fun onMetadata(mediaType: String, data: ByteBuffer) {
                // Only text/plain metadata is read; any other type leaves the overlay as it is.
                if ("text/plain" == mediaType) {
                    val metadata = StandardCharsets.UTF_8.decode(data).toString()
                    Logger2.b("onMetadata: $mediaType - $metadata")
                    try {
                        // The text is first parsed as a JSONObject; text that is not JSON lands in
                        // the outer catch and clears the overlay. Only JSON with a "product" key
                        // is then parsed in full by Moshi.
                        JSONObject(metadata).let { jsonObject ->
                            if (jsonObject.has("product"))
                                try {
                                    moshi
                                        .adapter(LiveShoppingData::class.java)
                                        .fromJson(metadata)
                                        .also { liveShoppingData -> Logger2.b(liveShoppingData.toString()) }
                                        ?.product
                                } catch (e: Exception) {
                                    Logger2.d(e)
                                    // A non-local return out of onMetadata, possible because let
                                    // is inline: a Moshi failure keeps the previous overlay, while
                                    // bad JSON clears it.
                                    return
                                }.let { liveShoppingProduct ->
                                    try {
                                        // A null result from Moshi or a missing product clears the
                                        // overlay.
                                        if (liveShoppingProduct != null)
                                            // The click handler parses actionUrl and hands it to
                                            // the deep link router only when the user taps, not
                                            // when the metadata arrives.
                                            uiState.update {
                                                it.copy(
                                                    liveShoppingProductState = LiveShoppingProductState(
                                                        title = liveShoppingProduct.title,
                                                        subtitle = liveShoppingProduct.subtitle,
                                                        offerPriceText = liveShoppingProduct.offerPriceText,
                                                        regularPriceText = liveShoppingProduct.regularPriceText,
                                                        remainingStockPercent = liveShoppingProduct.remainingStockPercent,
                                                        imageUrl = liveShoppingProduct.imageUrl,
                                                        cta = liveShoppingProduct.cta,
                                                        onClickAction = {
                                                            deepLinkRouter.handleUri(
                                                                Uri.parse(liveShoppingProduct.actionUrl)
                                                            )
                                                        }
                                                    )
                                                )
                                            }
                                        else
                                            uiState.update { it.copy(liveShoppingProductState = null) }
                                    } catch (e: Exception) {
                                        Logger2.d(e)
                                    }
                                }
                            else
                                uiState.update { it.copy(liveShoppingProductState = null) }

                        }


                    } catch (jsonException: Exception) {
                        uiState.update { it.copy(liveShoppingProductState = null) }
                    }
                }
            }

            // The ratio is width over height; for example, 1920 by 1080 gives about 1.78.
            override fun onVideoSizeChanged(width: Int, height: Int) {
                Logger2.b("onVideoSizeChanged $width, $height")
                // update video frame ratio according to the given video metrics
                uiState.update { it.copy( playerRatio = width.toFloat() / height.toFloat()) }
            }

            override fun onRebuffering() {
                Logger2.b("onRebuffering")
                // Rebuffering shows loading again; the next PLAYING state clears it.
                setBuffering(true)
            }

            override fun onSeekCompleted(l: Long) {
                Logger2.b("onSeekCompleted $l")
            }

            override fun onQualityChanged(quality: Quality) {
                Logger2.b("onQualityChanged $quality")
            }
        })
        player.load(Uri.parse(url))
    }

    private fun setBuffering(isBuffering: Boolean) {
        // Only the loading field changes; update applies the copy atomically to the current state.
        uiState.update { it.copy(loading = isBuffering ) }
    }

    override fun onCleared() {
        // The native player is released before the base class clears the scope and its pending
        // reload jobs.
        player.release()
        super.onCleared()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The player draws into the surface once it exists; surfaceDestroyed detaches it again
        // with null.
        player.setSurface(holder.surface)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        player.setSurface(null)
    }
}
