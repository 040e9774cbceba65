/*
 * Encodes bytes as single-line Base64 and leaves off the trailing padding characters.
 */
package app.support2

import android.util.Base64

internal object Base64Encoder : (ByteArray)->String {
	override fun invoke(s: ByteArray): String {
		return Base64.encodeToString(s, Base64.NO_PADDING or Base64.NO_WRAP)
	}
}
