/*
 * Holds a single order screen's state: the order with a loading flag, a stack of open dialogs, and
 * a helper that turns an invoice URL into a tokened absolute link. Fetching the order starts as
 * soon as the view model is created, in its own coroutine scope.
 */
package app.viewmodel2

import app.database2.SessionService
import app.models.LanguageModel
import app.models.OrderModel
import app.models.UserModel
import app.support2.ImmutableStack
import app.support2.ViewUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.altetor.api.json.Order
import kotlinx.coroutines.launch
import java.util.regex.Pattern
import timber.log.Timber

class OrderViewModel(
        languageModel: LanguageModel,
        val repository: UserModel,
        val settings: OrderModel,
        val analytics: SessionService,
        val orderId: String
): BaseViewModel() {
    val orderState: MutableLiveData<State> = MutableLiveData()
    val dialogState = MutableLiveData<ImmutableStack<ContextComposable>>(ImmutableStack())

    init {
        viewModelScope.launch {
            FetchOrderCoroutine(this@OrderViewModel)()
        }
    }

    /**
     * Returns null for a null or empty URL, or if fetching the short token or adding it throws.
     */
    suspend fun getSWBInvoiceLink(url: String?): String? {
        url ?: return null
        if (url.isEmpty()) {
            return null
        }
        val tokenResponse =
                try { this.repository.fetchShortToken() } catch (e: Exception) {
                    Timber.d(e)
                    return null
                }
        var link = url
        try {
            link = ViewUtils.withToken(url, tokenResponse.token)
            return when {
                Pattern.compile("^//").matcher(url).find() -> {
                    "https:$link"
                }
                !Pattern.compile("^https?://").matcher(url).find() -> {
                    "https://$link"
                }
                else -> link
            }
        }
        catch (e: Exception) {
            Timber.d(e)
            return null
        }
    }

    data class State(val order: Order? = null, val loading: Boolean = false)
}
