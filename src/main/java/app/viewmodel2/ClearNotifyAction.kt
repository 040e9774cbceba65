/*
 * Replaces _messages with its pop() result; null stays null.
 */
package app.viewmodel2

class ClearNotifyAction(private val viewModel: AccountEmailViewModel) : () -> Unit {

    override fun invoke() {
        viewModel._messages.value = viewModel._messages.value?.pop()
    }

}
