/*
 * Drives phone number verification by SMS. sendSms() shows the code field, registers an SMS
 * receiver, starts the SMS Retriever and sends the number to the user repository. A code that
 * arrives by SMS or is typed reaches validateCode(), which confirms it with the repository and
 * pushes a success dialog. Every state change goes through _state, which mirrors it into Compose
 * state for the edit-phone screen. HTTP errors are pushed onto dialogContent as dialogs.
 */
package app.viewmodel2

import android.content.Context
import android.content.IntentFilter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.deeplink.SmsCodeReceiver
import app.models.UserModel
import app.support2.ImmutableStack
import app.support2.ViewUtils
import app.ui.components.BaseItemState
import com.google.android.gms.auth.api.phone.SmsRetriever
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import logging.Logger2
import retrofit2.HttpException
import io.reactivex.disposables.CompositeDisposable

class PhoneValidationViewModel(
    val repository: UserModel
) : BaseViewModel() {

    data class UiState(
        val phone: String,
        val code: String,
        val showCodeInput: Boolean,
        val phoneValidated: Boolean,
        val showDeleteButton: Boolean
    )

    var phone: String = ""
    var code: String = ""
    /**
     * A code delivered by SMS replaces any typed one and is validated at once, with no success
     * callback.
     */
    private val smsReceiver = SmsCodeReceiver { code ->
        this@PhoneValidationViewModel.code = code
        validateCode(null)
    }
    /**
     * Holds weak references so a registered context is not kept alive. The list is never cleared,
     * so later unregister calls try contexts that were already unregistered.
     */
    private val registeredContexts: MutableList<WeakReference<Context>> = mutableListOf()
    // Each state set is also held as Compose state, which the edit-phone screen reads (isSent).
    private val shown = mutableStateOf<UiState?>(null)
    private val _state = object : MutableLiveData<UiState>() {
        // postValue also reaches this method on the main thread, so shown and the LiveData hold
        // the same state.
        override fun setValue(value: UiState?) = super.setValue(value).also { shown.value = value }
    }
    val isSent: Boolean get() = shown.value?.showCodeInput == true
    val phoneVerificationCode: String? get() = shown.value?.code
    private val disposables = CompositeDisposable()
    val state: MutableLiveData<UiState> = _state

    val dialogContent: MutableLiveData<ImmutableStack<@Composable () -> BaseItemState>> = MutableLiveData(ImmutableStack())

    init {
        // Both values are posted from init. If the first has not been delivered yet, observers get
        // only the second, which is built from the stored user.
        state.postValue(UiState(phone = "", code = "", showCodeInput = false, phoneValidated = false, showDeleteButton = false))
        val user = repository.user
        phone = user?.phone ?: ""
        val showDeleteButton = user?.phoneValidationCodeValidUntil?.isAfterNow ?: false
        val phoneValidated = user?.phoneIsValidated ?: false
        val showCodeInput = user?.phoneIsValidated ?: false
        state.postValue(
            UiState(
                phone = phone,
                code = "",
                showCodeInput = showDeleteButton,
                phoneValidated = phoneValidated,
                showDeleteButton = showCodeInput
            )
        )
    }

    /**
     * Unregisters the SMS receiver from every context that is still alive, so the receiver does
     * not outlive the view model.
     */
    override fun onCleared() {
        disposables.dispose()
        unregisterReceivers()
    }

    fun handleError(e: Exception) {
        if (e is HttpException) {
            // Only HTTP errors open a dialog, which uses the first parsed error. Every exception
            // is logged.
            val error = ViewUtils.parseErrors(e).firstOrNull()
            val title = error?.title
            val body = error?.detail
            dialogContent.value = dialogContent.value?.push(ModalContent(title, body, this))
        }
        Logger2.log.error(e)
    }

    fun resetCodeEntry() {
        unregisterReceivers()
        _state.value = UiState(phone = phone, code = code, showCodeInput = false, phoneValidated = false, showDeleteButton = false)
    }

    fun sendSms(context: Context) {
        // A blank number hides the code field and sends nothing.
        if (phone.isBlank()) {
            _state.value = UiState(phone = phone, code = code, showCodeInput = false, phoneValidated = false, showDeleteButton = false)
            return
        }

        _state.value = UiState(phone = phone, code = code, showCodeInput = true, phoneValidated = false, showDeleteButton = false)
        viewModelScope.launch {
            try {
                // Registration happens on each call, and each context is recorded so that
                // unregisterReceivers can undo it later.
                context.registerReceiver(smsReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION))
                registeredContexts.add(WeakReference(context))
                val client = SmsRetriever.getClient(context)
                val task = client.startSmsRetriever()
                task.addOnSuccessListener { Logger2.log.debug("Started SmsRetriever...") }
                task.addOnFailureListener { ex -> Logger2.log.error(ex) }
                // If this call or the registration fails, the error is handled and the code field
                // is hidden again.
                val user = repository.updatePhone(phone, true)
                phone = user.phone ?: ""
            } catch (e: Exception) {
                handleError(e)
                _state.value = UiState(phone = phone, code = code, showCodeInput = false, phoneValidated = false, showDeleteButton = false)
            }
        }
    }

    /** The edit-phone screen's names for sending, resending and checking the SMS code. */
    fun sendVerificationCode(context: Context) = sendSms(context)

    fun resendCode(context: Context) = sendSms(context)

    fun verifyCode(code: String) {
        this.code = code
        validateCode(null)
    }

    fun editPhoneNumber() = resetCodeEntry()

    fun resetError() = ClearErrorLambda(this).invoke()

    fun validateCode(onSuccess: (() -> Unit)?) {
        // A blank code does nothing, and onSuccess is not called.
        if (code.isNotBlank()) {
            _state.value = UiState(phone = phone, code = code, showCodeInput = true, phoneValidated = false, showDeleteButton = false)
            viewModelScope.launch {
                try {
                    val user = repository.validatePhone(code)
                    phone = user.phone ?: ""
                    code = ""
                    // On success the code is cleared and the delete button is shown. On failure
                    // the state keeps the code field open.
                    _state.value = UiState(phone = phone, code = code, showCodeInput = false, phoneValidated = user.phoneIsValidated, showDeleteButton = true)
                    dialogContent.value = dialogContent.value?.push(PhoneChangeSuccessDialog(this@PhoneValidationViewModel, phone))
                    onSuccess?.invoke()
                } catch (e: Exception) {
                    handleError(e)
                }
            }
        }
    }

    private fun unregisterReceivers() {
        // Contexts that have already been collected are skipped. An IllegalArgumentException from
        // a context that no longer holds the receiver is ignored.
        val contexts = registeredContexts.mapNotNull { it.get() }
        contexts.forEach { ctx ->
            try {
                ctx.unregisterReceiver(smsReceiver)
            } catch (e: IllegalArgumentException) {
                // Receiver was already unregistered or never registered on this context instance.
            }
        }
    }
}
