/*
 * Drives survey prompting. loadSurveysForLocation, only for a logged-in user, runs
 * SurveyRefreshCoroutine with a SurveyPromptLambda bound to the location. surveyStateLiveData
 * holds a stack of composable item builders, and reemitState replaces it with its pop() result.
 * SurveyStateMediator turns each currentSurvey value into a SurveyState.
 */
package app.viewmodel2

import androidx.compose.runtime.Composable
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.models.SurveyAnswer
import app.models.SurveyRepository
import app.models.UserModel
import app.support2.CoroutineErrorHandler
import app.support2.ImmutableStack
import app.ui.components.BaseItemState
import ch.altetor.api.json.Survey
import kotlinx.coroutines.launch

class SurveyViewModel(val surveyRepository: SurveyRepository, val sessionStore: UserModel) : ViewModel() {

  val surveyStateLiveData = MutableLiveData(ImmutableStack<@Composable () -> BaseItemState>())

  /**
   * Equality and hashCode depend only on currentSurvey, so two states holding equal surveys are
   * equal, and a null survey hashes to 0.
   */
  class SurveyState(val currentSurvey: Survey? = null) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SurveyState) return false

      if (currentSurvey != other.currentSurvey) return false

      return true
    }

    override fun hashCode(): Int {
      return currentSurvey?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "State(currentSurvey=$currentSurvey)"
    }

  }

  /**
   * Being a MediatorLiveData, it only receives currentSurvey changes while it has an active
   * observer.
   */
  class SurveyStateMediator(viewModel: SurveyViewModel) : MediatorLiveData<SurveyState>() {

    inner class SurveyChangeHandler : (Survey) -> Unit {

      override fun invoke(survey: Survey) {
        value = SurveyState(survey)
      }
    }

    init {
      addSource(viewModel.currentSurvey, Observer(SurveyChangeHandler()))
    }
  }

  val surveys = MutableLiveData<List<Survey>>()
  val surveyStates = MutableLiveData<List<SurveyAnswer>>()
  val currentSurvey = MutableLiveData<Survey>()
  /**
   * This must follow currentSurvey, because the mediator's init reads viewModel.currentSurvey;
   * placed earlier, that property would still be null during construction.
   */
  val stateMediator = SurveyStateMediator(this)


  fun loadSurveysForLocation(location: Int) {
    // When the user is not logged in, nothing is fetched and no state changes.
    if (sessionStore.isLoggedIn()) {
      // The answers and surveys are fetched, then a survey for this location may be prompted.
      viewModelScope.launch(CoroutineErrorHandler()) {
        SurveyRefreshCoroutine(this@SurveyViewModel, SurveyPromptLambda(this@SurveyViewModel, location)).run()
      }
    }
  }

  fun reemitState() {
    surveyStateLiveData.value = surveyStateLiveData.value?.pop()
  }
}
