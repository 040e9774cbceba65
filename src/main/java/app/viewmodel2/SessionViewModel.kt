package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink.AnalyticsTracker
import app.models.AlertsRepository
import app.models.UserModel
import app.support2.CoroutineErrorHandler
import app.support2.ResultError
import app.support2.ResultLoading
import app.support2.ResultSuccess
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SessionViewModel : ViewModel(), KoinComponent {

  private val configRepository: AlertsRepository by inject()
  private val userRepository: UserModel by inject()
  private val cartRepository: AnalyticsTracker by inject()


  /**
   * Errors and loading both map to an empty list, so observers cannot tell failure from no items.
   */
  val cartItems: LiveData<List<CartItem>> = Transformations.map(configRepository.pushTopicKinds) {
    when (it) {
      is ResultError, is ResultLoading -> emptyList()
      is ResultSuccess -> it.data
    }
  }

  init {
    // Refreshes once at creation; failures go to CoroutineErrorHandler.
    viewModelScope.launch(CoroutineErrorHandler()) {
      refreshNewsletterAlerts(configRepository, userRepository)
    }
  }

}
