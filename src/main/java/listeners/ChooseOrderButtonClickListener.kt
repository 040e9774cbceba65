package listeners

import android.view.View
import com.altetor.qoqa.views.fragments.SupportChooseOrderFragment

/**
 * The order choice's send button: searches the user's orders for the text typed in the input. [kind]
 * is the caller's listener number (the order choice passes 2).
 */
class ChooseOrderButtonClickListener(val kind: Int, val fragment: SupportChooseOrderFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = fragment.viewModel
        viewModel.onSearchTermChanged(viewModel.messageLiveData.value.orEmpty())
    }
}
