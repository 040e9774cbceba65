package app.screens

import com.altetor.qoqa.views.fragments.PickPostDetailFragment
import components.CheckoutToolbarScaffold
import app.ui.components.CheckoutToolbarState
import org.joda.time.DateTime

class PickPostDetailContent2(
	private val time: DateTime,
	private val fragment: PickPostDetailFragment
) : Function2<d2.g_2, Int, Unit> {

	override fun invoke(composer: d2.g_2, changed: Int) {
		// The body runs unless the bits of changed under 0xB equal exactly 2 and r() returns true;
		// only then is v() called instead.
		if ((changed and 0x0000000B) != 0x00000002 || !composer.r()) {
			val currentFragment = fragment
			// The same fragment, read once, feeds both the toolbar action and the body lambda.
			CheckoutToolbarScaffold(
				CheckoutToolbarState(time, PickPostDetailAction(currentFragment), null, null, false),
				null,
				androidx.activity.o_2.q(composer, 360240172, PickPostDetailContent(currentFragment)),
				composer,
				392,
				2
			)
			return
		}
		composer.v()
	}
}
