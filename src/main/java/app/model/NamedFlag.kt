/*
 * Pairs a string key with an on/off flag, both fixed at construction.
 */
package app.model

class NamedFlag(
	val key: String,
	val enabled: Boolean
)
