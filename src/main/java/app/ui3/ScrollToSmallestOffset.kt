package app.ui3

import p1.f3_2

suspend fun ScrollToSmallestOffset(validations: Map<ValidationFields.ValidationField, ValidationFields>, scroller: f3_2) {
    // Scrolls to the smallest offset among errored fields. A null position counts as 0, and no
    // errors scrolls to 0.
    scroller.d(validations.values.filter(ValidationFields::error)
        .map { obj: ValidationFields -> obj.position }
        .minByOrNull { it ?: 0F }?.toInt() ?: 0)
}
