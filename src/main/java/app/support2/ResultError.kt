/*
 * Failure variant of Result, carrying only an optional nullable message.
 */
package app.support2

data class ResultError<T>(
	val message: String?
) : Result<T>()
