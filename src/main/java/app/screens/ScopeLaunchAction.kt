package app.screens

import app.support.u3_2

class ScopeLaunchAction(
    val scope: kotlinx.coroutines.CoroutineScope,
    val navigator: u3_2,
    onRefresh: RefreshAction,
    onRetry: RetryAction,
) : () -> kotlinx.coroutines.Job {
    /**
     * Every call starts a fresh ShowMainActivityAndLaunch in scope with the same navigator and
     * actions.
     */
    val onRefresh: () -> kotlinx.coroutines.Job = onRefresh
    val onRetry: () -> kotlinx.coroutines.Job = onRetry

    override fun invoke(): kotlinx.coroutines.Job {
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
