package app.screens

import com.google.mlkit.vision.barcode.common.Barcode

class BarcodeScanResultHandler(val onBarcode: (String) -> Unit) : (List<Barcode>) -> Unit {
    override fun invoke(pt: List<Barcode>) {
        pt.getOrNull(0)?.rawValue?.let(onBarcode)
    }
}
