/*
 * A switch that can also link and unlink child switches.
 */
package consent.toggle

interface SwitchGroup : Switch {
    fun unlink(toggle: Switch)

    fun link(toggle: Switch)
}
