/*
 * Runs a scripted support chat: pick a category, read its tip, give contact details and a message,
 * then file a claim through UserModel. changeState records the step, posts the bot's question and
 * pushes a Prompt onto choiceQueue. onUserInput stores each answer and echoes it as a bubble.
 * Every bubble passes through upsertMessage, which keys it by id into messages and republishes the
 * list on chatItems.
 */
package app.support2

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import app.deeplink.AnalyticsTracker
import app.models.UserModel
import app.support2.ChatMessage.Message as Message2
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.CustomerServiceWebsiteCategory
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation as ImageTransformation
import logging.Logger2
import java.io.File
import java.util.regex.Pattern
import kotlin.properties.Delegates
import org.joda.time.DateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import retrofit2.HttpException

class SosBot : ChatMessage(), KoinComponent {
	var isMessageEditable = false
	/**
	 * Source of the ASK_CATEGORY choices; null gives an empty choice list.
	 */
	var categories: List<CustomerServiceWebsiteCategory>? = null
	/**
	 * Its name and trick are shown at POST_TRICK, and it is sent as the claim category.
	 */
	var selectedCategory: CustomerServiceWebsiteCategory? = null
	private val repository by lazy { get<UserModel>() }
	var subject: String? = null
	var onTerminated: (() -> Unit)? = null
	var caseManager: AnalyticsTracker? = null
	var retryLimit = 3
	// At most this many attachments per claim (the server's main categories may set it).
	var maxMedia = 3

	/**
	 * chatItems publishes this same list instance, not a copy.
	 */
	val messages = ArrayList<Message2>()
	val chatItems = MutableLiveData<List<Message2>>()
	init {
		chatItems.value = emptyList()
	}
	/**
	 * Replaces the message with the same id in place, or appends it if none matches, then
	 * republishes. Ids built from DateTime().millis are new each time, so such notices pile up,
	 * while fixed ids like "ask_email" are replaced when a state recurs. Setting chatItems.value
	 * must happen on the main thread.
	 */
	fun upsertMessage(message: Message2) {
		val messages = messages
		var matchingElementPosition = -1
		for ((index, msg) in messages.withIndex()) {
			if (msg.id == message.id) {
				matchingElementPosition = index
				break
			}
		}
		if (matchingElementPosition >= 0) {
			messages[matchingElementPosition] = message
		}
		else messages.add(message)
		chatItems.value = messages
	}
	var email: String? = null
	var phone: String? = null
	var message: String? = null
	val attachments = ArrayList<UserModel.ClaimMediaUpload>()
	val attachmentsData = MutableLiveData<List<UserModel.ClaimMediaUpload>>()

	// Re-posts the user's answers so their editable state follows this flag.
	var canEditMessage: Boolean by Delegates.observable(true) { property, oldValue, newValue ->
		if (messages.find { it.id == "user_phone" } != null) {
			// Only answers already shown are re-posted. Passing the stored value keeps changed
			// false in onUserInput, so timestamps stay and only the editable flag changes.
			onUserInput("user_phone", phone ?: "", true)
		}
		if (messages.find { it.id == "user_email" } != null) {
			onUserInput("user_email", email ?: "", true)
		}
		if (messages.find { it.id == "user_message" } != null) {
			onUserInput("user_message", message ?: "", true)
		}
	}

