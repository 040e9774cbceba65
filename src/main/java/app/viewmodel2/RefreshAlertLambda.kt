/*
 * Invoking refreshes alerts, then replaces dialog state with its pop() result.
 */
package app.viewmodel2

class RefreshAlertLambda(private val viewModel: AccountViewModel2): () -> Unit {
    override fun invoke() {
        viewModel.refreshAlerts()

        viewModel.dialogState.value=viewModel.dialogState.value?.pop()

    }
}
