/*
 * Pops one entry off ProgressViewModel's content stack; a null stack stays null.
 */
package app.viewmodel2

public class ResetStateAction public constructor(
    private val viewModel: ProgressViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.content.value = viewModel.content.value?.pop()
    }
}
