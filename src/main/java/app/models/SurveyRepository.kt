/*
 * Loads survey answers from the detail service and converts each one into a SurveyAnswer with a
 * parsed date.
 */
package app.models

import app.api.ApiService
import app.database2.DetailService
import org.joda.time.DateTime

class SurveyRepository(
    val api: ApiService,
    val userModel: UserModel,
    val config: LanguageModel,
    val remoteSource: DetailService,
    val sessionStore: AppPreferences,
) {
    val platform: String = "android"
    suspend fun getSurveyAnswers(): List<SurveyAnswer> {
        val answers = remoteSource.getDetail()
        // A null result yields an empty list; a malformed date makes parse throw.
        return answers.orEmpty().map {
            SurveyAnswer(it.surveyId, DateTime.parse(it.answerDate))
        }
    }
}
