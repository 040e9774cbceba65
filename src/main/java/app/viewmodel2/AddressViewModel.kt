/*
 * Holds the address screens' state: the cached address list, a guest address submission and a
 * stack of dialogs. Construction starts fetching all addresses, and initialize picks the type that
 * submitGuestAddress saves. A submission reports through isLoading and events. Failures go to the
 * companion's handleError, which builds a dialog through showErrorDialog. Both dialog methods push
 * onto dialogState, which the UI renders.
 */
package app.viewmodel2

import app.support2.parseErrors
import logging.Logger2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.misc.getStringResource
import app.models.AddressesLiveData
import app.models.AddressesRepository
import app.models.CartsRepository
import app.models.LanguageModel
import app.support2.CoroutineErrorHandler
import app.support2.ImmutableStack
import app.ui.components.BaseItemState
import app.ui.components.DialogType
import app.ui.components.FullScreenQaraqDialogState
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Address
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException
import app.support2.SingleEventLiveData

class AddressViewModel : BaseViewModel(), KoinComponent {
    val repository: Lazy<CartsRepository> = inject()
    val addressUseCase: Lazy<AddressesRepository> = inject()
    val sessionRepository by inject<LanguageModel>()

    /**
     * Reading addressUseCase.value here resolves the lazy repository while the view model is being
     * constructed.
     */
    val addresses: AddressesLiveData = addressUseCase.value.addressCache

    init {
        // Starts loading every address as soon as the view model is created, with
        // CoroutineErrorHandler as the coroutine's exception handler.
        viewModelScope.launch(CoroutineErrorHandler()) {
            addressUseCase.value.all()
        }
    }

    val isLoading = MutableLiveData<Boolean>()

    /** What the guest address form's submission did: started, or saved the address of [State.Success.addressType]. */
    sealed class State {
        object Loading : State()
        data class Success(val addressType: Address.Type) : State()
    }

    val events = SingleEventLiveData<State>()

    /** The kind of address the guest form saves: the shipping step first, then the billing one. */
    var addressType = Address.Type.SHIPPING

    fun initialize(type: Address.Type) {
        addressType = type
    }

    /**
     * Saves a guest's [address] on the cart [cartId] as its [addressType] (with the guest's [email]
     * and whether billing goes to the same address); failures show the error dialog.
     */
    fun submitGuestAddress(cartId: String, email: String, sameAddress: Boolean, address: Address) {
        // Captured before launching, so a later initialize call cannot change which slot this
        // request fills or which type Success reports.
        val type = addressType
        isLoading.value = true
        events.value = State.Loading
        viewModelScope.launch {
            try {
                // Only one slot is filled: SHIPPING sends the address as shipping with billing
                // null, and BILLING does the reverse.
                repository.value.setGuestAddress(
                    cartId, email, sameAddress,
                    address.takeIf { type == Address.Type.SHIPPING },
                    address.takeIf { type == Address.Type.BILLING },
                    sessionRepository.currentLanguage,
                )
                isLoading.value = false
                events.value = State.Success(type)
            } catch (e: Exception) {
                // A failure emits no further event and shows up only as the error dialog.
                isLoading.value = false
                handleError(e)
            }
        }
    }

    companion object {
        /**
         * For an HttpException, the first parsed error gives the title and detail. When hasErrors
         * reports the listed codes, the dialog's accept callback returns to the offer detail
         * screen. Any other exception gets a dialog with all defaults.
         */
        fun handleError(viewModel: AddressViewModel, exception: Exception) {
            Logger2.logError((exception as? HttpException)?.parseErrors()?.joinToString())
            if (exception is HttpException) {
                val errors = (exception as? HttpException)?.parseErrors()
                val onDismiss = if (errors?.hasErrors(21, 19, 91, 92, 93, 94) == true) {
                    { viewModel.navigateBackTo(R.id.offerDetailFragment) }
                } else null
                val errorHead = errors?.firstOrNull()
                viewModel.showErrorDialog(errorHead?.title, errorHead?.detail, null, onDismiss)
            } else {
                viewModel.showErrorDialog(null, null, null, null)
            }

        }
    }


    /**
     * A null title falls back to the server contact error text, and a null button to the
     * back-to-checkout text. Remember keyed on callback keeps one accept lambda across
     * recompositions.
     */
    fun showErrorDialog(title: String?, message: String?, buttonTextRes: Int?, callback: (() -> Unit)?) {
        dialogState.value = dialogState.value?.push {
            FullScreenQaraqDialogState(
                title = title ?: getStringResource(R.string.error_contact_server),
                subtitle = message,
                acceptButtonText = getStringResource(buttonTextRes ?: R.string.back_to_checkout),
                onAccept = remember(callback) { { callback?.invoke() } },
                onDismiss = ClearLiveDataLambda(this@AddressViewModel),
                type = DialogType.ERROR
            )
        }
    }

    /**
     * Starts empty. Each show method pushes a factory, so its strings are resolved only when the
     * factory runs, not when it is pushed.
     */
    val dialogState: MutableLiveData<ImmutableStack<@Composable () -> BaseItemState>> = MutableLiveData(ImmutableStack())

    fun showDeleteDialog(address: Address) {
        dialogState.value = dialogState.value?.push {
            FullScreenQaraqDialogState(
                title = "",
                subtitle = getStringResource(R.string.delete_adresse_text),
                acceptButtonText = getStringResource(R.string.delete_adresse_confirm),
                onAccept = LoadingStateAction(this@AddressViewModel, address),
                dismissButtonText = getStringResource(R.string.delete_adresse_cancel),
                onDismiss = ClearLiveDataAction(this@AddressViewModel),
                type = DialogType.WARNING
            )
        }
    }

    /** Runs the companion's error handling for this view model. */
    fun handleError(exception: Exception) = handleError(this, exception)

    /**
     * After the cart's address was changed: fetches the address list again and returns to the
     * checkout, which shows the updated cart.
     */
    fun refresh() {
        // navigateBack runs at once, without waiting for the list to reload.
        viewModelScope.launch(CoroutineErrorHandler()) { addressUseCase.value.all() }
        navigateBack()
    }
}
