/*
 * Passes each view data item unchanged to the wrapped callback.
 */
package app.consent4

import app.viewdata.LayerViewData
import kotlin.jvm.internal.Lambda

class ViewDataForwarder(
    private val onViewData: (LayerViewData) -> Unit,
) : Lambda<Unit>(1), (LayerViewData) -> Unit {
    override fun invoke(viewData: LayerViewData) {
        onViewData(viewData)
    }
}
