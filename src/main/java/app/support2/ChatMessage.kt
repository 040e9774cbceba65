/*
 * Models chat messages and answer prompts as Serializable data plus two Rx PublishSubjects:
 * subclasses push Message items and Prompt choices, and observers read them through the public
 * source properties. A Message resolves its text against a Context, preferring a string resource
 * over literal text and falling back to an empty string. TextMessage also inflates its own row.
 * When editable, its button opens an edit dialog wired through InputSetup and EditedCallback. The
 * onEdited lambda is transient, so serialization skips it.
 */
package app.support2

import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.isVisible
import app.binding.RelativeTextBinding
import ch.alpsoft.qoqa.ui.R
import java.io.Serializable
import org.joda.time.DateTime
import io.reactivex.subjects.PublishSubject
import utils.gone
import utils.visible

abstract class ChatMessage {
    /**
     * PublishSubject delivers only items pushed after an observer subscribes, so anything sent
     * before subscribing to messageSource or choiceSource is lost.
     */
    protected val messageQueue = PublishSubject.create<Message>()
    protected val choiceQueue = PublishSubject.create<Prompt>()

    val messageSource: PublishSubject<Message> = messageQueue
    val choiceSource: PublishSubject<Prompt> = choiceQueue

    enum class MessageType {
        MESSAGE,
        CHOICES,
        NEXT,
        END,
        NONE
    }

    abstract class Message : Serializable {
        @JvmField var id: String? = null
        var timestamp: DateTime? = null
        abstract fun resolveText(context: Context): String
    }

    open class TextMessage(
        val text: String?,
        val textId: Int? = null,
        val editable: Boolean = false,
        id: String? = null,
        val numericInput: Boolean = false,
    ) : Message() {
        @Transient
        var onEdited: (String?, String) -> Unit = EmptyCallback

        init {
            this.id = id
        }

        override fun resolveText(context: Context): String {
            return textFor(context)
        }

        /**
         * A set textId wins over text. With neither set, the result is an empty string.
         */
        fun textFor(context: Context) =
            textId?.let { context.getString(it) } ?: text ?: ""

        open fun createView(context: Context, parent: ViewGroup, bottom: Boolean): View {
            val inflater = LayoutInflater.from(context)
            val binding = RelativeTextBinding.bind(
                inflater.inflate(R.layout.item_bot_user_message, parent, false)
            )
            binding.title.text = textFor(context)
            if (editable) {
                binding.button.visible()
                // lets the user edit the message text
                binding.button.setOnClickListener {
                    // InputSetup fills the dialog field with the shown text, and EditedCallback
                    // passes non-blank results to onEdited.
                    showEditDialog(context, InputSetup(binding, this), EditedCallback(this))
                }
            } else {
                binding.button.gone()
            }
            // The state view shows only once a timestamp has been set.
            binding.state.isVisible = timestamp != null
            return binding.root
        }

        class InputSetup(
            private val binding: RelativeTextBinding,
            private val message: TextMessage
        ) : (EditText) -> Unit {
            override fun invoke(editText: EditText) {
                editText.setText(binding.title.text)
                if (message.numericInput) {
                    editText.inputType = InputType.TYPE_CLASS_PHONE
                }
            }
        }

        class EditedCallback(private val message: TextMessage) : (String?) -> Unit {
            override fun invoke(text: String?) {
                // Null or blank edits are dropped. After this check, orEmpty only satisfies the
                // non-null parameter.
                if (!text.isNullOrBlank()) {
                    message.onEdited(message.id, text.orEmpty())
                }
            }
        }
    }

    class ResourceMessage : Message {
        val fallbackText: String?
        val formatArgs: List<String>?
        val resId: Int?
        @JvmField var enabled = true

        constructor(text: CharSequence, id: String) {
            this.id = id
            this.fallbackText = text.toString()
            this.resId = null
            this.formatArgs = null
        }

        constructor(resId: Int, id: String, vararg formatArgs: String) {
            this.id = id
            this.fallbackText = null
            this.resId = resId
            this.formatArgs = formatArgs.asList()
        }


        /**
         * formatArgs fill the resource's placeholders, e.g. a resource "%1$s left" with args ["3"]
         * gives "3 left". Messages built from text return fallbackText instead.
         */
        override fun resolveText(context: Context): String {
            return resId?.let { context.getString(it, *formatArgs.orEmpty().toTypedArray()) }
                ?: fallbackText
                ?: ""
        }
    }

    open class Prompt(
        val answers: List<Answer> = emptyList(),
        val inputType: Int = InputType.TYPE_CLASS_TEXT,
        val currentContent: String = "",
        val contentId: Int? = null,
    ) {
        val multiple = false
    }

    data class Answer(
        val textString: String? = null,
        val data: Serializable? = null,
        var selected: Boolean = false,
        val textId: Int? = null,
        val renderView: ((Context, ViewGroup) -> View)? = null,
        val selectable: Boolean = true,
    ) {
        /**
         * label copies textString only, so an answer given by textId has a null label.
         */
        val label = textString
    }
}
