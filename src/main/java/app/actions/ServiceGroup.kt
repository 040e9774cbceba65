/*
 * Groups consent categories under a non-null title; CategoryList holds a list of these.
 */
package app.actions

internal class ServiceGroup(
    val title: String,
    val categories: List<ConsentCategory>
)
