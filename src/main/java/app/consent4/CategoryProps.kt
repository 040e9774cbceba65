/*
 * Pairs a consent category with its checked flag and the services listed under it.
 */
package app.consent4

import app.ui.content.Service as UsercentricsService
import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory

data class CategoryProps(
    val category: UsercentricsCategory,
    val checked: Boolean,
    val services: List<UsercentricsService>,
)
