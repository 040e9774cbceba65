/*
 * Switches to tab 1 and, when group 0 is present, loads that offer's comments in a coroutine on
 * the activity's lifecycle scope.
 */
package app.deeplink

import androidx.lifecycle.lifecycleScope
import app.router.RouteMatch
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class OpenLinkCommand(val router: DeepLinkRouter2) : (RouteMatch) -> Unit {

    override fun invoke(match: RouteMatch) {

        router.activity.selectTab(1, borderless = true)

        // With no group 0 value, only the tab switch above takes effect.
        match.group(0)?.let {

            // Tying the coroutine to the activity's lifecycle scope means it is cancelled when
            // that scope ends.
            router.activity.lifecycleScope.launch {

                try {
                    fetchOfferComments(router, it)
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the scope can stop the coroutine. Any other
                    // failure is swallowed without logging.
                    throw e
                } catch (e: Exception) {
                    // The comments could not be loaded; the selected tab stays open.
                }
            }
        }
    }
}
