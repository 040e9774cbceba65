package app.screens

import app.misc.AppHelpers
import app.ui.components.FullScreenQaraqDialogState
import ch.alpsoft.qoqa.ui.R
import app.viewmodel2.SurveyViewModel

class SurveyDialogContent(val viewModelOwner: SurveyViewModel, val viewModel: SurveyEntryPointState) : Function2<d2.g_2, Int, Any> {
    override fun invoke(composer: d2.g_2, flags: Int): Any {
        composer.e(-1426673796)
        // Accept text falls back to an empty string when the survey has no close-button copy; no
        // dismiss button is shown.
        val ui = FullScreenQaraqDialogState (
            title = AppHelpers.getStringResource(R.string.survey_deactivated, composer),
            subtitle = AppHelpers.getStringResource(R.string.survey_no_more_survey, composer),
            acceptButtonText = viewModel.survey.uiCopy?.closeButtonText ?: "",
            onAccept = ResetViewModelLambda(viewModelOwner),
            onDismiss = ClearViewModelAction(viewModelOwner),
            showDismissButton = false,
            type = 2,
        )
        // Closes the group opened above; the two calls must stay paired.
        composer.F()
        return ui
    }
}
