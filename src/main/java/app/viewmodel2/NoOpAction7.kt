/*
 * Shared action that does nothing, for places that require a callback value.
 */
package app.viewmodel2

public val NoOpAction7: () -> Unit = { /* no-op */ }
