/*
 * Renders the order screen from the view model state inside a Box. It shows a ProgressBox while
 * the state or its order is null, and otherwise hands the order to the fragment's
 * showOrderDetails.
 */
package app.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.widgets.ProgressBox
import app.viewmodel2.OrderViewModel
import com.altetor.qoqa.views.fragments.OrderFragment

class OrderComposable(stateHolder: State<OrderViewModel.State?>, private val fragment: OrderFragment) : @Composable () -> Unit {

    private val state: State<OrderViewModel.State?> = stateHolder

    @Composable
    override fun invoke() {
        Box {
        // Reading state.value during composition makes this content recompose whenever the state
        // changes.
        if (state.value?.order != null) {
                state.value?.order?.let { fragment.showOrderDetails(it) }
        } else {
                ProgressBox()
        }
        }
    }
}
