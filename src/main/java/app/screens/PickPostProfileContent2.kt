/*
 * Composable that places the pick-post profile content under a checkout header bar. The toolbar
 * state carries the optional time and a profile action bound to the fragment. Its remaining three
 * fields are fixed as two nulls and false.
 */
package app.screens

import androidx.compose.runtime.Composable
import app.ui.components.CheckoutToolbarState
import app.ui.components.Content as HeaderBar
import com.altetor.qoqa.views.fragments.PickPostProfileFragment
import org.joda.time.DateTime

class PickPostProfileContent2(
    private val time: DateTime?,
    private val fragment: PickPostProfileFragment
) {
    @Composable
    operator fun invoke() {
            HeaderBar(
                CheckoutToolbarState(
                    time,
                    PickPostProfileAction(fragment),
                    null,
                    null,
                    false,
                ),
                content = { PickPostProfileContent(fragment)() }
            )
    }
}
