package app.viewmodel2

/**
 * Pops the top pending dialog state
 */
public class ClearPendingAction2 public constructor(
    private val viewModel: CartViewModel,
) : () -> Unit {
    override fun invoke() {
        // The popped stack replaces the old one; a null stack stays null.
        viewModel.contentState.value = viewModel.contentState.value?.pop()
    }
}
