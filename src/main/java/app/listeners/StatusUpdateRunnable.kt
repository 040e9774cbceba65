/*
 * Pushes a post status and a liking flag into the adapter, and rebinds row 0 only when either
 * value differs from what the adapter holds.
 */
package app.listeners

import ch.altetor.api.json.PostStatus

internal class StatusUpdateRunnable(private val status: PostStatus, private val owner: PostHeaderAdapter, private val flag: Boolean) : Runnable {

    override fun run() {

        if ((status != owner.postStatus) || (flag != owner.liking)) {

            owner.postStatus = status

            owner.liking = flag

            owner.notifyItemChanged(0)
        }
    }
}
