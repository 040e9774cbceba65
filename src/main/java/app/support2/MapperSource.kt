/*
 * Builds a dynamic-link URL by appending the input, unencoded, as its final link query parameter.
 */
package app.support2

internal object MapperSource :(String)->String {
	override fun invoke(s: String): String {
		return "https://kqa9s.app.goo.gl/?apn=ch.publisheria.bring&isi=580669177&ibi=ch.publisheria.bring&ct=appimport&utm_source=chefkoch.de&utm_medium=appimport&utm_campaign=recipe&link=$s"
	}
}
