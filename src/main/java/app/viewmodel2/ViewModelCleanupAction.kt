/*
 * Callback that calls clear on the held AccountViewModel when invoked.
 */
package app.viewmodel2

class ViewModelCleanupAction(val viewModel: AccountViewModel): () -> Unit {
    override fun invoke() { viewModel.clear() }
}
