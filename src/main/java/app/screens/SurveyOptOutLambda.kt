package app.screens

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.ui.components.BaseItemState
import kotlinx.coroutines.launch
import app.support2.CoroutineErrorHandler
import app.viewmodel2.OptOutSurveyCoroutine
import app.viewmodel2.SurveyViewModel
import org.joda.time.DateTime

class SurveyOptOutLambda(private val viewModel: SurveyViewModel, private val surveyHost: SurveyEntryPointState) : () -> Unit {
    override fun invoke() {
        // Logged-out users get neither the opt-out call nor a stored date, yet the dialog content
        // is still pushed.
        if (viewModel.sessionStore.isLoggedIn()) {
            viewModel.viewModelScope.launch(CoroutineErrorHandler()) { OptOutSurveyCoroutine(viewModel)() }
            // Save opt-out date in preferences
            val preferences: SharedPreferences = viewModel.surveyRepository.sessionStore.preferences
            val editor = preferences.edit()
            // Joda's DateTime.toString gives the current time as ISO 8601 with its offset.
            editor.putString("last_survey_optout_date", DateTime().toString())
            editor.apply()
        }
        // Push the survey content onto the current state, if any
        val dialog = SurveyDialogContent(viewModel, surveyHost)
        val content: @Composable () -> BaseItemState = { dialog() }
        val liveData = viewModel.surveyStateLiveData
        val current = liveData.value
        // When there is no current value, null is set instead of the update being skipped.
        liveData.value = current?.push(content)
    }
}
