/*
 * Submits a survey answer with the user's authorization, then passes SurveyAnswerEntity with the
 * survey id and current time to remoteSource.updateDetail.
 */
package app.viewmodel2

import app.entity.SurveyAnswerEntity
import ch.altetor.api.json.Survey
import com.altetor.qoqa.exceptions.NotConnectedException
import org.joda.time.DateTime

internal suspend fun sendSurveyAnswer(viewModel: SurveyViewModel, answer: String, survey: Survey) {
    with(viewModel.surveyRepository) {
        val authorization = userModel.authorizationHeader ?: throw NotConnectedException()
        api.submitSurveyAnswer(authorization, survey.id, survey.surveyPlatformId, answer)
        // This is reached only if submitSurveyAnswer did not throw, so a failed submission stores
        // nothing.
        remoteSource.updateDetail(SurveyAnswerEntity(survey.id, DateTime().toString()))
    }
}
