/*
 * Negation; as an exit offset content leaves one height upward.
 */
package app.widgets

internal val NegateIntMapper: (Int) -> Int = { -it }
