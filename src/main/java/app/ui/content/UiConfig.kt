/*
 * Holds the top-level UI settings: required customization plus optional layer texts, consent
 * sections and theme.
 */
package app.ui.content

import app.core.Theme

class UiConfig(
    val customization: Customization,
    val layout: LayerTexts?,
    val consentLayer: ConsentSections?,
    val theme: Theme?,
)
