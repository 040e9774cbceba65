/*
 * Tells which consent layers show an element; GeneralStyleSettings uses it for links.
 */
package app.consent4

enum class LayerVisibility {
    FIRST_LAYER_ONLY,
    SECOND_LAYER_ONLY,
    BOTH,
    HIDDEN
}
