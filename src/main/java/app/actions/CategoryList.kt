/*
 * Wraps a list of service groups; the position field is always zero.
 */
package app.actions

internal class CategoryList(val groups: List<ServiceGroup>) {
    val position = 0
}
