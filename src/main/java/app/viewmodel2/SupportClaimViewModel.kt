/*
 * Drives a support claim chat by wrapping an SosBot, forwarding each bot prompt with its expected
 * input type to the screen, and moving the bot between states as answers arrive. The constructor
 * reads attachment limits once from the main customer service categories, installs the bot's
 * termination callback and subscribes to the bot's prompt stream. The screen sets category before
 * calling start(), then passes the answers so far to advanceFlow(). addAttachment checks each
 * upload against the limits. The categories observer and the Rx subscription are released in
 * onCleared.
 */
package app.viewmodel2

import android.text.format.Formatter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.deeplink.AnalyticsTracker
import app.models.CustomerServiceCategoriesModel
import app.models.UserModel
import app.screens.ActionSupportSosFragmentSelf
import app.support2.ChatMessage.Answer
import app.support2.ChatMessage.MessageType as InputType
import app.support2.ChatMessage.Prompt
import app.support2.ChatMessage.TextMessage as UserMessage
import app.support2.SingleEventLiveData
import app.support2.SosBot
import app.support2.SosBot.SosState
import app.support2.ViewUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.CustomerServiceCategory
import ch.altetor.api.json.CustomerServiceWebsiteCategory
import ch.altetor.api.json.MainCategories
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.ArrayList

class SupportClaimViewModel : BaseViewModel(), KoinComponent {
    private val userProvider: UserModel by inject()

    internal val categoriesState: CustomerServiceCategoriesModel by inject()
    /**
     * The bot whose state, attachments and selected category this class reads and changes.
     */
    internal val claimStore = SosBot()
    private val results = MutableLiveData<Pair<Prompt, InputType>>()
    internal val messageEntry = MutableLiveData<String>()

    private val disposables = CompositeDisposable()

    /**
     * Kept so that onCleared can remove the observer if it never saw a non-null value and so never
     * removed itself.
     */
    private var categoriesObserver: Observer<MainCategories?>? = null

    var tracker: AnalyticsTracker? = null
    /**
     * Both limits stay null until categories arrive, and while either is null addAttachment skips
     * that check.
     */
    private var mediaMaxSize: Long? = null
    private var mediaContentTypes: List<String>? = null
    var category: CustomerServiceCategory.Type? = null
    var orderNumber: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var street: String? = null
    var zipCode: String? = null
    var city: String? = null
    var phone: String? = null

    /**
     * Each event carries a function that configures and shows an alert on a builder supplied by
     * the screen.
     */
    val alertEvents = SingleEventLiveData<(AlertDialogBuilder) -> Unit>()

    override fun onCleared() {
        categoriesObserver?.let { categoriesState.mainCategories.removeObserver(it) }
        disposables.dispose()
    }

    fun addAttachment(a: UserModel.ClaimMediaUpload) {
        mediaContentTypes?.takeIf { it.isNotEmpty() }?.let { mediaContentTypes ->
            if (mediaContentTypes.map { Regex(it) }.none { mediaContentType -> mediaContentType.matches(a.mimeType) }) {
                alertEvents.value = {
                    it.setMessage(R.string.sos_attachment_error_type)
                    it.setPositiveButton(android.R.string.ok, null).show()
                }
                return
            }
        }
        mediaMaxSize?.let {
            // The comparison is strict, so a file exactly at the limit is accepted.
            if (a.size > it) {
                alertEvents.value = { builder ->
                    builder.setMessage(
                        builder.context.getString(
                            R.string.sos_attachment_error_size,
                            Formatter.formatShortFileSize(builder.context, it)
                        )
                    )
                    builder.setPositiveButton(android.R.string.ok, null).show()
                }
                return
            }
        }

        val attachments = claimStore.attachments
        // When the bot already holds maxMedia attachments, the upload is dropped without an alert.
        // Otherwise it is inserted at the front, newest first, and attachmentsData is set again so
        // observers see the change.
        if (attachments.size < claimStore.maxMedia) {
            attachments.add(0, a)
            claimStore.attachmentsData.value = attachments
        }
    }

