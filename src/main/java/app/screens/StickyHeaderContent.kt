/*
 * Composes a notification warning with the fragment's analytics tracker only when the header state
 * is true; false or null renders nothing.
 */
package app.screens

import androidx.compose.runtime.Composable
import app.posts.NotificationWarning
import com.altetor.qoqa.views.fragments.AccountAlertsFragment

class StickyHeaderContent(private val showHeader: androidx.compose.runtime.State<Boolean?>, private val fragment: AccountAlertsFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            if (showHeader.value == true) {
                NotificationWarning(fragment.analyticsTracker)
            }
    }
}
