/*
 * Holds one integer constant, zero, visible only inside this module.
 */
package app.support3

internal object Defaults {
    const val zero: Int = 0
}
