/*
 * A component with optional push identifiers whose layout is always PUSH.
 */
package ch.altetor.api.json

data class PushComponent(
    val id: String? = null,
    val websiteIdentifier: String? = null,
    val pushId: String? = null
) : Component() {
    override val layout: Component.LayoutComponent = Component.LayoutComponent.PUSH
}
