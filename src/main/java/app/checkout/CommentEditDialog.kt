package app.checkout

import android.app.Dialog
import android.content.ComponentCallbacks
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.binding.FrameEditTextBinding
import app.listeners.ToggleClickListener
import app.models.CommentsModel
import app.models.LanguageModel
import app.support2.ViewUtils
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.Comment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.disposables.CompositeDisposable
import fragmentargs.StringArgumentDelegate
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.get

/**
 * Dialog for editing a comment's text. The saved comment is passed to onCommentSaved, and
 * comment_id and comment_content come from the arguments.
 */
class CommentEditDialog : DialogFragment() {
    var onCommentSaved: ((Comment) -> Unit)? = null
    @JvmField val commentService: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, CommentServiceProvider(this))

    init {
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, CartProvider(this))
    }

    var commentIdArg: String? by StringArgumentDelegate("comment_id")
    var commentContentArg: String? by StringArgumentDelegate("comment_content")
    /**
     * BindingInitializer inflates the layout. onCreateDialog and onStart both use this same binding, so they see the
     * same views.
     */
    @JvmField val binding: Lazy<FrameEditTextBinding> = lazy(LazyThreadSafetyMode.NONE, BindingInitializer(this))
    @JvmField val disposables = CompositeDisposable()
    /** The dialog's positive button, disabled while a save is in flight. */
    @JvmField var sendButton: View? = null
    /** Set once the argument text has been placed in the input field. */
    private var contentApplied = false

    override fun onDestroy() {
        super.onDestroy()
        this.disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        val input = this.binding.value.input
        val content = commentContentArg
        // A missing comment_content argument shows an empty, editable field.
        if (!contentApplied) {
            input.setText(content ?: "", TextView.BufferType.EDITABLE)
            contentApplied = true
        }
        val reference = WeakReference(this)
        val dialog = this.dialog
        val alertDialog = if (dialog is AlertDialog) dialog else null
        if (alertDialog != null) {
            // Only an AlertDialog gets the custom positive-button listener. Any other dialog type
            // keeps the default behaviour.
            sendButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            // Replaces the default positive button handling so the dialog stays open while saving
            sendButton?.setOnClickListener(ToggleClickListener(this, 2, reference))
        }
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val alertDialogBuilder = MaterialAlertDialogBuilder(requireContext(), ViewUtils.dialogTheme(requireContext()))
        alertDialogBuilder.setTitle(R.string.dialog_edit_comment_title)
        // The positive handler is null here. onStart attaches the real listener once the dialog exists.
        return alertDialogBuilder.setView(this.binding.value.root).setNegativeButton(android.R.string.cancel, null).setPositiveButton(android.R.string.ok, null).create()
    }

    class CommentServiceProvider(val callbacks: ComponentCallbacks) : Lambda<Any?>(0), () -> Any? {
        override fun invoke(): Any? {
            return this.callbacks.get<CommentsModel>()
        }
    }

    class CartProvider(val callbacks: ComponentCallbacks) : Lambda<Any?>(0), () -> Any? {
        override fun invoke(): Any? {
            return this.callbacks.get<LanguageModel>()
        }
    }

    class BindingInitializer(val fragment: DialogFragment) : Lambda<FrameEditTextBinding>(0), () -> FrameEditTextBinding {
        override fun invoke(): FrameEditTextBinding {
            val fragment2 = this.fragment
            // The fragment's inflater is reused when set. Otherwise it is made once and kept for
            // later calls.
            val layoutInflater: LayoutInflater = fragment2.layoutInflater
            val view = layoutInflater.inflate(R.layout.dialog_edit_comment, null, false)
            val text = ViewBindings.findChildViewById<View>(view, R.id.edit_comment_content) as EditText?
            if (text == null) {
                val resourceName = view.resources.getResourceName(R.id.edit_comment_content)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // The layout root must be a FrameLayout, or this cast throws.
            return FrameEditTextBinding(view as FrameLayout, text)
        }
    }
}
