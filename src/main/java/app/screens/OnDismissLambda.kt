package app.screens

import androidx.compose.ui.platform.l3_2
import kotlin.jvm.internal.Lambda

class OnDismissLambda(val onDismiss: l3_2?) : Lambda<Unit>(1), (y1.p0_2) -> Unit {
    /**
     * The argument is ignored. A null onDismiss makes this a no-op.
     */
    override fun invoke(pt: y1.p0_2) {
        onDismiss?.a()
    }
}
