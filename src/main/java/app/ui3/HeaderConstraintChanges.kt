package app.ui3

import androidx.constraintlayout.widget.ConstraintSet
import com.altetor.qoqa.views.view.HeaderOfferDetailView
import kotlin.jvm.internal.Lambda

class HeaderConstraintChanges(
	private val view: HeaderOfferDetailView
):Lambda<Unit>(1), Function1<Any, Unit> {
	override fun invoke(p1: Any): Unit {
		val constraintsGuideLine = p1 as ConstraintSet
		val id = view.binding.commentTopButton.id
		val refId = view.binding.disabledBuyButton.id
		val view1 = constraintsGuideLine


		// Adds an empty entry for the constrained view first, so the lookup below finds one on a
		// first run.
		// Links to the anchor view (bottom to its top); the other four fields (bottomToBottom and the
		// three baseline links) are set to -1.
		view1.connect(id, ConstraintSet.BOTTOM, refId, ConstraintSet.TOP)

		return Unit
	}
}
