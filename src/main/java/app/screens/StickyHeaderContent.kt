package app.screens

import app.posts.NotificationWarning
import com.altetor.qoqa.views.fragments.AccountAlertsFragment

class StickyHeaderContent(private val showHeader: androidx.compose.runtime.State<Boolean>, private val fragment: AccountAlertsFragment) : (t1.g_2, d2.g_2, Int) -> Unit {
    override fun invoke(scope: t1.g_2, composer: d2.g_2, changed: Int) {
        // The first branch is taken only when the changed bits masked with 81 equal 16 and
        // composer.r() is true.
        if ((changed and 81) == 16 && composer.r()) {
            composer.v()
        } else {
            // Only an explicit true shows the warning.
            if (showHeader.getValue() == true) {
                NotificationWarning(fragment.k0(), composer, 8)
            }
        }
    }
}
