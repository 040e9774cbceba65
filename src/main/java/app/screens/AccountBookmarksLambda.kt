package app.screens

import com.altetor.qoqa.views.fragments.AccountBookmarksFragment

/**
 * Passes the flag on to the object returned by the fragment.
 */
internal class AccountBookmarksLambda(
    private val fragment: AccountBookmarksFragment
) : Function1<Boolean, Unit> {

    override fun invoke(input: Boolean) {
        // The flag is forwarded unchanged, and fragment.bookmarksViewModel() is looked up on each call.
        fragment.bookmarksViewModel().onToggle(input)
    }
}
