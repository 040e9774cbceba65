/*
 * Pairs a millisecond timestamp with a validity flag; both are read-only.
 */
package playback

class TimedValue(val timeMillis: Long, val valid: Boolean) { }
