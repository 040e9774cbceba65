/*
 * Builds, during composition, the state for a full-screen success dialog with no dismiss button.
 * Its title and subtitle come from the survey_deactivated and survey_no_more_survey strings.
 * Accepting and dismissing both run ClearViewModelAction on the survey view model.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.BaseItemState
import app.ui.components.DialogType
import app.ui.components.FullScreenQaraqDialogState
import ch.alpsoft.qoqa.ui.R
import app.viewmodel2.SurveyViewModel

class SurveyDialogContent(val viewModelOwner: SurveyViewModel, val viewModel: SurveyEntryPointState) {
    @Composable
    operator fun invoke(): BaseItemState {
        // The button label falls back to an empty string when the survey has no uiCopy or no
        // closeButtonText.
        val ui = FullScreenQaraqDialogState (
            title = stringResource(R.string.survey_deactivated),
            subtitle = stringResource(R.string.survey_no_more_survey),
            acceptButtonText = viewModel.survey.uiCopy?.closeButtonText ?: "",
            onAccept = ClearViewModelAction(viewModelOwner),
            onDismiss = ClearViewModelAction(viewModelOwner),
            showDismissButton = false,
            type = DialogType.SUCCESS,
        )
        return ui
    }
}
