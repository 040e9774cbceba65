package app.viewmodel2

/**
 * Accept button of the e-mail changed dialog: leaves the e-mail screen, then pops the dialog; a
 * null stack stays null.
 */
class EmailChangedAcceptAction(private val viewModel: AccountEmailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateBack()
        viewModel._messages.value = viewModel._messages.value?.pop()
    }
}
