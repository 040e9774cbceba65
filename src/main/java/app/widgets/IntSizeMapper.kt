/*
 * Identity; as an exit offset it moves content one height down.
 */
package app.widgets

internal val IntSizeMapper: (Int) -> Int = { it }
