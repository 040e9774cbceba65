/*
 * Plain pair of a name and an on/off flag, compared by value.
 */
package app.gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean,
)
