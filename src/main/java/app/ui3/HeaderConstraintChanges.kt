package app.ui3

import androidx.constraintlayout.widget.b_2
import com.altetor.qoqa.views.view.HeaderOfferDetailView
import kotlin.jvm.internal.Lambda

class HeaderConstraintChanges(
	private val view: HeaderOfferDetailView
):Lambda<Unit>(1), Function1<Any, Unit> {
	override fun invoke(p1: Any): Unit {
		val constraintsGuideLine = p1 as b_2
		val id = view.binding.constrainedView.id
		val refId = view.binding.anchorView.id
		val view1 = constraintsGuideLine
		val paramMap = view1.f


		// Adds an empty entry for the constrained view first, so the lookup below finds one on a
		// first run.
		if (!paramMap.containsKey(id)) {
			paramMap.put(id, b_2.a_2())
		}
		val linkBuilder: b_2.a_2? = paramMap.get(id)
		if(linkBuilder != null) {
			val param: b_2.b_3 = linkBuilder.e
			// Links to the anchor view; the other four fields are set to -1.
			param.o =refId
			param.p = -1
			param.q = -1
			param.r = -1
			param.s = -1
		}

		return Unit
	}
}
