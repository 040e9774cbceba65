/*
 * Applies a consent layer to the SDK's layer state when UI data arrives, then passes a
 * LayerSelection built from the holder and SDK settings to the caller.
 */
package app.consent4

import app.ui.content.LayoutType
import app.ui.holder.LayerSelection
import app.ui.holder.UiHolder
import kotlin.jvm.internal.Lambda

class UiLayerCallback(
    val manager: PurchaseDaoImpl,
    val onLayerSelected: Function1<LayerSelection, Unit>,
) : Lambda<Unit>(1), Function1<UiHolder, Unit> {

    val layer: LayoutType? = LayoutType.SECOND_LAYER

    override fun invoke(uiHolder: UiHolder) {
        val uiConfig = uiHolder.config.uiConfig
        val designedCL = uiConfig.consentLayer
        // Without a fixed layer, derive it from the configured layout
        val activeLayer = layer ?: when (designedCL.layout.ordinal) {
            0 -> LayoutType.SHEET
            1 -> LayoutType.FULL
            2 -> LayoutType.POPUP_BOTTOM
            3 -> LayoutType.POPUP_CENTER
            else -> throw NoWhenBranchMatchedException()
        }
        manager.sdk.getLayerState().setLayer(activeLayer)

        val layerSelection = LayerSelection(uiHolder, manager.sdk.settings)
        onLayerSelected.invoke(layerSelection)
    }
}
