/*
 * Reads state.value when called and passes it to onValueChange; the scope argument is not read.
 */
package app.checkout

import d2.k1

class ValueForwarder(private val state: k1<String>, private val onValueChange: (String) -> Unit) : (y1.p0_2) -> Unit {
	override fun invoke(scope: y1.p0_2) {
		val value = state.value
		onValueChange(value)
	}
}
