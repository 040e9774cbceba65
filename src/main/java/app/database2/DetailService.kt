/*
 * Declares a suspending read of all SurveyAnswerEntity records and a single-record update.
 */
package app.database2

import app.entity.SurveyAnswerEntity

interface DetailService {
    suspend fun getDetail(): List<SurveyAnswerEntity>

    suspend fun updateDetail(surveyAnswerEntity: SurveyAnswerEntity)
}
