/*
 * Links a user discount to a cart and reports progress and errors through LiveData. linkDiscount
 * sets isLoading, calls the carts repository in viewModelScope with the current language, and on
 * success clears the flag and navigates back. On failure it clears the flag and pushes an error
 * dialog onto dialogContent, a stack of functions that build dialog states from a Composer.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.viewmodel2

import app.ui.components.DialogType
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.models.CartsRepository
import app.models.LanguageModel
import app.services.CartService
import app.support2.CoroutineErrorHandler
import app.support2.ImmutableStack
import app.support2.toErrors
import app.ui.components.BaseItemState
import app.ui.components.FullScreenQaraqDialogState
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.UserDiscount
import androidx.compose.runtime.Composer
import kotlinx.coroutines.launch
import retrofit2.HttpException
import app.misc.getStringResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class CheckoutDiscountsViewModel : NavigationViewModel(), KoinComponent {
    // Resolved from the component's own scope when it has one, else from the root scope
    val linkDiscountUseCase: CartsRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinComponent = this
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get<CartsRepository>(CartsRepository::class, null, null)
    }
    /**
     * Same lookup as above; the SYNCHRONIZED lazy resolves it once, on first access from any
     * thread.
     */
    val sessionStore: CartService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinComponent = this
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get<CartService>(CartService::class, null, null)
    }
    private val configProvider: LanguageModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinComponent = this
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get<LanguageModel>(LanguageModel::class, null, null)
    }

    /**
     * True while a link request is in flight; reset on both the success and failure paths.
     */
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Each entry builds a dialog state when invoked with a Composer; showErrorDialog pushes onto
     * this stack.
     */
    val dialogContent = MutableLiveData(ImmutableStack<(Composer, Int) -> BaseItemState>())

    fun linkDiscount(cartId: String, discount: UserDiscount) {
        isLoading.value = true
        viewModelScope.launch(CoroutineErrorHandler()) {
            try {
                linkDiscountUseCase.linkDiscount(
                    discount,
                    cartId,
                    configProvider.currentLanguage
                )
                isLoading.value = false
                navigateBack()
            } catch (e: Exception) {
                isLoading.value = false
                timber.log.Timber.e((e as? HttpException)?.toErrors()?.joinToString())

                if (e is HttpException) {
                    val errors = e.toErrors()

                    val mainAction =
                        if (errors.hasErrors(21, 19, 91, 92, 93, 94)) {
                            NavigateToOfferDetail(this@CheckoutDiscountsViewModel)
                        } else {
                            null
                        }

                    // Title and detail come from the first error; with an empty list both are null
                    // and the dialog shows its default title.
                    val firstError = errors.firstOrNull()

                    showErrorDialog(firstError?.title, firstError?.detail, null, mainAction)
                } else {
                    // Non-HTTP failures get a dialog with the default title and back button, no
                    // description and no main action.
                    showErrorDialog(null, null, null, null)
                }
            }
        }
    }

    /**
     * Resolves strings lazily with the Composer passed to the pushed lambda. A null title falls
     * back to the contact-server message and a null backButtonTitle to the back-to-checkout label.
     * If dialogContent holds null, nothing is pushed.
     */
    fun showErrorDialog(title: String?, errorDescription: String?, backButtonTitle: Int?, mainAction: (() -> Unit)?) {
        dialogContent.value = dialogContent.value?.push { compose: Composer, _: Int ->
            compose.startReplaceableGroup(-2126060228)
            compose.startReplaceableGroup(1496605719)
            val titleText = title ?: getStringResource(R.string.error_contact_server, compose)
            compose.endReplaceableGroup()
            val backButtonText = getStringResource(backButtonTitle ?: R.string.back_to_checkout, compose)
            // Remembered callback, recreated only when the main action changes
            compose.startReplaceableGroup(1157296644)
            val mainActionChanged = compose.changed(mainAction)
            var mainActionButton = compose.rememberedValue()
            // The callback is also built on first composition, while the slot still holds
            // Composer.Empty.
            if (mainActionChanged || mainActionButton == Composer.Empty) {
                mainActionButton = OptionalCallbackAction(mainAction)
                compose.updateRememberedValue(mainActionButton)
            }
            compose.endReplaceableGroup()
            // rememberedValue returns Any?, so the remembered callback is cast back to a function
            // type.
            @Suppress("UNCHECKED_CAST")
            val state = FullScreenQaraqDialogState(
                titleText,
                errorDescription,
                backButtonText,
                mainActionButton as () -> Unit,
                onDismiss = ClearSecondLiveDataAction(this),
                type = DialogType.ERROR,
                showDismissButton = false
            )
            compose.endReplaceableGroup()
            state
        }
    }

}
