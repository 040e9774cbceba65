/*
 * Logs completion of an in-app review; ignores the argument.
 */
package app.support2

import logging.Logger2

object InAppReviewCallback: (Void?)->Unit {
	override fun invoke(p1: Void?) {
		Logger2.c("In-App review completed")
	}
}
