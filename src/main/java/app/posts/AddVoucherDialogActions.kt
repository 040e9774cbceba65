/*
 * Holds the callbacks for the add-voucher dialog.
 */
package app.posts

public data class AddVoucherDialogActions(
    public val onDismiss: (() -> Unit)?,
    public val onSubmit: suspend (String) -> Pair<Boolean, String>
)