	/**
	 * Stores an answer under key and shows it as a bubble whose id is key. changed is true only
	 * when an earlier value existed and differs, and only then is a timestamp set.
	 */
	fun onUserInput(key: String?, content: String, showError: Boolean) {
		var changed = false
		when (key) {
			"user_phone" -> {
				// Validation runs only when replacing an earlier, different number. A first entry,
				// or the same one, goes straight to updatePhone, so "abc" is stored as "".
				changed = phone != null && phone != content
				if (changed) {
					if (!content.isNullOrEmpty()) {
						if (ValidationPatterns.PHONE_PATTERN.matches(content)) {
							updatePhone(content)
						}
						else if (showError) {
							// An invalid replacement leaves phone at its old value, and the bubble
							// below still shows content.
							val message = ResourceMessage(R.string.sos_phone_not_valid, "phone_not_valid_${DateTime().millis}")
							upsertMessage(message)
						}
					}
				}
				else {
					updatePhone(content)
				}
			}
			"user_email" -> {
				changed = email != null && email != content
				updateEmail(content)
			}
			"user_message" -> {
				changed = message != null && message != content
				message = content
			}
		}
		// This local shadows the message field. The message answer becomes a MediaMessage listing
		// the current attachments, and any other key becomes a TextMessage.
		val message: Message2 = if (key == "user_message") {
			MediaMessage(content, attachments, canEditMessage)
		} else {
			TextMessage(content, null, canEditMessage, key, key == "user_phone")
		}
		if (changed) message.timestamp = DateTime()
		upsertMessage(message)
	}

	var state: SosState = SosState.ASK_CATEGORY

	suspend fun sendMessage() {
		// Setting this first re-posts the shown answers as not editable. A blank message returns
		// with it still false.
		canEditMessage = false
		val msg = message
		if (msg.isNullOrBlank()) {
			upsertMessage(ResourceMessage(R.string.sos_message_not_valid, "message_not_valid_${DateTime().millis}"))
			return
		}
		// While the claim request runs, the only answer on offer is a ProgressBar.
		val loading = Prompt(answers = listOf(Answer(renderView = { c: Context, _: ViewGroup -> ProgressBar(c) })))
		choiceQueue.onNext(loading)
		try {
			retryIO (3) {
				repository.createClaim(
					// The claim body carries no name or phone.
					firstName = null,
					lastName = null,
					email = email,
					message = msg,
					category = selectedCategory,
					orderId = subject,
					mediaFiles = attachments
				)
			}
			changeState(SosState.SENT)
		} catch (err: Exception) {
			Logger2.log.d(err)
			if (err is HttpException) {
				// The server's detail is shown only when parseErrors yields exactly one error.
				// Zero or several fall back to the generic text.
				val detail = ViewUtils.parseErrors(err).singleOrNull()?.detail
				if (detail != null) upsertMessage(ResourceMessage(detail, "error_${DateTime().millis}"))
				else upsertMessage(ResourceMessage(R.string.error_contact_server, "error_${DateTime().millis}"))
			}
			else upsertMessage(ResourceMessage(R.string.error_contact_server, "error_${DateTime().millis}"))
			// Editing is turned back on, and the message prompt is reissued with the current text.
			canEditMessage = true
			changeState(SosState.ASK_MESSAGE)
		}
	}

	/**
	 * The state is recorded before anything is emitted. SENT, END and NONE push an empty Prompt.
	 */
	fun changeState(newState: SosState) {
		state = newState
		when (newState) {
			SosState.ASK_CATEGORY -> {
				upsertMessage(ResourceMessage(R.string.support_otter_asking_issue, "ask_problem"))
				val category = categories ?: emptyList()
				val choices = category.map { Answer(textString = it.category?.name, data = it) }
				choiceQueue.onNext(Prompt(answers = choices))
			}
			SosState.POST_TRICK -> {
				upsertMessage(TextMessage(selectedCategory?.category?.name, id = "category_name"))
				val trick = selectedCategory?.category?.trick
				if (trick != null) {
					// The trick is HTML parsed in legacy mode. Without a trick, only the category
					// name is echoed.
					upsertMessage(ResourceMessage(HtmlCompat.fromHtml(trick, HtmlCompat.FROM_HTML_MODE_LEGACY), "trick"))
				}
				choiceQueue.onNext(
					Prompt(
						answers = listOf(
							Answer(textId = R.string.sos_contact_sav, data = true),
							Answer(textId = R.string.sos_no_contact_answer, data = false)
						)
					)
				)
			}
			SosState.ASK_EMAIL -> {
				upsertMessage(ResourceMessage(R.string.sos_ask_email, "ask_email"))
				choiceQueue.onNext(Prompt(inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, contentId = R.string.sos_hint_email))
			}
			SosState.ASK_PHONE -> {
				upsertMessage(ResourceMessage(R.string.sos_ask_phone, "ask_phone"))
				choiceQueue.onNext(Prompt(inputType = InputType.TYPE_CLASS_PHONE, contentId = R.string.sos_hint_phone))
			}
			SosState.ASK_MESSAGE -> {
				upsertMessage(ResourceMessage(R.string.sos_ask_question, "ask_message"))
				choiceQueue.onNext(Prompt(contentId = R.string.sos_message, currentContent = message ?: ""))
			}
			SosState.EDIT_MESSAGE -> {
				choiceQueue.onNext(Prompt(currentContent = message ?: ""))
			}
			SosState.SENT -> {
				upsertMessage(ResourceMessage(R.string.sos_sent, "sent"))
				choiceQueue.onNext(Prompt())
			}
			SosState.END -> {
				// The event is tracked and the prompt cleared before onTerminated runs.
				caseManager?.trackEvent(AnalyticsTracker.EventName.SAV_TERMINATE_CASE)
				choiceQueue.onNext(Prompt())
				onTerminated?.invoke()
			}
			SosState.NONE -> {
				choiceQueue.onNext(Prompt())
			}
		}
	}

