/*
 * Composable body for the offers history screen that wires the refresh and reload callbacks into
 * two content lambdas, which are passed to j3_2.a together with refreshState.
 */
package app.screens

import app.support.j3_2
import app.support.u3_2
import androidx.activity.o_2
import androidx.compose.runtime.Composer
import com.altetor.qoqa.views.fragments.OffersHistoryFragment
import coroutines.k1
import y.e_2

class OffersHistoryContentLambda(
    val refreshState: u3_2,
    val onRefresh: () -> k1,
    val fragment: OffersHistoryFragment,
    val onReload: () -> k1,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, int: Int) {
        if ((((int and 11) == 2) && composer.skipping).not()) {
            val isRefreshing = refreshState.j()
            // Remembers an InvokeActionWrapper around onRefresh inside a replaceable group. It is
            // rebuilt only on first composition or when onRefresh changes, so recompositions reuse
            // the same wrapper.
            composer.startReplaceableGroup(1157296644)
            val refresh = onRefresh
            val changed = composer.changed(refresh)
            var rememberedValue = composer.rememberedValue()
            if (changed || rememberedValue == Composer.Empty) {
                rememberedValue = InvokeActionWrapper(refresh)
                composer.updateRememberedValue(rememberedValue)
            }
            composer.endReplaceableGroup()
            e_2.a(isRefreshing, rememberedValue as Function0<Unit>?, composer, 0, 0)
            // The sheet content receives onRefresh and the second content receives onReload, each
            // together with the fragment.
            val content = o_2.q(composer, 1767865815, OffersHistorySheetContent(fragment, onRefresh))
            val content2 = o_2.q(composer, -1304666545, OffersHistoryContent2(fragment, onReload))
            j3_2.a(content, null, refreshState, null, 0.0f, 0L, 0L, 0L, content2, composer, 100663302, 250)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
