/*
 * Holds the state of the screen shown after a successful payment. It loads one order by id from
 * the order API whenever a logged-in user is present, and MediatorState folds the loading flag,
 * order, user and comment flag into one State. The init block registers a forever observer on the
 * session's current user and starts a first fetch, so onCleared must remove that observer. Dialogs
 * are kept as a stack of composable builders in dialogState, which replaceContent and showMessage
 * push onto. The auth bottom sheet and its warning live in StateFlows.
 */
package app.viewmodel2

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import ch.altetor.api.json.Order
import ch.altetor.api.json_api.User
import com.altetor.qoqa.exceptions.NotConnectedException
import app.models.CommentsModel
import app.models.LanguageModel
import app.models.OrderModel
import app.models.UserModel
import app.ui.components.BaseItemState as DialogState
import app.ui.components.DialogType
import app.ui.components.FullScreenQaraqDialogState
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import app.checkout2.AuthScreen
import app.support2.CoroutineErrorHandler
import app.support2.ImmutableStack
import timber.log.Timber

class CheckoutPaymentSuccessViewModel(
    val orderId: String,
    val orderRepository: OrderModel,
    val userRepository: CommentsModel,
    val session: UserModel,
    val preferences: LanguageModel
) : BaseViewModel() {

    val order = MutableLiveData<Order>()
    private val user = MutableLiveData<User?>()
    val loading = MutableLiveData<Boolean>()
    private val commentSent = MutableLiveData<Boolean>()

    /**
     * Each push returns the stack that is stored back into the LiveData, so observers see the
     * change. Entries are builders run during composition, not ready dialog states.
     */
    val dialogState = MutableLiveData(ImmutableStack<@Composable () -> DialogState>())

    /**
     * Declared after the LiveData fields above because its init adds them as sources; properties
     * initialise in order, so moving it higher would hand addSource fields that are still null.
     */
    val mediator = MediatorState(this)

    private val currentUserObserver: Observer<User?>

    init {
        // Reload the order whenever a user becomes available
        currentUserObserver = Observer { currentUser ->
            user.value = currentUser
            // A null user only updates user; order keeps its last value.
            if (currentUser != null) {
                fetchOrder()
            }
        }
        // observeForever has no lifecycle owner, so the observer stays registered until onCleared
        // removes it. If currentUser already holds a value it fires at once, so with a user
        // present fetchOrder can run twice at startup.
        session.currentUser.observeForever(currentUserObserver)
        fetchOrder()
    }

    override fun onCleared() {
        session.currentUser.removeObserver(currentUserObserver)
        super.onCleared()
    }

    /** The log-in or register sheet over the screen; null shows none. */
    val bottomSheetState = MutableStateFlow<AuthScreen?>(null)

    /** The warning shown above the sheet's form; empty shows none. */
    val warningMessage = MutableStateFlow("")

    /** Closes the sheet. */
    fun stopPersistentHost() {
        bottomSheetState.value = null
    }

    /** Reloads the logged user's stats (points, orders), as after a purchase or a sign-in. */
    fun refreshStats() {
        // Without a logged-in session nothing is launched; exceptions from refreshStats are left
        // to the CoroutineErrorHandler context element.
        if (session.isLoggedIn()) {
            viewModelScope.launch(CoroutineErrorHandler()) { session.refreshStats() }
        }
    }

    fun replaceContent(title: String, message: String) {
        val content = ErrorDialogContent(ClearDialogAction2(this), title, message)
        // The safe call leaves the value null if the stack is ever null; it starts as an empty
        // stack.
        dialogState.value = dialogState.value?.push { content() }
    }

    fun fetchOrder() {
        // When logged out no request is made and loading keeps its value.
        if (session.isLoggedIn()) {
            loading.value = true
            viewModelScope.launch {
                try {
                    // A missing authorization header becomes NotConnectedException, which the
                    // catch below logs like any other failure, leaving order at its previous
                    // value.
                    val accessToken = orderRepository.userModel.getAuthorizationHeader() ?: throw NotConnectedException()
                    // Both the header and the language come from orderRepository, not from session
                    // or preferences.
                    val value = orderRepository.api.getOrder(accessToken, orderId, orderRepository.config.language)
                    order.value = value
                    loading.value = false
                } catch (e: Exception) {
                    // loading is reset on the failure path too, so a failed request also ends the
                    // loading state.
                    loading.value = false
                    Timber.e(e)
                }
            }
        }
    }

    /**
     * Keeps the last value from each source in its own field and republishes a full State on any
     * change. Sources that have not emitted yet keep their defaults (false or null), so early
     * States can be partial.
     */
    class MediatorState(vm: CheckoutPaymentSuccessViewModel) : MediatorLiveData<State>() {
        private var loading: Boolean = false
        private var user: User? = null
        private var order: Order? = null
        private var commentSent: Boolean = false

        init {
            addSource(vm.loading) {
                loading = it
                publish()
            }
            addSource(vm.order) {
                order = it
                publish()
            }
            addSource(vm.user) {
                user = it
                publish()
            }
            addSource(vm.commentSent) {
                commentSent = it
                publish()
            }
        }

        private fun publish() {
            value = State(
                loading = loading,
                user = user,
                order = order,
                commentSentSuccessfully = commentSent
            )
        }
    }

    /**
     * The strings are resolved inside the composable at composition time. A null messageArg gives
     * the dialog a null argument.
     */
    fun showMessage(@StringRes messageRes: Int, @StringRes messageArg: Int?) {
        dialogState.value = dialogState.value?.push(
            @Composable {
                val message = stringResource(messageRes)
                val arg = if (messageArg != null) stringResource(messageArg) else null
                val okMessage = stringResource(android.R.string.ok)
                FullScreenQaraqDialogState(
                    message,
                    arg,
                    okMessage,
                    EmptyAction4,
                    null,
                    ClearDialogAction2(this),
                    type = DialogType.ERROR,
                    showDismissButton = false
                )
            }
        )
    }

    /**
     * Snapshot published by MediatorState; commentSentSuccessfully mirrors the private commentSent
     * LiveData.
     */
    data class State(
        val loading: Boolean,
        val user: User?,
        val order: Order?,
        val commentSentSuccessfully: Boolean
    )
}
