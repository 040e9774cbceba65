/*
 * Immutable input for SushiThemeContent: texts and image model.
 */
package app.sushi2

data class SushiThemeState(
    val title: String,
    val subtitle: String,
    val backgroundImage: String,
)
