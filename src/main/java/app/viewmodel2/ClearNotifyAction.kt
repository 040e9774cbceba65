package app.viewmodel2

class ClearNotifyAction(private val viewModel: NotifyViewModel) : () -> Unit {

    override fun invoke() {
        // Removes the top message; a null message stack stays null.
        viewModel.messages.value = viewModel.messages.value?.pop()
    }

}
