package app.checkout

import app.interop.q2_2
import app.interop.y0_2
import android.app.Dialog
import android.content.ComponentCallbacks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import app.binding.FrameEditTextBinding
import app.listeners.ToggleClickListener
import app.models.CommentsModel
import app.models.LanguageModel
import app.support2.ViewUtils
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.Comment
import fragmentargs.StringArgumentDelegate
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Lambda

/**
 * Dialog for editing a comment's text. The saved comment is passed to onCommentUpdated, and
 * comment_id and comment_content come from the arguments.
 */
class CommentEditDialog : androidx.fragment.app.n_2() {
    var onCommentUpdated: ((Comment) -> Unit)? = null
    private val commentService by androidx.compose.ui.platform.z_2.u(1, CommentServiceProvider(this))

    init {
        androidx.compose.ui.platform.z_2.u(1, CartProvider(this))
    }

    private val commentId: String? by StringArgumentDelegate("comment_id", 2)
    private val commentContent: String? by StringArgumentDelegate("comment_content", 2)
    /**
     * BindingInitializer inflates the layout. m0 and W both use this same binding, so they see the
     * same views.
     */
    private val binding: FrameEditTextBinding by androidx.compose.ui.platform.z_2.u(3, BindingInitializer(this))
    private val disposables = cs.a_2()

    override fun M() {
        this.i0 = true
        this.disposables.d()
    }

    override fun W() {
        super.W()
        val input = this.binding.input
        val content = commentContent
        // A missing comment_content argument shows an empty, editable field.
        input.setText(content ?: "", TextView.BufferType.EDITABLE)
        val reference = WeakReference(this)
        val dialog = this.O0
        val alertDialog = if (dialog is androidx.appcompat.app.b_2) dialog else null
        if (alertDialog != null) {
            // Only a b_2 dialog gets the custom positive-button listener. Any other dialog type
            // keeps the default behaviour.
            val positiveButton: View? = alertDialog.H.k
            // Replaces the default positive button handling so the dialog stays open while saving
            positiveButton?.setOnClickListener(ToggleClickListener(this, 2, reference))
        }
    }

    override fun m0(bundle: Bundle?): Dialog {
        val alertDialogBuilder = dg.b_2(c0(), ViewUtils.dialogTheme(c0()))
        alertDialogBuilder.i(R.string.dialog_edit_comment_title)
        // The positive handler is null here. W attaches the real listener once the dialog exists.
        return alertDialogBuilder.setView(this.binding.root).setNegativeButton(android.R.string.cancel, null).setPositiveButton(android.R.string.ok, null).create()
    }

    class CommentServiceProvider(val callbacks: ComponentCallbacks) : Lambda<Any?>(0), () -> Any? {
        override fun invoke(): Any? {
            return y0_2.s(this.callbacks).a(null, CommentsModel::class, null)
        }
    }

    class CartProvider(val callbacks: ComponentCallbacks) : Lambda<Any?>(0), () -> Any? {
        override fun invoke(): Any? {
            return y0_2.s(this.callbacks).a(null, LanguageModel::class, null)
        }
    }

    class BindingInitializer(val fragment: androidx.fragment.app.n_2) : Lambda<FrameEditTextBinding>(0), () -> FrameEditTextBinding {
        override fun invoke(): FrameEditTextBinding {
            val fragment2 = this.fragment
            // fragment2.p0 is reused when set. Otherwise the result of P(null) is stored there for
            // later calls.
            var layoutInflater: LayoutInflater? = fragment2.p0
            if (layoutInflater == null) {
                layoutInflater = fragment2.P(null)
                fragment2.p0 = layoutInflater
            }
            val view = layoutInflater!!.inflate(R.layout.dialog_edit_comment, null, false)
            val text = q2_2.J(view, R.id.edit_comment_content) as EditText?
            if (text == null) {
                val resourceName = view.resources.getResourceName(R.id.edit_comment_content)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // The layout root must be a FrameLayout, or this cast throws.
            return FrameEditTextBinding(view as FrameLayout, text)
        }
    }
}
