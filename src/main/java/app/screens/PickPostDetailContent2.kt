/*
 * Wraps the pick-post detail body in the checkout toolbar scaffold. The toolbar gets the given
 * time, which may be null, and a PickPostDetailAction for the fragment. The body renders
 * PickPostDetailContent for the same fragment.
 */
package app.screens

import androidx.compose.runtime.Composable
import com.altetor.qoqa.views.fragments.PickPostDetailFragment
import app.ui.components.Content as CheckoutToolbarScaffold
import app.ui.components.CheckoutToolbarState
import org.joda.time.DateTime

class PickPostDetailContent2(
	private val time: DateTime?,
	private val fragment: PickPostDetailFragment
) {

	@Composable
	operator fun invoke() {
			val currentFragment = fragment
			CheckoutToolbarScaffold(
				CheckoutToolbarState(time, PickPostDetailAction(currentFragment), null, null, false),
				content = { PickPostDetailContent(currentFragment)() }
			)
	}
}
