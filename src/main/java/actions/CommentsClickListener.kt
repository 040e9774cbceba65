package actions

import android.view.View
import androidx.navigation.findNavController
import app.action.ActionCommentsFragment
import ch.altetor.api.json_api.Offer
import utils.navigateSafely

/**
 * Opens the comments of [offer] from [view] (kind 3: the offer header's comment button, the one
 * kind its callers use).
 */
class CommentsClickListener(private val offer: Offer, private val kind: Int, private val view: View) : View.OnClickListener {
    override fun onClick(clicked: View?) {
        view.findNavController().navigateSafely(ActionCommentsFragment(offer = offer))
    }
}
