/*
 * Records the latest video id, current second, pause flag and one quality value reported by
 * YouTube player callbacks.
 */
package player

import events.PlaybackQuality
import events.PlayerState
import events.YouTubePlayer
import listeners.AbstractYouTubePlayerListener

class PlayerStateTracker : AbstractYouTubePlayerListener() {

    var ready = false
    var isPaused = false
    var playbackQuality: PlaybackQuality? = null
    var videoId: String? = null
    var currentSecond = 0F

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
        this.videoId = videoId
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        currentSecond = second
    }

    override fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlaybackQuality) {
        // Other values are ignored, so the field stays null until HTML_5_PLAYER is reported and
        // then keeps it.
        if (playbackQuality == PlaybackQuality.HTML_5_PLAYER) {
            this.playbackQuality = playbackQuality
        }
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        // Works by ordinal: 3 sets the pause flag, 2 and 4 clear it, others leave it unchanged;
        // reordering the PlayerState constants changes this mapping.
        when(state.ordinal) {
            2 -> isPaused = false
            3 -> isPaused = true
            4 -> isPaused = false
            else -> { }
        }
    }
}
