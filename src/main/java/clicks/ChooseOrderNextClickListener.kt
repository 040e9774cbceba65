package clicks

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import app.screens.ChooseOrderToSearchOrdersAction
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.CustomerServiceCategory
import com.altetor.qoqa.views.fragments.SupportChooseOrderFragment

/**
 * The order choice's next button: goes on with the answer chosen in the chat, "login" to the login
 * screen and "search" to the search of an order by its reference. [kind] is the caller's listener
 * number (the order choice passes 2).
 */
class ChooseOrderNextClickListener(val kind: Int, val fragment: SupportChooseOrderFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = fragment.viewModel
        when (fragment.chatAdapter.getSelectedAnswers().firstOrNull()?.data) {
            "login" -> viewModel.actions.onNext(ActionOnlyNavDirections(R.id.loginFragment))
            "search" -> viewModel.actions.onNext(
                ChooseOrderToSearchOrdersAction(viewModel.categoryType ?: CustomerServiceCategory.Type.ORDERS)
            )
        }
    }
}
