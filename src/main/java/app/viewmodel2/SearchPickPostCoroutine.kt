/*
 * Searches pick-up points by the user's query in the current language and publishes the matches to
 * the view model's pickPoints. Only points whose service is enabled by the pickPost and myPost24
 * flags are kept. The CoroutineScope argument is not used.
 */
package app.viewmodel2

import kotlinx.coroutines.CoroutineScope

import androidx.lifecycle.MutableLiveData

import ch.altetor.api.json_api.PickPostPoint

import java.util.Locale

import logging.Logger2

class SearchPickPostCoroutine(
    private val viewModel: PickPointSearchViewModel,
    private val query: String,
    private val pickPost: Boolean,
    private val myPost24: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val repository = viewModel.pickPostRepository
            val languageCode = repository.language.currentLanguage
            // Normalizes the query before the API call, for example "  Bern " becomes "bern".
            val search = query.trim().lowercase(Locale.getDefault())
            // If both flags are false, the result is an empty list, and it still replaces the
            // current points.
            val points = repository
                .api
                .searchPickPostPoints(languageCode, search)
                .filter {
                    // Services are matched by exact string. Any other value, including a different
                    // letter case, is logged and dropped.
                    when (it.service) {
                        "PickPost" -> pickPost
                        "MyPost24" -> myPost24
                        else -> {
                            Logger2.logMessage("Unknown service ${it.service}!")
                            false
                        }
                    }
                }

            (viewModel.pickPoints as MutableLiveData<List<PickPostPoint>>).value = points
        } catch (e: Exception) {
            // a failed search leaves the current points unchanged
        }
    }
}
