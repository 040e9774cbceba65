/*
 * Declares what a consent view must do: show options, details or a message, hide, toggle loading,
 * refresh, and report its texts, button style and visibility.
 */
package app.actions

import app.consent4.ImageSource
import app.options.LayerOptions
import app.ui.content.LayerTexts
import app.ui.content.SushiTrainViewModel

internal interface ConsentView {
    fun showOptions(options: LayerOptions)

    fun showDetails(details: SushiTrainViewModel)

    fun showMessage(message: String)

    fun hide()

    fun setLoading(isLoading: Boolean)

    fun refresh()

    fun getTexts(): LayerTexts

    fun getButtonStyle(): ImageSource?

    fun isVisible(): Boolean
}
