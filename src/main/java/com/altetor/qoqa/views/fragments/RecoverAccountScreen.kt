package com.altetor.qoqa.views.fragments

import androidx.compose.ui.platform.ComposeView
import app.ui.components.StateCard
import components.ToolbarState
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * The toolbar sets no title. Only its back action is set, and it is bound to the hosting
 * ComposeView. The body is RecoverAccountContent.
 */
class RecoverAccountScreen(
    private val view: ComposeView,
    private val fragment: RecoverAccountFragment
) : Lambda<Unit>(2), Function2<d2.g_2, Int, Unit> {
    override fun invoke(composer: d2.g_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.v()
        } else {
            StateCard.render(
                ToolbarState(null, null, false, null, null, RecoverAccountBackAction(this.view), 126),
                null,
                androidx.activity.o_2.q(composer, 1894273391, RecoverAccountContent(this.fragment)),
                composer,
                384,
                2
            )
        }
    }
}
