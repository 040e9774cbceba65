/*
 * Adds the owner's current text layout result to the supplied list and returns true. If no layout
 * exists yet, it returns false and leaves the list unchanged.
 */
package app.ui4

import androidx.compose.ui.text.TextLayoutResult
import kotlin.jvm.internal.Lambda

class CollectAttachmentsLambda(
    val owner: TextSemanticsLambda,
) : Lambda<Boolean>(1), (MutableList<TextLayoutResult>) -> Boolean {
    override fun invoke(attachments: MutableList<TextLayoutResult>): Boolean {
        val layoutResult = owner.state.layoutResult ?: return false
        attachments.add(layoutResult)
        return true
    }
}