	fun updateEmail(s: String?) { email = s?.trim() }
	fun updatePhone(s: String?) {
		// Keeps only digits and '+', so "+41 (79) 123" becomes "+4179123".
		val pattern = Pattern.compile("[^0-9+]")
		phone = if (s != null) pattern.matcher(s).replaceAll("") else null
	}

	/**
	 * Bubble for the message answer, with one row per attachment below the text. Its fixed id
	 * "user_message" makes it replace the earlier one.
	 */
	class MediaMessage(message: String, _media: ArrayList<UserModel.ClaimMediaUpload>, canEdit: Boolean) : TextMessage(message, editable = canEdit, id = "user_message") {
		val attachments: List<UserModel.ClaimMediaUpload> = _media

		override fun createView(context: Context, group: ViewGroup, odd: Boolean): View {
			val ll = LinearLayout(context)
			ll.orientation = LinearLayout.VERTICAL
			val fv = super.createView(context, ll, odd)
			ll.addView(fv)
			for (attachment in attachments) {
				val attachmentView = LayoutInflater.from(context).inflate(R.layout.item_bot_user_message_file, ll, false)
				val image = attachmentView.findViewById<ImageView>(R.id.image)
					?: throw NullPointerException("Missing required view with ID: ".plus(attachmentView.resources.getResourceName(R.id.image)))
				val name = attachmentView.findViewById<TextView>(R.id.name)
					?: throw NullPointerException("Missing required view with ID: ".plus(attachmentView.resources.getResourceName(R.id.name)))
				if (attachment.isImage) {
					image.setPadding(0, 0, 0, 0)
					// Image files are read fully from disk, and Coil loads the bytes into image
					// with rounded corners. Other files show only their name.
					val bytes = File(attachment.absolutePath).readBytes()
					image.context.imageLoader.enqueue(ImageRequest.Builder(image.context).
					data(bytes).target(image).
					transformations(ImageTransformation()).
					build())
				}
				name.text = attachment.fileName
				name.setTextColor(if (odd) Color.WHITE else Color.parseColor("#2d2d2d"))
				ll.addView(attachmentView)
			}
			return ll
		}
	}
	/**
	 * inputType is the kind of input each step expects. SENT maps to END, and END and NONE take no
	 * input.
	 */
	enum class SosState(val inputType: MessageType) {
		ASK_CATEGORY(inputType = MessageType.CHOICES),
		POST_TRICK(inputType = MessageType.CHOICES),
		ASK_EMAIL(inputType = MessageType.MESSAGE),
		ASK_PHONE(inputType = MessageType.MESSAGE),
		ASK_MESSAGE(inputType = MessageType.MESSAGE),
		EDIT_MESSAGE(inputType = MessageType.MESSAGE),
		SENT(inputType = MessageType.END),
		END(inputType = MessageType.NONE),
		NONE(inputType = MessageType.NONE)
	}
}
