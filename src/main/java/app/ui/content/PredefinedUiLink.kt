/*
 * Fixed javascript: URLs for UI actions; accept and deny also call closeCMP once their consent
 * call resolves.
 */
package app.ui.content

internal enum class PredefinedUiLink(val url: String) {
    ACCEPT_ALL_LINK("javascript:UC_UI.acceptAllConsents().then(UC_UI.closeCMP);"),
    DENY_ALL_LINK("javascript:UC_UI.denyAllConsents().then(UC_UI.closeCMP);"),
    SHOW_SECOND_LAYER("javascript:UC_UI.showSecondLayer()");

    internal companion object
}
