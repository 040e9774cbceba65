/*
 * Writes the inverse of the constructor's enabled flag into the dialog state and ignores the
 * callback argument, so enabled true always writes false.
 */
package app.screens

import com.altetor.qoqa.views.fragments.DeleteAccountFragment

class DeleteAccountToggleHandler(val fragment: DeleteAccountFragment, val enabled: Boolean) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        fragment.viewModel.showDialog.value = !enabled
    }
}
