/*
 * Toggle handler that sets the dialog flag to the opposite of the captured checked value.
 */
package app.screens

import com.altetor.qoqa.views.fragments.DeleteAccountFragment

class DeleteAccountToggleAction(val fragment: DeleteAccountFragment, val checked: Boolean) :
    Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.showDialog.value = !checked
    }
}
