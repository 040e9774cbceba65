package app.posts

class AddVoucherDialogStateJob(val state: AddVoucherDialogActions) {
  /**
   * Passes the query unchanged to onSubmit and returns its result.
   */
  suspend fun run(query: String) = state.onSubmit(query)
}
