package app.support2

import org.json.JSONArray

/**
 * The array's elements in order, as JSONArray.get gives them.
 */
fun JSONArray.toIterable(): Iterable<Any?> = (0 until length()).map { get(it) }
