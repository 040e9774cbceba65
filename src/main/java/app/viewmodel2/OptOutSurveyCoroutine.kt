/*
 * Sends a survey opt-out of true with the user's authorization header. Without a header it throws
 * NotConnectedException, and it catches nothing itself.
 */
package app.viewmodel2

import com.altetor.qoqa.exceptions.NotConnectedException

class OptOutSurveyCoroutine(private val viewModel: SurveyViewModel) {
  suspend operator fun invoke() {
    viewModel.run {
      surveyRepository.run {
        api.setSurveyOptout(userModel.getAuthorizationHeader() ?: throw NotConnectedException(), true)
      }
    }
  }


}
