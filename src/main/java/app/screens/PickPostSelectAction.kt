package app.screens

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.payment.RequestMapper
import ch.altetor.api.json_api.PickPostPoint
import com.altetor.qoqa.views.fragments.PickPostFragment
import kotlinx.coroutines.launch

class PickPostSelectAction(
    private val fragment: PickPostFragment,
    private val point: PickPostPoint
) : (() -> Unit) {
    override fun invoke() {
        val vm = fragment.lazyViewModel.value
        // The query is null when the mediator holds no value. A null passed to putString removes
        // the saved key.
        val query = vm.mediator.value?.query
        val settings = vm.sessionSettings
        settings.preferences.edit().putString("last_pick_post_query", query).apply()
        val pointId = point.id
        settings.preferences.edit().putString("last_pick_post_id", pointId).apply()
        // The selection is set synchronously. Storing it runs in the view model scope, so the
        // navigation below does not wait for it to finish.
        vm.selectedPoint.value = point
        vm.viewModelScope.launch {
            vm.storeSelectedPoint(point)
        }
        val args = fragment.args
        // The detail screen gets the point plus the contact fields taken from this fragment's own
        // args.
        val directions = PickPostDetailArgs(
            point, args.firstName, args.lastName, args.company, args.street, args.zip, args.city, args.phone, args.email
        )
        val nav = fragment.findNavController()
        RequestMapper.navigate(nav, directions)
    }
}
