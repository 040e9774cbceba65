/*
 * Closes the offers history screen. It makes the main activity's bottom bar visible right away,
 * then launches offersHistoryClose on the given scope and returns that Job.
 */
package app.screens

import com.altetor.qoqa.views.activities.MainActivity
import com.altetor.qoqa.views.fragments.OffersHistoryFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OffersHistoryNavigateAction(val fragment: OffersHistoryFragment, val scope: CoroutineScope, val dataSource: a2.u3_2) : () -> Job {
    override fun invoke(): Job {
        (fragment.activity as MainActivity).setBottomBarVisible(true)
        return scope.launch {
            offersHistoryClose(dataSource)
        }
    }

}
