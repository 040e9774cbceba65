/*
 * Builds the warning dialog state for opting out of a survey. Its texts come from the survey's
 * uiCopy, and each missing text becomes an empty string. Accepting runs SurveyOptOutLambda.
 * Dismissing runs ClearViewModelAction, and tapping the dismiss button runs ViewModelResetAction,
 * both on the survey view model. The dismiss button is always shown.
 */
package app.screens

import androidx.compose.runtime.Composer
import app.ui.components.DialogType
import app.ui.components.FullScreenQaraqDialogState
import app.viewmodel2.SurveyViewModel

internal class SurveyOptOutContent(
    private val survey: SurveyViewModel,
    private val surveyState: SurveyEntryPointState
) : Function2<Composer, Int, FullScreenQaraqDialogState> {
    override fun invoke(composer: Composer, changed: Int): FullScreenQaraqDialogState {
        // The group only wraps building the state and emits no UI. A new dialog state is built on
        // every call.
        composer.startReplaceableGroup(1249483294)
        val dialogState = FullScreenQaraqDialogState(
            title = surveyState.survey.uiCopy?.promptUnsubscribeText.orEmpty(),
            acceptButtonText = surveyState.survey.uiCopy?.optOutModalTitleText.orEmpty(),
            onAccept = SurveyOptOutLambda(survey, surveyState),
            dismissButtonText = surveyState.survey.uiCopy?.cancelButtonText.orEmpty(),
            onDismiss = ClearViewModelAction(survey),
            onClickDismiss = ViewModelResetAction(survey),
            type = DialogType.WARNING,
            showDismissButton = true,
        )
        composer.endReplaceableGroup()
        return dialogState
    }
}
