/*
 * Lazy list item that shows one survey through SurveyScreen, with links opened by a
 * WebViewUrlOpener tied to the fragment's activity.
 */
package app.screens

import ch.altetor.api.json.Survey
import com.altetor.qoqa.views.fragments.AccountAlertsFragment
import app.checkout.ui.WebViewUrlOpener
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

class SurveyItemContent(val survey: Survey, val fragment: AccountAlertsFragment) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
            // requireActivity throws when the fragment is not attached to an activity, so this
            // item must compose only while the fragment is attached.
            val requireActivity = fragment.requireActivity();
            val createPaddingValues = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp)
            SurveyScreen(SurveyEntryPointState(survey, WebViewUrlOpener(requireActivity), padding = createPaddingValues))
    }
}
