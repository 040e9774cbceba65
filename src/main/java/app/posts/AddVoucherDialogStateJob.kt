package app.posts

class AddVoucherDialogStateJob(val state: SecondLayerFactory) {
  /**
   * Passes the query unchanged to onAddVoucher and returns its result.
   */
  suspend fun run(query: String) = state.onAddVoucher(query)
}
