/*
 * URL-encodes the input as UTF-8 form data, so a space becomes a plus sign.
 */
package app.support2

import java.net.URLEncoder

internal object MapperSource3 :(String)->String {
	override fun invoke(s: String): String {
		return URLEncoder.encode(s, "UTF-8")
	}
}
