/*
 * Builds an import deep-link URL that carries the input, unencoded, as src.
 */
package app.support2

internal object MapperSource2 : (String)->String {
	override fun invoke(s: String): String {
		return "https://deeplink.getbring.com/import?src=$s&v=1"
	}
}
