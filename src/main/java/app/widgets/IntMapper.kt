/*
 * Identity; as an enter offset it starts content one height below.
 */
package app.widgets

internal val IntMapper: (Int) -> Int = { it }
