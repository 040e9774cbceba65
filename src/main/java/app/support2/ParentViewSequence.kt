package app.support2

import android.view.View
import android.view.ViewParent

/** The parents of [view], from its direct parent up to the root. */
fun parentViewSequence(view: View): Sequence<ViewParent> = generateSequence(view.parent) { it.parent }
