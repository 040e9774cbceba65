/*
 * Custom chat input bar with a text field, a send button, an add-file icon and a horizontal row of
 * attached media thumbnails. The layout is inflated once in init and its children are bound by id,
 * and every property setter writes straight through to those views. Callers register callbacks for
 * send, add-file and media removal, then push the current attachments with setMedia. setMedia
 * rebuilds one MediaItemView per entry and routes each item's remove tap back through the stored
 * onRemove callback with that media's id.
 */
package com.altetor.qoqa.views

import coil.Coil
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import bindings.ViewChatInputBinding
import bindings.ViewChatInputMediaBinding
import ch.alpsoft.qoqa.ui.R
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

class ChatInputView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private val binding: ViewChatInputBinding

    /**
     * Defaults to VALIDATE. The label only reaches the button once init reassigns the property,
     * because a property initializer does not run the custom setter.
     */
    var sendType: SendType = SendType.VALIDATE
        set(value) {
            binding.sendButton.setText(value.labelRes)
            field = value
        }

    /**
     * Backed only by the icon's visibility, with no separate field. False uses GONE, so the icon
     * frees its space instead of just being hidden.
     */
    var showAddFile: Boolean
        get() = binding.addFileIcon.visibility == View.VISIBLE
        set(value) { binding.addFileIcon.visibility = if (value) View.VISIBLE else View.GONE }

    var hint: String
        get() = binding.fieldText.hint.toString()
        set(value) { binding.fieldText.hint = value }

    var text: String
        get() = binding.fieldText.text.toString()
        set(value) { binding.fieldText.setText(value) }

    /**
     * Starts as a no-op, so remove taps before setOnRemove do nothing.
     */
    private var onRemove: (String) -> Unit = {}

    var inputType: InputType = InputType.TEXT
        set(value) {
            binding.fieldText.inputType = value.rawInputType
            binding.fieldText.maxLines = value.maxLines
            field = value
        }

    enum class SendType(val labelRes: Int) {
        SEND(labelRes = R.string.chat_input_send),
        VALIDATE(labelRes = R.string.chat_input_validate)
    }

    /**
     * Each entry pairs EditText input-type flags with a line limit. TEXT allows up to 5 lines with
     * sentence capitalisation, and the other entries stay on one line.
     */
    enum class InputType(val rawInputType: Int, val maxLines: Int) {
        TEXT(
            rawInputType = android.text.InputType.TYPE_CLASS_TEXT or
                    android.text.InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                    android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE,
            maxLines = 5
        ),
        PHONE(
            rawInputType = android.text.InputType.TYPE_CLASS_PHONE,
            maxLines = 1
        ),
        EMAIL(
            rawInputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            maxLines = 1
        ),
        PASSWORD(
            rawInputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD,
            maxLines = 1
        )
    }

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_chat_input, this, false)

        addView(view)

        // Look up every required child view; report the first missing id
        binding = run {
            // missingId is moved forward just before each lookup, so when a lookup returns null
            // the thrown message names that id. filesLayout must exist but is not kept in the
            // binding.
            var missingId = R.id.addFileIcon
            val addFileIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.addFileIcon)
            if (addFileIcon != null) {
                missingId = R.id.fieldText
                val fieldText = ViewBindings.findChildViewById<EditText>(view, R.id.fieldText)
                if (fieldText != null) {
                    missingId = R.id.files
                    val files = ViewBindings.findChildViewById<LinearLayout>(view, R.id.files)
                    if (files != null) {
                        missingId = R.id.filesLayout
                        if (ViewBindings.findChildViewById<HorizontalScrollView>(view, R.id.filesLayout) != null) {
                            missingId = R.id.sendButton
                            val sendButton = ViewBindings.findChildViewById<TextView>(view, R.id.sendButton)
                            if (sendButton != null) {
                                return@run ViewChatInputBinding(
                                    view as ConstraintLayout,
                                    addFileIcon,
                                    fieldText,
                                    files,
                                    sendButton
                                )
                            }
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }

        // These self-assignments run the custom setters, so the default label, input flags and
        // line limit reach the freshly bound views. They must follow the binding assignment
        // because each setter reads it.
        sendType = sendType
        inputType = inputType
        hint = ""
        text = ""
        showAddFile = true
    }

    /**
     * Replaces any earlier listener, so only the latest callback fires on a send tap.
     */
    fun setOnValidate(validate: () -> Unit) {
        binding.sendButton.setOnClickListener {
            validate()
        }
    }

    fun setOnTapAddFile(addFile: () -> Unit) {
        binding.addFileIcon.setOnClickListener {
            addFile()
        }
    }

    /**
     * Stored rather than attached to views, so items created earlier also call the latest
     * callback: their click lambdas read onRemove at tap time.
     */
    fun setOnRemove(removeMedia: (String) -> Unit) {
        this.onRemove = removeMedia
    }

    fun setDarkMode(enabled: Boolean) {
        binding.apply {
            if (enabled) {
                root.setBackgroundColor(Color.parseColor("#303030"))
                fieldText.setTextColor(Color.WHITE)
                fieldText.setHintTextColor(Color.parseColor("#E0E0E0"))
            } else {
                root.setBackgroundColor(Color.WHITE)
                fieldText.setTextColor(Color.BLACK)
                fieldText.setHintTextColor(Color.BLACK)
            }
        }
    }

    /**
     * id is the value passed to onRemove. When thumbProvider returns null, the item shows the file
     * name instead of an image.
     */
    data class Media(
        val id: String,
        val thumbProvider: () -> ByteArray?,
        val fileName: String,
        val mimeType: String
    )

    /**
     * Clears the row and rebuilds it in list order, so each call fully replaces the attachments.
     * An empty list leaves the row empty.
     */
    fun setMedia(mediaList: List<Media>) {
        binding.apply {
            files.removeAllViews()
            mediaList.forEach { media ->
                val view = MediaItemView(context).apply {
                    setMedia(media)
                    setOnClickRemove {
                        onRemove(media.id)
                    }
                }
                files.addView(view)
            }
        }
    }

    class MediaItemView(context: Context) : FrameLayout(context, null, 0) {

        /**
         * Same bind-or-throw pattern as the outer view, covering image, name and removeIcon in
         * that order.
         */
        private val binding: ViewChatInputMediaBinding = let {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.view_chat_input_media, this, false)
            addView(view)
            var missingId = R.id.image
            val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
            if (image != null) {
                missingId = R.id.name
                val name = ViewBindings.findChildViewById<TextView>(view, R.id.name)
                if (name != null) {
                    missingId = R.id.removeIcon
                    val removeIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.removeIcon)
                    if (removeIcon != null) {
                        return@let ViewChatInputMediaBinding(view as ConstraintLayout, image, name, removeIcon)
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }

        /**
         * If the provider yields bytes, they are loaded asynchronously into the image through Coil
         * with a circle crop, and the name label is blanked. Otherwise the file name is shown
         * instead.
         */
        fun setMedia(media: Media) {
            val thumbProvider = media.thumbProvider
            val bitmapBytes = thumbProvider()
            if (bitmapBytes != null) {
                val image = binding.image
                // The provider is queried again for the image request data
                val data: Any? = thumbProvider()
                val imageLoader = Coil.imageLoader(image.context)
                val requestBuilder = ImageRequest.Builder(image.context)
                requestBuilder.data(data)
                requestBuilder.target(image)
                requestBuilder.transformations(CircleCropTransformation())
                imageLoader.enqueue(requestBuilder.build())
                binding.name.text = ""
            } else {
                // Names longer than 16 characters keep their first and last 8 characters around an
                // ellipsis, so the 20-character name abcdefghijklmnopqrst becomes
                // abcdefgh…mnopqrst. A name of exactly 16 characters is shown whole.
                binding.name.text = media.fileName.let { name ->
                    if (name.length > 16) {
                        val split = 8
                        buildString {
                            append(name.take(split))
                            append(Typography.ellipsis)
                            append(name.takeLast(split))
                        }
                    } else name
                }
            }
        }

        fun setOnClickRemove(removeClick: () -> Unit) {
            (binding.removeIcon as ImageView).setOnClickListener {
                removeClick()
            }
        }
    }
}
