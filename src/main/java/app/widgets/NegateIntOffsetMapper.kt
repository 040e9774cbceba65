/*
 * Negation; as an enter offset content starts one height above.
 */
package app.widgets

internal val NegateIntOffsetMapper: (Int) -> Int = { -it }
