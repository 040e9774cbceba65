/*
 * Turns each layer view data it receives into a complete consent layer bundle and passes it to the
 * given callback. Every call builds a new controller from the config's SDK, variant and controller
 * id, and a new consent action backed by a handler over the same config, so no controller is
 * reused between calls.
 */
package app.consent4

import android.content.Context
import app.actions.UserConsentsAction
import app.controller.ConsentController
import app.layer.ConsentLayerViewData
import app.viewdata.LayerViewData
import kotlin.jvm.internal.Lambda

class ConsentLayerViewDataHandler(
    private val onLayerData: (ConsentLayerViewData) -> Unit,
    private val context: Context,
    private val config: ConsentSdkConfig,
) : Lambda<Unit>(1), (LayerViewData) -> Unit {
    override fun invoke(viewData: LayerViewData) {
        onLayerData(
            ConsentLayerViewData(
                context = context,
                viewData = viewData,
                service =
                    ConsentController(
                        config.usercentricsSDK,
                        config.variant,
                        config.controllerId,
                    ),
                actionOnUserConsents =
                    UserConsentsAction(
                        UserConsentsHandler(config),
                    ),
            ),
        )
    }
}
