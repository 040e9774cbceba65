package app.screens

import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import app.adapters.ComposeEndHelper
import app.adapters.ErrorMapper
import app.interop.ComposeErrors
import app.interop.ViewFinder
import app.layout.BoxLayout
import app.layout.ComposePadding
import app.materialize.ModifierMaterializer
import app.modifier.ContentAlignment
import app.modifier.PaddingValues
import app.node.ComposeNode
import app.node.ComposeProvider
import app.runtime.ComposeApplier
import app.runtime.ComposeComposer
import app.runtime.ComposeState
import app.runtime.ComposeStateHolder
import app.runtime.ComposerDefaults
import app.runtime.ComposerDefaults.ComposeScope
import app.widgets.ProgressBox
import app.viewmodel2.OrderViewModel
import com.altetor.qoqa.views.fragments.OrderFragment

class OrderComposable(stateHolder: ComposeStateHolder<OrderViewModel.State?>, private val fragment: OrderFragment) : (ComposeComposer, Int) -> Unit {

    private val state: ComposeState<OrderViewModel.State?> = stateHolder

    override fun invoke(composer: ComposeComposer, changed: Int) {
        // The body runs unless the 0xb bits of changed equal 2 and the composer is skipping; then
        // the previous output is kept.
        if ((changed and 0xb) != 2 || !composer.skipping) {
            val scope: ComposeScope = ComposerDefaults.scope
        val padding = ComposePadding.resolve(PaddingValues.Zero)
        composer.startReplaceableGroup(733328855)
        val measurePolicy = BoxLayout.rememberMeasurePolicy(ContentAlignment.TopStart, false, composer)
        composer.startReplaceableGroup(-1323940314)
        val density = composer.consume(LocalDensity)
        val layoutDirection = composer.consume(LocalLayoutDirection)
        val viewConfig = composer.consume(LocalViewConfiguration)
            val content = ModifierMaterializer.materialize(padding)
            // A node can only be built under a ComposeApplier, so any other applier goes to the
            // error helper first.
            if (composer.applier !is ComposeApplier<*>) {
                ComposeErrors.invalidApplier()
            }
        composer.startNode()
            val factory: () -> ComposeNode = ComposeNode.Constructor.Factory
        // A node is created only while inserting; later passes reuse the existing one.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
            }
        composer.endNode()
            // Measure policy, density and layout direction are applied to the node whether it was
            // just created or reused.
            ViewFinder.set(composer, measurePolicy, ComposeNode.Constructor.SetMeasurePolicy)
            ViewFinder.set(composer, density, ComposeNode.Constructor.SetDensity)
            ViewFinder.set(composer, layoutDirection, ComposeNode.Constructor.SetLayoutDirection)
            // Applies the view configuration, runs the modifier content and opens the content groups
            ComposeProvider.startContent(0, content, ComposeEndHelper.setAndCreateUpdater(composer, viewConfig, ComposeNode.Constructor.SetViewConfiguration, composer), composer, 2058660585, -2137368960)
        // A null state or a state without an order shows the progress box instead of the details.
        if (state.value?.order != null) {
            // Each branch has its own group key, so switching between details and progress
            // replaces content instead of reusing it.
            composer.startReplaceableGroup(-209524096)
                // The order is read again null-safely, so a null order is never passed on.
                state.value?.order?.let { fragment.showOrderDetails(it, composer, 72) }
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-209524184)
                ProgressBox.Render(null, composer, 0, 1)
            composer.endReplaceableGroup()
        }
            ErrorMapper.initFlow(composer)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
