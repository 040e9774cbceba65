package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.models.UserModel
import ch.altetor.api.json.Purchase
import kotlinx.coroutines.launch
import androidx.navigation.NavDirections
import app.support2.ChatMessage
import app.support2.SingleEventLiveData
import app.support2.SupportChatPresenter
import ch.altetor.api.json.CustomerServiceCategory
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The view model of the screen where the user picks the order a support request is about
 * (SupportChooseOrderFragment creates it with `by viewModels()`, so it takes no arguments and gets
 * UserModel from Koin). It holds the order search that the screen's search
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

    /** The support category the chosen order is for (the screen's navigation argument). */
    var categoryType: CustomerServiceCategory.Type? = null

    /** The chat that asks which order the request is about. */
    val chatPresenter = SupportChatPresenter(this)

    /** Set once the chat has started, so a recreated view does not start it again. */
    var isLoading = false

    /** Subscriptions that live as long as this view model (the chat's messages). */
    val disposables = CompositeDisposable()

    /** The chat's messages so far. */
    var conversation: List<ChatMessage.Message> = emptyList()

    /** The chat's messages, shown by the screen's list. */
    val messageLiveDataAlias = MutableLiveData<List<ChatMessage.Message>>()

    /** The answers the chat offers now. */
    val answerLiveData = MutableLiveData<ChatMessage.Prompt>()

    /** Whether the chat asks the user to pick among their orders (the list of orders shows). */
    val answersLiveData = MutableLiveData<Boolean>()

    /** The text typed in the screen's input. */
    val messageLiveData = MutableLiveData<String>()

    /** The order picked in the list. */
    val selectedOrderLiveData = MutableLiveData<Purchase>()

    /** Where the screen goes next: the answers chosen in the chat (log in, search by reference). */
    val actions: PublishSubject<NavDirections> = PublishSubject.create()

    /** Navigation commands for the screen (the chosen order's request). */
    val pageLimitLiveData = SingleEventLiveData<NavigationViewModel.NavigationCommand>()

    fun navigate(directions: NavDirections) {
        pageLimitLiveData.value = NavigationViewModel.NavigationCommand.NavigateToDirections(directions)
    }

    /** A search term typed in the order list: the orders are searched again. */
    fun onSearchTermChanged(term: String) {
        selectedTerm.value = term
    }

    override fun onCleared() {
        disposables.dispose()
    }

    init {
        // The chat's answers: the empty prompt asks to pick an order, which lists the user's orders.
        disposables.add(chatPresenter.choiceSource.subscribe { prompt ->
            answerLiveData.value = prompt
            val chooseOrder = prompt is SupportChatPresenter.EmptyChoices
            answersLiveData.value = chooseOrder
            if (chooseOrder && selectedTerm.value == null) selectedTerm.value = ""
        })
        viewModelScope.launch { selectedTerm.asFlow().collect { launch { SupportOrderSearchCoroutine(this@SupportOrderViewModel, it)() } } }
    }
}
