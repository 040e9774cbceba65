/*
 * Holds one survey's id and the time it was answered.
 */
package app.models

import org.joda.time.DateTime

data class SurveyAnswer(val surveyId: String, val answerDate: DateTime)
