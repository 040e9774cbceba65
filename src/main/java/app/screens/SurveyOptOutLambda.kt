package app.screens

import android.content.SharedPreferences
import app.support2.CoroutineErrorHandler
import app.viewmodel2.OptOutSurveyCoroutine
import app.viewmodel2.SurveyViewModel
import org.joda.time.DateTime

class SurveyOptOutLambda(private val viewModel: SurveyViewModel, private val surveyHost: SurveyEntryPointState) : () -> Unit {
    override fun invoke() {
        // Logged-out users get neither the opt-out call nor a stored date, yet the dialog content
        // is still pushed.
        if (viewModel.sessionStore.isLoggedIn()) {
            val viewModelScope = ah.q2_2.Q(viewModel)
            dw.f_2.d(viewModelScope, CoroutineErrorHandler(), null, OptOutSurveyCoroutine(viewModel, null), 2)
            // Save opt-out date in preferences
            val preferences: SharedPreferences = viewModel.surveyRepository.preferenceStore.preferences
            val editor = preferences.edit()
            // Joda's DateTime.toString gives the current time as ISO 8601 with its offset.
            editor.putString("last_survey_optout_date", DateTime().toString())
            editor.apply()
        }
        // Push the survey content onto the current state, if any
        val content = SurveyDialogContent(viewModel, surveyHost)
        val liveData = viewModel.surveyStateLiveData
        val current = liveData.value
        // When there is no current value, null is set instead of the update being skipped.
        liveData.value = current?.push(content)
    }
}
