/*
 * A ContentItem that passes its label up and adds a custom type and button style.
 */
package app.ui.content

import app.ui.base.ContentItem

class CustomItem(
    label: String,
    val type: CustomType,
    val customization: ButtonStyle,
) : ContentItem(label)
