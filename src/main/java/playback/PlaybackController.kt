/*
 * Declares loading a source by URL with an autoplay flag, and reading position, duration and a
 * TimedValue.
 */
package playback

interface PlaybackController {
    fun loadSource(url: String, autoPlay: Boolean): Unit?
    fun getPosition(): Int
    fun getSession(): TimedValue
    fun getDuration(): Int
}
