/*
 * Handles choosing a PickPost point. It saves the current search query and the point id in
 * preferences, marks the point as selected and starts OnSelectPointCoroutine in the view model
 * scope. It then navigates to the detail screen with the order data.
 */
package app.screens

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.payment.RequestMapper
import ch.altetor.api.json_api.PickPostPoint
import com.altetor.qoqa.views.fragments.PickPostFragment
import app.viewmodel2.OnSelectPointCoroutine
import kotlinx.coroutines.launch

class PickPostSelectAction(
    private val fragment: PickPostFragment,
    private val point: PickPostPoint
) : (() -> Unit) {
    override fun invoke() {
        val vm = fragment.lazyViewModel
        val query = vm.mediator.value?.query
        val settings = vm.sessionSettings
        settings.preferences.edit().putString("last_pick_post_query", query).apply()
        val pointId = point.id
        settings.preferences.edit().putString("last_pick_post_id", pointId).apply()
        vm.selectedPoint.value = point
        // The coroutine is launched without waiting, so the navigation below can happen before it
        // finishes.
        vm.viewModelScope.launch {
            OnSelectPointCoroutine(point, vm)()
        }
        val args = fragment.viewModel
        // Order and customer fields come from fragment.viewModel, while the selection state above
        // is written to lazyViewModel.
        val directions = ActionPickPostFragmentToPickPostDetailFragment(
            point, args.orderId, args.cartId, args.userPickPostNumber, args.firstname, args.lastname, args.phoneNumber,
            args.websiteIdentifier, args.cartExpireAt
        )
        val nav = fragment.findNavController()
        RequestMapper.navigate(nav, directions)
    }
}
