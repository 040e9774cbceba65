/*
 * Input to SectionTitle; title may be null, which the composable shows as empty text.
 */
package app.ui.section

data class SectionTitleState(
    val title: String?
)
