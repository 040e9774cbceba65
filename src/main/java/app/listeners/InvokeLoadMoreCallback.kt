/*
 * Runs the holder's onTap callback, or does nothing when it is unset.
 */
package app.listeners

internal class InvokeLoadMoreCallback(private val holder: PostHeaderAdapter.HeaderViewHolder) : () -> Unit {

    override operator fun invoke() { holder.onTap?.invoke() }
}
