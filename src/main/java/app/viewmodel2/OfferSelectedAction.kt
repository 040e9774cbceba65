/*
 * Callback that hands the chosen Offer to the comments view model by setting its actionEvents.
 */
package app.viewmodel2

import ch.altetor.api.json_api.Offer
import checkout2.CommentsViewModel

public class OfferSelectedAction public constructor(
    private val viewModel: CommentsViewModel,
) : (Offer) -> Unit {
    override fun invoke(offer: Offer) {
        viewModel.actionEvents.value = offer
    }
}
