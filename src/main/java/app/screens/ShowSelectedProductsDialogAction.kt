package app.screens

import com.altetor.qoqa.views.fragments.ProductsSelectorFragment

class ShowSelectedProductsDialogAction(
    private val fragment: ProductsSelectorFragment
) : () -> Unit {
    override fun invoke() {
        val title: String? = fragment.title
        // Without a title, no dialog is created or shown.
        val dialog: PurchaseOptionDialog? = title?.let {
            PurchaseOptionDialog.Factory.newInstance(it)
        }

        // The dialog's own tag is used when it is shown.
        dialog?.q0(fragment.u(), dialog.dialogTag)
    }
}
