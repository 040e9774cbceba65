/*
 * A singleton no-argument function that does nothing and returns Unit.
 */
package app.sushi

import kotlin.jvm.internal.Lambda

object SushiTrainNoOpLambda : Lambda<Unit>(0), () -> Unit
{
	override fun invoke() = Unit
}
