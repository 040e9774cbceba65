package app.screens

import kotlin.jvm.internal.Lambda

class BarcodeScanResultHandler(val onBarcode: (String) -> Unit) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(pt: Any?) {
        (pt as List<fk.a_2>).getOrNull(0)?.let { it.a.b() }?.let(onBarcode)
    }
}
