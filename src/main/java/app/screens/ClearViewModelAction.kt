package app.screens

import app.viewmodel2.SurveyViewModel

class ClearViewModelAction(
    private val viewModel: SurveyViewModel
) : () -> Unit {
    override fun invoke() {
        // Delegates entirely to reemitState() (drops the top dialog); this action holds no state of
        // its own.
        viewModel.reemitState()
    }
}