    init {
        categoriesState.mainCategories.observeForever(object : Observer<MainCategories?> {
            override fun onChanged(value: MainCategories?) {
                if (value != null) {
                    // A missing per-claim limit defaults to three. The observer removes itself
                    // after the first non-null value, so the limits are read only once.
                    claimStore.maxMedia = value.maxMediaPerClaim ?: 3
                    mediaMaxSize = value.mediaMaxSize
                    mediaContentTypes = value.mediaContentTypes
                    categoriesState.mainCategories.removeObserver(this)
                }
            }
        }.also { categoriesObserver = it })
        // On termination while asking for the category, the screen navigates to the support SOS
        // destination again with the chosen category and contact fields. Any other state returns
        // to the support screen.
        claimStore.onTerminated = {
            if (claimStore.state == SosState.ASK_CATEGORY) {
                // category must be set before the bot terminates in this state, otherwise this
                // throws.
                val cat = category!!
                val categoryValue = claimStore.selectedCategory

                val action = ActionSupportSosFragmentSelf(
                    cat, categoryValue, null, firstName,
                    lastName,
                    street,
                    zipCode,
                    city,
                    phone
                )

                navigateTo(action)
            } else {
                navigateBackTo(R.id.supportFragment)
            }
        }

        // The bot's prompts are an RxJava 2 subject, so they go in an RxJava 2 container.
        disposables.add(
            claimStore.choiceSource.map { Pair(it, claimStore.state.inputType) }
                .subscribe { results.value = it }
        )
    }

    /** Starts the bot in the screen's category (SupportBotStartLambda), once the screen has set it. */
    fun start() = viewModelScope.launch { SupportBotStartLambda(this@SupportClaimViewModel)(this) }

    fun advanceFlow(list: ArrayList<Answer>) {
        // Branches follow the declaration order of the input type and state enums
        when (claimStore.state.inputType.ordinal) {
            // Input type ordinal 0 hands the step to SosNextCoroutine. Ordinal 1 uses the last
            // answer in a way that depends on the bot state.
            0 -> {
                viewModelScope.launch { SosNextCoroutine(this@SupportClaimViewModel)() }
            }
            1 -> {

                when (claimStore.state.ordinal) {
                    // In state ordinal 0, the last answer's data becomes the selected category, or
                    // null when it is not a website category, and the termination callback runs at
                    // once.
                    0 -> {
                        val am = list.lastOrNull()
                        val catgryEntity = am?.data
                        val selectedCategory: CustomerServiceWebsiteCategory? =
                            catgryEntity as? CustomerServiceWebsiteCategory
                        claimStore.selectedCategory = selectedCategory
                        claimStore.onTerminated?.invoke()
                    }
                    1 -> {
                        val am = list.lastOrNull()
                        val catgryEntity = am?.textString
                        // The id is a fixed prefix plus the current epoch milliseconds, so two
                        // answers in the same millisecond get the same id.
                        val id = "answer_post_trick_" + DateTime().millis
                        claimStore.upsertMessage(
                            UserMessage(
                                catgryEntity,
                                am?.textId,
                                id = id
                            )
                        )
                        // Only a Boolean true continues the flow. Anything else ends it. The
                        // e-mail question is skipped when the bot already holds an e-mail.
                        val next = am?.data == true
                        val state: SosState = when { next -> {
                            when {
                                claimStore.email == null -> SosState.ASK_EMAIL
                                else -> {
                                    // The e-mail tracking event fires only on the path that skips
                                    // the e-mail question, and only when the bot has a case
                                    // manager.
                                    claimStore.caseManager?.trackEvent(AnalyticsTracker.EventName.SAV_SEND_EMAIL)

                                    SosState.ASK_PHONE
                                }
                            }
                        }
                            else -> SosState.END
                        }
                        claimStore.changeState(state)
                    }
                }
            }
            // For input type ordinals 2 and 3 the bot is ended only from state ordinal 6, and
            // other states are left unchanged.
            2, 3 -> {
                if (claimStore.state.ordinal == 6) {
                    claimStore.changeState(SosState.END)
                }
            }
        }
        // The entry field is cleared after every branch, including when nothing changed.
        messageEntry.value = ""
    }


    /**
     * Read-only views of the prompt results and the entry text for the screen.
     */
    val resultsSource: LiveData<Pair<Prompt, InputType>>
        get() = results

    val messageSource: LiveData<String>
        get() = messageEntry
}
