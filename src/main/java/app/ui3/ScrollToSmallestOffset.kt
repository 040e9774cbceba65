/*
 * Scrolls to the smallest position of any field in error, counting a null position as 0, or to 0
 * when no field is in error.
 */
package app.ui3

import androidx.compose.foundation.ScrollState

suspend fun ScrollToSmallestOffset(validations: Map<ValidationFields.ValidationField, ValidationFields>, scroller: ScrollState) {
    scroller.scrollTo(validations.values.filter(ValidationFields::error)
        .map { obj: ValidationFields -> obj.position }
        .minByOrNull { it ?: 0F }?.toInt() ?: 0)
}
