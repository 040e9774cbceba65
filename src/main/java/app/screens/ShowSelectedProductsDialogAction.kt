/*
 * Shows an InformationBottomSheet, named PurchaseOptionDialog here, on the parent fragment manager
 * under its TAG, using the fragment's title.
 */
package app.screens

import com.altetor.qoqa.views.fragments.ProductsSelectorFragment
import app.screens.InformationBottomSheet as PurchaseOptionDialog

class ShowSelectedProductsDialogAction(
    private val fragment: ProductsSelectorFragment
) : () -> Unit {
    override fun invoke() {
        val title: String? = fragment.title
        // A null title creates no dialog, so nothing is shown.
        val dialog: PurchaseOptionDialog? = title?.let {
            PurchaseOptionDialog.Factory.newInstance(it)
        }

        dialog?.show(fragment.parentFragmentManager, PurchaseOptionDialog.TAG)
    }
}
