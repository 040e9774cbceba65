/*
 * Value holder for a survey entry point: the survey, a string callback, a modifier and padding.
 */
package app.screens

import ch.altetor.api.json.Survey

public data class SurveyEntryPointState(
    public val survey: Survey,
    public val displayAction: (String) -> Unit,
    public val modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
    public val padding: androidx.compose.foundation.layout.PaddingValues,
)
