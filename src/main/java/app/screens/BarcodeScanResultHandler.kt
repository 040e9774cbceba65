package app.screens

import com.google.mlkit.vision.barcode.common.Barcode

/** ML Kit's success listener of the scan analyzer: the first barcode's raw value, when it has one, goes on. */
class BarcodeScanResultHandler(val onBarcode: (String) -> Unit) : (List<Barcode>) -> Unit {
    override fun invoke(pt: List<Barcode>) {
        pt.getOrNull(0)?.rawValue?.let(onBarcode)
    }
}
