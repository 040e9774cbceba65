/*
 * Fetches the full details of a chosen pick-post point in the current language and publishes them
 * to selectedPoint. A null id does nothing, and a failure is logged while selectedPoint keeps its
 * old value.
 */
package app.viewmodel2

import ch.altetor.api.json_api.PickPostPoint
import timber.log.Timber

class OnSelectPointCoroutine(private val point: PickPostPoint, private val viewModel: PickPointSearchViewModel) {
  suspend operator fun invoke() {
    try {
      point.id?.let { postId ->
        viewModel.run {
          selectedPoint.value = pickPostRepository.run {
            api.getPickPostPoint(postId, language.currentLanguage)
          }
        }
      }
    } catch (e: Exception) {
      Timber.e(e)
    }
  }
}
