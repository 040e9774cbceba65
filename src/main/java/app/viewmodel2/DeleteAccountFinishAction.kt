/*
 * On finish, pops the top content dialog, then navigates from account deletion to the offers
 * mosaic. A null stack stays null.
 */
package app.viewmodel2

import ch.alpsoft.qoqa.ui.R

class DeleteAccountFinishAction(
    private val viewModel: DialogStateViewModel
) : Function0<Unit> {

    override fun invoke() {
        viewModel.contentState.apply {
            value = value?.pop()
        }

        viewModel.commands.value =
            NavigationViewModel.NavigationCommand.NavigateToId(
                R.id.action_deleteAccountFragment_to_offersMosaicFragment
            )
    }

}
