/*
 * Offers one survey for the given location by setting currentSurvey, only for logged-in users with
 * no stored opt-out date.
 */
package app.viewmodel2

import kotlin.random.Random
import org.joda.time.DateTime

class SurveyPromptLambda(private val viewModel: SurveyViewModel, private val location: Int): () -> Unit {
    override fun invoke() {
        if (!viewModel.sessionStore.isLoggedIn()) return
        val preferences = viewModel.surveyRepository.sessionStore.preferences
        val optOutString = preferences.getString("last_survey_optout_date", null)
        val optOutDate = if (optOutString != null) DateTime.parse(optOutString) else null
        // Any stored opt-out date blocks prompting, however old it is.
        if (optOutDate != null) return

        // Location is compared as text, so 3 matches "3".
        val surveys = viewModel.surveys.value
            ?.filter { it.location == location.toString() }
        // With several matches, one is chosen uniformly at random.
        val survey =when {
            surveys.isNullOrEmpty() -> null
            surveys.size == 1 -> surveys[0]
            else -> surveys[Random.nextInt(surveys.size)]
        }
        survey?.let {
            // The survey must be among the user's available ids and have no existing survey state.
            if(viewModel.sessionStore.user?.availableSurveyIds?.contains(it.id)==true) {
                if(viewModel.surveyStates.value?.any { state -> state.surveyId == it.id }!=true) {
                    viewModel.currentSurvey.value = it
                }
            }
        }
    }

}
