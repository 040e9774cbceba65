/*
 * Holds a tag's text and an optional select callback, which is null by default.
 */
package app.ui.components

public data class TagState(val text: String, val onSelect: (() -> Unit)? = null)
