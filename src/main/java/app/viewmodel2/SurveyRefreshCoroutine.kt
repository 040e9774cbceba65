/*
 * Loads survey answers, waits a random 0 to 119 ms, then loads surveys, and calls onFinished last.
 * A failing load skips onFinished.
 */
package app.viewmodel2

import kotlinx.coroutines.delay
import kotlin.random.Random

class SurveyRefreshCoroutine(
    private val viewModel: SurveyViewModel,
    private val onFinished: () -> Unit
) {

    suspend fun run() {
        viewModel.surveyStates.apply {
            value =
                viewModel.surveyRepository.getSurveyAnswers()
        }
        delay(Random.nextLong(0, 120))
        viewModel.surveys.apply {
            value = viewModel.surveyRepository.api.getSurveys(
                viewModel.surveyRepository.platform,
                viewModel.surveyRepository.config.currentLanguage
            )
        }
        onFinished()
    }

}
