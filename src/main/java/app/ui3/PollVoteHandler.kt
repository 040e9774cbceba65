package app.ui3

import android.widget.Toast
import app.support2.ViewUtils
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.PollComponent
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.support2.metaMap
import ch.altetor.api.json_api.Opinion
import moe.banana.jsonapi2.h_2

/**
 * Handler for vote responses
 * adds the opinion to the item, then shows a toast about remaining votes or a dialog when none are left
 */
class PollVoteHandler(
    val item: PollComponent.Item,
    val view: ComponentPollView
) : Function1<h_2<Opinion>, Unit> {
    override fun invoke(response: h_2<Opinion>) {
        // A null count is treated as 0 before adding this vote.
        item.likesCount = (item.likesCount ?: 0) + 1
        item.userOpinions = item.userOpinions.orEmpty() + response.get()
        val metadata = response.metaMap()
        // Only a Double value is read. If it is missing or of another type, no toast or dialog is
        // shown.
        val remaining = (metadata["remaining_poll_votes"] as? Double)?.toInt()
        if (remaining != null) {
            // A positive count shows the toast. Zero or a negative count shows the no-votes
            // dialog.
            if (remaining > 0) {
                val voteInfo = view.context.resources.getQuantityString(
                    R.plurals.poll_remaining_votes,
                    remaining,
                    remaining
                )

                Toast.makeText(
                    view.context,
                    voteInfo,
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
            else {
                // The dialog shows maxOpinions as the limit, with 0 when it is null.
                AlertDialogBuilder(view.context, ViewUtils.dialogTheme(view.context))
                    .setPositiveButton(android.R.string.ok, null)
                    .setMessage(
                        view.context.resources.getQuantityString(
                            R.plurals.poll_remaining_votes_none,
                            view.component.maxOpinions?.toInt() ?: 0,
                            view.component.maxOpinions?.toString() ?: "0"
                        )
                    )
                    .show()
            }
        }
    }
}
