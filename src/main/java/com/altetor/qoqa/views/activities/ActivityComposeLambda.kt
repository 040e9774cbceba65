/*
 * Builds the web view screen's Compose content: a Box holding a StateCard whose toolbar shows the
 * activity's title and a back button, with the web view content placed inside the card. The back
 * button goes to the activity's back handling through BackPressLambda.
 */
package com.altetor.qoqa.views.activities

import app.interop.q2_2
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.NoInspectorInfo
import app.ui.components.StateCard
import components.ToolbarState
import s1.c2_2
import s1.p1_2
import support.omitEdgePadding
import theme.LocalAppTheme

internal class ActivityComposeLambda(
    private val activity: WebViewActivity
) {
    @Composable
    operator fun invoke() {
        omitEdgePadding(false, false)
        Box(modifier = p1_2.g(Modifier).composed(NoInspectorInfo, c2_2())) {
            val toolbarState = ToolbarState(
                title = activity.toolbarTitle,
                showBackButton = true,
                onBackClick = BackPressLambda(activity),
            )
            StateCard(
                toolbarState,
                q2_2.p(Modifier, LocalAppTheme.current.dimensions.contentPadding),
            ) {
                // A new WebViewContentLambda is created and invoked each time the card body
                // composes.
                WebViewContentLambda(activity)()
            }
        }
    }
}
