/*
 * No-argument callback that passes the bookmarks fragment to z3_2.n and calls o on the result.
 */
package app.screens

import com.altetor.qoqa.views.fragments.AccountBookmarksFragment

class AccountBookmarksBackAction(
        @JvmField val fragment: AccountBookmarksFragment,
) : () -> Unit {

    override fun invoke() {
        androidx.compose.ui.platform.z3_2.n(fragment).o()
    }
}
