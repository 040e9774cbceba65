/*
 * Exposes the push topic kinds as a plain list, and on construction launches
 * NewsletterAlertsRefresh in viewModelScope, with failures passed to CoroutineErrorHandler.
 * Dependencies come lazily from Koin.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink.AnalyticsTracker
import app.models.AlertsRepository
import app.models.UserModel
import app.support2.CoroutineErrorHandler
import app.support2.Result
import app.support2.ResultError
import app.support2.ResultLoading
import app.support2.ResultSuccess
import ch.altetor.api.json.PushTopicKind
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SessionViewModel : ViewModel(), KoinComponent {

  /**
   * inject returns a Lazy; the cartItems initializer reads configRepository.value, so the
   * repository is resolved during construction.
   */
  val configRepository = inject<AlertsRepository>()
  val userRepository = inject<UserModel>()
  val cartRepository = inject<AnalyticsTracker>()


  /**
   * The cast to LiveData of Result is unchecked. Error and loading both map to an empty list, so
   * observers only ever see a list, filled only on success.
   */
  @Suppress("UNCHECKED_CAST")
  val cartItems: LiveData<List<PushTopicKind>> = (configRepository.value.pushTopicKinds as LiveData<Result<List<PushTopicKind>>>).map {
    when (it) {
      is ResultError, is ResultLoading -> emptyList()
      is ResultSuccess -> it.data
    }
  }

  init {
    viewModelScope.launch(CoroutineErrorHandler(), block = NewsletterAlertsRefresh(this))
  }

}
