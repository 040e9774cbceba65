/*
 * Navigates from the pick-post detail screen to the top pick-post screen for the given point. It
 * forwards the campaign and product details that the fragment's view model currently holds.
 */
package app.screens

import androidx.compose.ui.platform.z3_2
import ch.altetor.api.json_api.PickPostPoint
import com.altetor.qoqa.views.fragments.PickPostDetailFragment
import navigation.safeNavigate

class PickPostDetailAction2(val pickPostPoint: PickPostPoint, val fragment: PickPostDetailFragment) : () -> Unit {
    override fun invoke() {
        val navController = z3_2.n(fragment)
        // All values are read at click time, so the destination gets the view model's current
        // state.
        val campaignId = fragment.viewModel.campaignId
        val campaignTitle = fragment.viewModel.campaignTitle
        val productName = fragment.viewModel.productName
        val genderVisible = fragment.viewModel.genderVisible
        val genderSelected = fragment.viewModel.genderSelected
        val productId = fragment.viewModel.productId
        val pickPostPointId = fragment.viewModel.pickPostPointId
        val offerId = fragment.viewModel.offerId
        // Arguments are positional, and their order differs from the reads above: the gender
        // values go last, after productId, pickPostPointId and offerId.
        navController.safeNavigate(
            ActionPickPostFragmentToTopPickPostFragment(
                pickPostPoint,
                campaignId,
                campaignTitle,
                productName,
                productId,
                pickPostPointId,
                offerId,
                genderVisible,
                genderSelected
            )
        )
    }

}
