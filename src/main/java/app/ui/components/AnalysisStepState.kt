/*
 * Holds the display data for one analysis step: its texts, an optional action and a four-value
 * status.
 */
package app.ui.components

data class AnalysisStepState (
    val title: String,
    val subtitle: String?,
    val ctaText: String?,
    val onCtaClick: (() -> Unit)?,
    val status: StepStatus,
) {
    enum class StepStatus {
        TO_DO, IN_PROGRESS, SUCCESS, FAILURE
    }
}
