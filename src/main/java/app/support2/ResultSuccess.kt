/*
 * Success variant of Result, wrapping the loaded data value.
 */
package app.support2

data class ResultSuccess<T>(
	val data: T
) : Result<T>()
