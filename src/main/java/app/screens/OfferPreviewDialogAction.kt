/*
 * Callback that opens a text-input dialog through AppUtils.startInputDialog.
 * OfferPreviewTitleSetter labels the dialog, OfferPreviewInputSetter restricts its input, and
 * OfferPreviewIdHandler receives the entered text and loads that offer in the fragment.
 */
package app.screens

import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.altetor.qoqa.views.fragments.OfferDetailFragment
import we.AppUtils

class OfferPreviewDialogAction(
        @JvmField val fragment: OfferDetailFragment,
) : () -> Any? {

    override fun invoke(): Any? {
        // Returns null and shows nothing when the fragment has no context; otherwise returns the
        // result of show().
        return fragment.context?.let {
            AppUtils.startInputDialog(
                            it,
                            OfferPreviewTitleSetter,
                            OfferPreviewInputSetter,
                            OfferPreviewIdHandler(fragment),
                            0,
                            24,
                    ).show()
        }
    }

    object OfferPreviewTitleSetter : (TextView) -> Unit {
        override fun invoke(tv: TextView) {
            tv.text = "Preview offer ID:"
            tv.hint = "ID"
        }
    }

    object OfferPreviewInputSetter : (EditText) -> Unit {
        override fun invoke(et: EditText) {
            // TYPE_CLASS_NUMBER brings up a numeric keyboard, and IME_ACTION_DONE makes the
            // keyboard's action key a Done action.
            et.inputType = InputType.TYPE_CLASS_NUMBER
            et.imeOptions = EditorInfo.IME_ACTION_DONE
        }
    }


    class OfferPreviewIdHandler(
            @JvmField val fragment: OfferDetailFragment,
    ) : (String?) -> Unit {

        override fun invoke(id: String?) {
            // A null id is ignored; any non-null text, including an empty one, is passed to
            // loadOffer along with EmptyAction.
            if (id != null) {
                fragment.loadOffer(id, null, EmptyAction)
            }
        }

    }
}
