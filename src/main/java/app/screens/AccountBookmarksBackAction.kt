package app.screens

import androidx.navigation.fragment.findNavController

import com.altetor.qoqa.views.fragments.AccountBookmarksFragment

class AccountBookmarksBackAction(
        @JvmField val fragment: AccountBookmarksFragment,
) : () -> Unit {

    /**
     * The navigation call's result is dropped, since this handler returns Unit.
     */
    override fun invoke() {
        fragment.findNavController().popBackStack()
    }
}
