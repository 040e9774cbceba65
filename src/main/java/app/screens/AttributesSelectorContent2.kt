/*
 * Builds the composable body of the attributes selector screen. It observes the cart view model
 * state and the attributes view model LiveData as Compose state, picks an offer space, and wraps
 * AttributesSelectorContent in a StateCard whose toolbar shows a title, a subtitle and the proceed
 * action. The attributes state goes to both the proceed action and the content.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import com.altetor.qoqa.views.fragments.AttributesSelectorFragment
import app.ui.components.QaraqToolbarState
import app.ui.components.StateCard

// A function, not a class implementing the @Composable type: such a class gets no invoke(Object, Object) bridge (AbstractMethodError).
fun AttributesSelectorContent2(fragment: AttributesSelectorFragment): @Composable () -> Unit = {
            val collectAsState = fragment.cartViewModel.state.observeAsState()
            val collectAsState2 = fragment.attributesViewModel.stateLiveData.observeAsState()
            val navArgs2 = fragment.navArgs
            // Space matching the navigation argument, else the first one offered
            val offerSpace = collectAsState.value?.offerSpaces?.firstOrNull{it.id == navArgs2.offerSpaceId}
                ?: collectAsState.value?.offerSpaces?.firstOrNull()
        val canProceed = AttributesSelectorCanProceed(fragment, collectAsState2);
        var title = navArgs2.brand;
        if (title == null) {
            // The brand argument wins, and only a null brand falls back to the offer space title,
            // which stays null when no space was found; for example, a null brand with a space
            // titled "X" gives "X".
            title = if (offerSpace != null) {
                offerSpace.title
            } else {
                null
            }
        }
        val subtitle = navArgs2.product ?: offerSpace?.subtitle;

            StateCard(
                QaraqToolbarState(title, subtitle, false, action = canProceed),
                content = AttributesSelectorContent(
                        fragment,
                        offerSpace,
                        collectAsState,
                        collectAsState2
                    )
                )
}
