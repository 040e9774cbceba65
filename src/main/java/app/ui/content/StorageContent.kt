/*
 * Pairs a device storage section title with its list of content strings.
 */
package app.ui.content

data class PredefinedUIDeviceStorageContent(
    val title: String,
    val content: List<String>,
)
