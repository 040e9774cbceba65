package app.screens

import ch.altetor.api.json.Survey

/**
 * Only modifier has a default, so survey, displayAction and padding must be passed.
 */
public data class SurveyEntryPointState(
    public val survey: Survey,
    public val displayAction: (String) -> Unit,
    public val modifier: p2.h_2 = p2.h_2.a_2.D,
    public val padding: s1.d1_2,
)
