/*
 * Room row marking a survey as answered, keyed by surveyId; a second answer to the same survey
 * addresses the same row.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Entity(tableName = "surveys_answered")
@JsonClass(generateAdapter = false)
class SurveyAnswerEntity(
    @PrimaryKey @JvmField val surveyId: String,
    @JvmField val answerDate: String?,
): Serializable {
    /**
     * answerDate is kept as a String and compared textually, so the same moment written in two
     * formats counts as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyAnswerEntity) return false

        if (surveyId != other.surveyId) return false
        if (answerDate != other.answerDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = surveyId.hashCode()
        result = 31 * result + (answerDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SurveyAnswerEntity(surveyId=$surveyId, answerDate=$answerDate)"
    }
}
