/*
 * Two consent UI layers, each carrying a numeric layerId, 1 or 2.
 */
package consent

enum class UiLayer(val layerId: Int) {
  FIRST_LAYER(1),

  SECOND_LAYER(2)
}
