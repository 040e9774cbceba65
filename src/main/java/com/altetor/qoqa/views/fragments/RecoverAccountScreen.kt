/*
 * Account recovery screen: a StateCard whose toolbar has no title and uses
 * RecoverAccountBackAction for the given view, wrapping RecoverAccountContent.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.ui.components.StateCard
import app.ui.components.ToolbarState

@Composable
fun RecoverAccountScreen(
    view: ComposeView,
    fragment: RecoverAccountFragment
) {
            StateCard(
                ToolbarState(null, null, false, null, null, action = RecoverAccountBackAction(view))
            ) { RecoverAccountContent(fragment) }
}
