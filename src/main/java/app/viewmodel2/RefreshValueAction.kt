/*
 * Replaces the dialog value with its pop() result; when the value is null, it stays null.
 */
package app.viewmodel2

class RefreshValueAction(private val owner: ErrorDialogViewModel): (() -> Unit) {

    override fun invoke() {
        owner.dialog.value = owner.dialog.value?.pop()
    }
}
