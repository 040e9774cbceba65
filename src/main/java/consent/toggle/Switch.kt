/*
 * Contract for a boolean toggle that reports its changes to one replaceable listener.
 */
package consent.toggle

interface Switch {
    fun dispose()

    var currentState: Boolean

    fun setListener(listener: ((Boolean) -> Unit)?)
}
