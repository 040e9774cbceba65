package screens

import com.altetor.qoqa.views.fragments.SupportChooseOrderFragment

/** Shows the order list's "load more" row while the search offers more orders. */
class ChooseOrderVisibilityHandler(private val fragment: SupportChooseOrderFragment) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        fragment.chatAdapter.loadMoreVisibility.value = visible
    }
}
