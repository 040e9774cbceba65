/*
 * Shows a bot conversation in a RecyclerView as a list of chat messages followed by a list of
 * selectable answers. Both lists are public and callers edit them directly. getItemCount,
 * getItemViewType, getItemId and onBindViewHolder all split positions at messages.size: messages
 * come first, then answers. Each message kind gets its own holder, and user and answer rows
 * rebuild their content inside a bare FrameLayout on every bind. User edits go out through
 * callback, and clicks on answers go to a MultiClickListener built with this adapter.
 */
package app.listeners

import android.graphics.Color
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.BotOtterMessageBinding
import ch.alpsoft.qoqa.ui.R
import app.support2.ChatMessage.Answer
import app.support2.ChatMessage.Message as Message2
import app.support2.ChatMessage.ResourceMessage as OtterMessage
import app.support2.ChatMessage.TextMessage as UserMessage
import com.altetor.qoqa.views.view.IsTypingView
import timber.log.Timber

/**
 * darkMode is read only through isDarkMode. User and answer holders keep the value they were
 * created with, while resource-message rows read it again on each bind.
 */
open class BotChatAdapter(private val darkMode: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Every instance posts to the same HandlerThread, started with the first instance: the process owns
     * one background looper.
     */
    val workerHandler: Handler = run {
        val thread = sharedWorkerThread
        Handler(thread.getLooper())
    }

    private companion object {
        /**
         * lazy's default synchronized mode creates and starts the thread once, even when instances
         * are built on several threads. It must be started before workerHandler reads its looper.
         */
        private val sharedWorkerThread: HandlerThread by lazy {
            val thread = HandlerThread("thread")
            thread.start()
            thread
        }
    }
    /**
     * Messages fill positions 0 until messages.size and answers follow them. With 3 messages and 2
     * answers, position 4 is answers[1].
     */
    val messages: ArrayList<Message2> = ArrayList<Message2>()
    val answers: ArrayList<Answer> = ArrayList<Answer>()

    var answersEnabled = true

    /**
     * The callback which receives the edited messages
     */
    var callback: (String?, String) -> Unit = { _, _ -> Timber.e("No callback!") }

    /**
     * The recycler view
     */
    var recyclerView: RecyclerView? = null

    /**
     * Callback receiving an [Answer] and the list of answers
     */
    var onAnswerSelected: ((Answer, List<Answer>) -> Unit)? = null

    init {
        // Stable ids here come from getItemId, which names the message or answer itself.
        setHasStableIds(true)
    }

    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun getItemCount(): Int {
        return messages.size + answers.size
    }

    /**
     * Keeps list order, and returns an empty list when no answer is selected.
     */
    fun getSelectedAnswers(): List<Answer> {
        return answers.filter { answer: Answer -> answer.selected }
    }

    final override fun getItemId(position: Int): Long {
        // The id follows the item, not its position: messages are inserted in front of the
        // answers, and a row that moves keeps its holder, which must still show its own item.
        // A row after both lists (a subclass's own) keeps its position as id.
        val item: Any? = messages.getOrNull(position) ?: answers.getOrNull(position - messages.size)
        // Example: with 2 messages, position 3 takes its id from answers[1]. Ids come from object
        // identity, not from equals.
        return item?.let { System.identityHashCode(it).toLong() } ?: position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Positions after the messages are answers
        if (position >= messages.size) {
            return 2
        }

        val message = messages.get(position)
        if (message is OtterMessage) {
            return 0
        } else if (message is UserMessage) {
            return 1
        }
        // A message that is neither kind gets -1, and onCreateViewHolder throws for that type.
        return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.getContext())
        if (viewType == 0) {
            val binding = BotOtterMessageBinding.inflate(inflater, parent)
            return OtterViewHolder(binding)
        } else if (viewType == 1) {
            // User rows start as an empty FrameLayout, and their content is built in
            // onBindViewHolder.
            val view = FrameLayout(parent.getContext())
            return UserViewHolder(view, isDarkMode())
        } else if (viewType == 2) {
            val view = FrameLayout(parent.getContext())
            return AnswerViewHolder(view, isDarkMode())
        }

        // We should never end here because it means the view type is not implemented
        throw RuntimeException()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val messageCount = messages.size
        val v = holder.itemView

        // We must interrupt the processing for answers
        if (position >= messageCount && holder is AnswerViewHolder) {
            val answer = answers.get(position - messages.size)

            val frameLayout = holder.itemView as FrameLayout
            // Old children are cleared because a recycled frame still holds the view of the answer
            // it last showed.
            frameLayout.removeAllViews()
            val context = frameLayout.context
            // When an answer has its own renderView, that view replaces the default inflated
            // TextView, so none of the styling below applies to it.
            val view = answer.renderView?.invoke(context, frameLayout)
                ?: run {
                    LayoutInflater.from(context).inflate(R.layout.item_bot_answers, frameLayout, false).let {
                        (it as TextView).text = answer.textId?.let { textId -> context.getString(textId) } ?: answer.textString

                        var backgroundResourceId = if (answer.selected) R.drawable.background_bot_answer_selected else R.drawable.background_bot_answer

                        // The starting value covers light mode, and dark holders swap in the dark
                        // drawables. For example, a selected answer in a dark holder gets
                        // background_bot_answer_selected_dark.
                        if (answer.selected && !holder.dark) {
                            backgroundResourceId = R.drawable.background_bot_answer_selected
                        } else if (answer.selected && holder.dark) {
                            backgroundResourceId = R.drawable.background_bot_answer_selected_dark
                        } else if (!answer.selected && holder.dark) {
                            backgroundResourceId = R.drawable.background_bot_answer_dark
                        }

                        it.setBackgroundResource(backgroundResourceId)

                        val textColor: Int

                        // Dark answers use white text, and light ones use a fixed colour parsed
                        // from a hex string.
                        if (holder.dark) {
                            textColor = Color.WHITE
                        } else {
                            textColor = Color.parseColor("#54C7FC")
                        }

                        it.setTextColor(textColor)
                        it
                    }
                }

            frameLayout.addView(view)

            // The listener sits on the whole row frame and is replaced on every bind.
            v.setOnClickListener(MultiClickListener(answer, 0, this))
            return
        }

        val message = messages[position]
        if (holder is OtterViewHolder) {

            val typingView = holder.binding.typingView
            val messageView = holder.binding.message
            // An enabled resource message shows the typing indicator with empty text. Once
            // disabled, its resolved text replaces the indicator.
            if ((message as OtterMessage).enabled) {
                (typingView as IsTypingView).visibility = View.VISIBLE
                (messageView as TextView).text = ""
            } else {
                (typingView as IsTypingView).visibility = View.GONE
                (messageView as TextView).text = message.resolveText(holder.itemView.context)
            }

            // This is the item one position earlier. If positions 0 and 1 are both resource
            // messages, row 1 hides its avatar, while row 0 finds null and shows it. INVISIBLE
            // keeps the avatar's space, so the bubbles stay aligned.
            val nextMessage = messages.getOrNull(position - 1)
            if (nextMessage is OtterMessage) {
                holder.binding.avatar.visibility = View.INVISIBLE
            } else {
                holder.binding.avatar.visibility = View.VISIBLE
            }

            // Change color depending on the current theme
            val binding = holder.binding
            // Read at bind time, unlike the dark flag that user and answer holders fixed when they
            // were created.
            if (isDarkMode()) {
                (binding.contentLayout as RelativeLayout)
                    .setBackgroundResource(R.drawable.background_comment_content_otter_dark)
                (binding.message as TextView).setTextColor(Color.WHITE)
            } else {
                (binding.contentLayout as RelativeLayout)
                    .setBackgroundResource(R.drawable.background_comment_content_otter)
                (binding.message as TextView).setTextColor(Color.BLACK)
            }
        } else if (holder is UserViewHolder) {
            val frameLayout = holder.itemView as FrameLayout
            frameLayout.removeAllViews()
            val context = frameLayout.context
            // A fresh view is built from the message on every bind, using the holder's own dark
            // flag.
            val view = (message as UserMessage).createView(context, frameLayout, holder.dark)
            frameLayout.addView(view)
            // Reassigned on each bind. The lambda reads callback only when an edit happens, so a
            // callback set later is still used.
            message.onEdited = { id: String?, text: String ->
                callback(id, text)
            }
        }
    }

    /**
     * Open, so subclasses can choose the theme instead of the constructor flag.
     */
    open fun isDarkMode(): Boolean {
        return darkMode
    }

    class OtterViewHolder constructor(val binding: BotOtterMessageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * LinkMovementMethod lets the links inside the message text be clicked.
         */
        init {
            (binding.message as TextView).movementMethod = LinkMovementMethod.getInstance()
        }
    }

    class UserViewHolder constructor(view: FrameLayout, val dark: Boolean) :
        RecyclerView.ViewHolder(view) {
        init {
            // Full width and wrapped height, since a bare FrameLayout built in code has no layout
            // params of its own.
            view.setLayoutParams(
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }

    class AnswerViewHolder constructor(view: FrameLayout, val dark: Boolean) :
        RecyclerView.ViewHolder(view) {
        init {
            // Same params as user rows, so answer rows span the list and grow with their content.
            view.setLayoutParams(
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }
}
