/*
 * Action that asks the survey view model to emit its current state again.
 */
package app.screens

import app.viewmodel2.SurveyViewModel

class ViewModelResetAction(private val viewModel: SurveyViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.reemitState()
    }
}
