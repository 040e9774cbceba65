/*
 * Maps a LiveData value to a Result: null becomes ResultLoading, and any other value becomes
 * ResultSuccess.
 */
package app.support2

import androidx.arch.core.util.Function

class ResultMapper : Function<Any, Result<Any>> {
	override fun apply(value: Any?): Result<Any> {
		return when (value) {
			null -> ResultLoading()
			else -> ResultSuccess(value)
		}
	}
}
