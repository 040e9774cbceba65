/*
 * Callback that passes the stored scope, 0, 3 and a ShowMainActivityAndLaunch built from the
 * navigator and the refresh and retry actions to dw.f_2.d, then returns that call's result.
 */
package app.screens

import app.support.u3_2

class ScopeLaunchAction(
    val scope: dw.e0_2,
    val navigator: u3_2,
    onRefresh: RefreshAction,
    onRetry: RetryAction,
) : () -> dw.k1 {
    /**
     * The constructor takes RefreshAction and RetryAction but stores them only as () -> dw.k1
     * functions.
     */
    val onRefresh: () -> dw.k1 = onRefresh
    val onRetry: () -> dw.k1 = onRetry

    override fun invoke(): dw.k1 {
        return dw.f_2.d(
            scope,
            null,
            0,
            ShowMainActivityAndLaunch(
                navigator,
                onRefresh,
                onRetry,
                null,
            ),
            3,
        )
    }
}
