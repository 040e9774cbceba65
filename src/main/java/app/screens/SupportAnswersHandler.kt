/*
 * Responds to an answer change on a support question, with behavior that depends on whether the
 * question allows several choices.
 */
package app.screens

import app.support.SupportForm

import com.altetor.qoqa.views.fragments.SupportChooseOrderFragment

class SupportAnswersHandler(val config: SupportForm.Question, val fragment: SupportChooseOrderFragment) : Function2<SupportForm.Answer, List<SupportForm.Answer>, Unit> {
    override fun invoke(answer: SupportForm.Answer, answers: List<SupportForm.Answer>) {
        // With multiple choice, the handler only toggles the bottom button, which stays disabled
        // while no answer is selected. With a single choice, it submits the chat adapter's
        // selected answers at once.
        if (config.multipleChoice) {
            fragment.chooseProductBinding.bottomButton.setDisabled(
                answers.any { it.selected }.not()
            )
        } else {
            fragment.product.submitAnswers(fragment.chatAdapter.selectedAnswers())
        }
    }
}
