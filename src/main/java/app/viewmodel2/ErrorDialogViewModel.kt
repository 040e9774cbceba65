/*
 * Keeps a stack of error dialogs for composables to show. handleError logs an exception and turns
 * it into a dialog. showErrorDialog pushes a composable that builds the dialog state, using
 * fallback strings where values are missing. Dismissing a dialog runs refreshValue. The accept
 * button runs the supplied action, which for some HTTP error codes navigates back to the offer
 * detail screen.
 */
package app.viewmodel2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.MutableLiveData
import app.models.AddressesRepository
import app.models.CartsRepository
import app.support2.ImmutableStack
import app.support2.parseErrors
import app.posts.OptionalAction
import app.ui.components.DialogType
import app.ui.components.BaseItemState
import app.ui.components.FullScreenQaraqDialogState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException

class ErrorDialogViewModel : BaseViewModel(), KoinComponent {
    /**
     * Koin resolves this lazily, on first access.
     */
    val cartsRepository: CartsRepository by inject()
    val addressesRepository: AddressesRepository by inject()
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Starts as an empty stack, and each showErrorDialog call pushes one entry onto it.
     */
    val dialog =
        MutableLiveData<ImmutableStack<@Composable () -> BaseItemState>>(
            ImmutableStack(),
        )

    fun handleError(e: Exception) {
        // Null for non-HTTP exceptions. It is computed before the branch so that every error
        // reaches the log.
        val errorFallback = (e as? HttpException)?.parseErrors()?.joinToString()
        timber.log.Timber.e(errorFallback)
        when (e) {
            is HttpException -> {
                // A null result leaves both onAccept and error null, so the dialog falls back to
                // its default title and has no accept action.
                val errors = (e as? HttpException)?.parseErrors()
                val onAccept =
                    when (errors?.hasErrors(21, 19, 91, 92, 93, 94) == true) {
                        true -> {
                            this@ErrorDialogViewModel::navigateToOfferDetail
                        }
                        else -> {
                            null
                        }
                    }
                val error = errors?.firstOrNull()
                // Passing null for the button text selects the back-to-checkout string.
                showErrorDialog(error?.title, error?.detail, null, onAccept)
            }
            else -> {
                // Non-HTTP exceptions get the generic server-error dialog with no accept action.
                showErrorDialog()
            }
        }
    }

    fun showErrorDialog(
        title: String? = null,
        subtitle: String? = null,
        acceptButtonText: Int? = null,
        onAccept: (() -> Unit)? = null,
    ) {
        // Strings are resolved when the composable runs, because stringResource needs a
        // composition.
        val content: @Composable () -> BaseItemState = {
            FullScreenQaraqDialogState(
                title = title ?: stringResource(ch.alpsoft.qoqa.ui.R.string.error_contact_server),
                subtitle = subtitle,
                acceptButtonText = stringResource(acceptButtonText ?: ch.alpsoft.qoqa.ui.R.string.back_to_checkout),
                onAccept = remember(onAccept) { { OptionalAction(onAccept)() } },
                onDismiss = this::refreshValue,
                type = DialogType.ERROR,
                showDismissButton = false,
            )
        }
        dialog.value = dialog.value?.push(content)
    }

    /**
     * Sets the pick-up address just saved (CreatePickPostAddressJob) as the cart's shipping address,
     * then goes back to the checkout (pickPostProfileShippingUpdate).
     */
    suspend fun updateProfileShipping(cartId: String?, websiteIdentifier: String?, addressId: String?, sameAddress: Boolean?) =
        pickPostProfileShippingUpdate(this, cartId, websiteIdentifier, addressId, sameAddress)

    /** An error of the offer (sold out, ended, ...): back to the offer's page. */
    fun navigateToOfferDetail() = navigateBackTo(ch.alpsoft.qoqa.ui.R.id.offerDetailFragment)

    /** Dismissing the dialog shown on top takes it off the stack. */
    fun refreshValue() = RefreshValueAction(this)()
}
