/*
 * Acts as a no-argument function that asks the owner's playerFactory for a new Player, which may
 * be null.
 */
package playback

class SourceInvoker(val owner: VideoPlayerHolder) : () -> Player? {
    override fun invoke(): Player? {
        return owner.playerFactory.create()
    }
}
