package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.models.UserModel
import ch.altetor.api.json.Purchase
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The view model of the screen where the user picks the order a support request is about
 * (SupportChooseOrderFragment creates it with `by viewModels()`, so it takes no arguments and gets
 * UserModel from Koin). Written from its callers; so far the order search that the screen's search
 * field drives: each term typed starts a SupportOrderSearchCoroutine.
 */
class SupportOrderViewModel : ViewModel(), KoinComponent {
    val userRepository: Lazy<UserModel> = inject()

    /** How many orders are listed without a search term. */
    var pageLimit = 20

    /** The search term typed in the order list. */
    val selectedTerm = MutableLiveData<String>()

    /** The orders listed. */
    val purchasesLiveData = MutableLiveData<List<Purchase>>()

    /** Whether the list offers more orders (its load-more row shows). */
    val visibleLiveData = MutableLiveData<Boolean>()

    init {
        viewModelScope.launch { selectedTerm.asFlow().collect { launch { SupportOrderSearchCoroutine(this@SupportOrderViewModel, it)() } } }
    }
}
