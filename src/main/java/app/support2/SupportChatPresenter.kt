/*
 * Drives a scripted support chat that leads a user toward choosing an order. showStep records the
 * current step, pushes text messages onto messageQueue and pushes answer prompts onto choiceQueue;
 * both queues come from ChatMessage. From WELCOME, the flow branches on the account's login state.
 * A user observer can later jump to the order step once a user is available. The account model is
 * fetched lazily from Koin on first use.
 */
package app.support2

import androidx.lifecycle.Observer
import app.models.UserModel
import app.viewmodel2.SupportOrderViewModel
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.CustomerServiceCategory
import ch.altetor.api.json_api.User
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SupportChatPresenter(private val viewModel: SupportOrderViewModel) : ChatMessage(), KoinComponent {

    /**
     * Each step records the kind of message it produces: WELCOME shows no choices, and the other
     * two steps offer answers.
     */
    enum class ChatStep(val choices: MessageType) {
        WELCOME(MessageType.NONE),
        ASK_LOGIN_OR_SEARCH(MessageType.CHOICES),
        ASK_CHOOSE_ORDERS(MessageType.CHOICES);
    }

    /**
     * A Prompt built with no arguments, sent at the order step when the account has a first order
     * date.
     */
    class EmptyChoices : Prompt()

    private val accountModel: UserModel by lazy {
        get<UserModel>()
    }

    private var step: ChatStep = ChatStep.WELCOME
    var serviceCategory: CustomerServiceCategory.Type? = null

    @Suppress("MemberVisibilityCanBePrivate")
    fun getAccount(): UserModel {
        return accountModel
    }

    /**
     * Runs on each user update; the first non-null user opens the order step, and the observer
     * then unregisters itself so that step is not repeated on later updates.
     */
    private val observer: Observer<User?> = Observer {
        if (it != null) {
            showStep(ChatStep.ASK_CHOOSE_ORDERS)
            getAccount().userLiveData.removeObserver(observer)
        }
    }

    fun showStep(step: ChatStep) {
        this.step = step
        when (step) {
            ChatStep.WELCOME -> {
                messageQueue.onNext(ResourceMessage(R.string.support_choose_order_welcome, "welcome"))
                // Recurses at once, so after WELCOME the stored step is ASK_CHOOSE_ORDERS or
                // ASK_LOGIN_OR_SEARCH, never WELCOME itself.
                showStep(
                    if (getAccount().isLoggedIn()) {
                        ChatStep.ASK_CHOOSE_ORDERS
                    } else {
                        ChatStep.ASK_LOGIN_OR_SEARCH
                    }
                )
            }

            ChatStep.ASK_LOGIN_OR_SEARCH -> {
                messageQueue.onNext(ResourceMessage(R.string.support_choose_order_ask_login, "ask_login"))
                messageQueue.onNext(ResourceMessage(R.string.support_choose_order_ask_ref, "ask_ref"))

                // The two answers carry the data keys login and search alongside their text
                // resources.
                choiceQueue.onNext(
                    Prompt(
                        listOf(
                            Answer(
                                data = "login",
                                textId = R.string.support_choose_order_answer_login
                            ),
                            Answer(
                                data = "search",
                                textId = R.string.support_choose_order_answer_search
                            )
                        ),
                    )
                )
            }

            ChatStep.ASK_CHOOSE_ORDERS -> {
                val user = getAccount().user

                // The shown name falls back from pseudo to email and then to an empty string, so
                // the message is still sent when there is no user.
                val firstAndLastName = user?.pseudo ?: getAccount().user?.email ?: ""

                messageQueue.onNext(ResourceMessage(R.string.support_choose_order_ok_logged_as, "connected_as", firstAndLastName))

                // A missing first order date counts as having no orders, which leaves search as
                // the only answer.
                if (getAccount().user?.firstOrderDate == null) {
                    messageQueue.onNext(ResourceMessage(R.string.support_choose_order_no_orders, "no_order"))
                    messageQueue.onNext(ResourceMessage(R.string.support_choose_order_no_orders_ref, "no_order_ask_Ref"))

                    choiceQueue.onNext(
                        Prompt(
                            listOf(
                                Answer(
                                    data = "search",
                                    textId = R.string.support_choose_order_answer_search
                                )
                            ),
                        )
                    )
                } else {
                    messageQueue.onNext(ResourceMessage(R.string.support_choose_order_orders, "ask_orders"))
                    choiceQueue.onNext(EmptyChoices())
                }
            }
        }
    }
}
