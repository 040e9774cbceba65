/*
 * Immutable value bundling a required title with an optional drawable, model, subtitle, counter
 * and click callback.
 */
package app.ui.components

data class ButtonActionListState(

    val title: String,
    val drawable: Int? = null,
    val model: Any? = null,
    val subtitle: String? = null,
    val counter: Int? = null,
    val onClick: (() -> Unit)? = null,

)
