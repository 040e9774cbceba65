/*
 * Describes a storage information button by its label, an optional URL and optional device storage
 * sections.
 */
package app.ui.content

data class PredefinedUIStorageInformationButtonInfo(
    val label: String,
    val url: String?,
    val deviceStorage: List<PredefinedUIDeviceStorageContent>?,
)
