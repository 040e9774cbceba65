/*
 * Carries an enabled flag and a no-argument confirm callback for a toggle alert.
 */
package app.posts

class AlertState(val enabled: Boolean, val onConfirm: () -> Unit)
