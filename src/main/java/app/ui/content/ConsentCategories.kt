/*
 * Describes consent categories as a primary and optional secondary content item, a nested flag,
 * and two optional grouped lists of custom items.
 */
package app.ui.content

import app.ui.base.ContentItem

class ConsentCategories(
    val primary: ContentItem?,
    val secondary: ContentItem?,
    val nested: Boolean,
    val primaryItems: List<List<CustomItem>>?,
    val secondaryItems: List<List<CustomItem>>?,
) {
    /**
     * Shortcut for the single-category case: it sets secondary to null and nested to false, and
     * passes both item lists through unchanged.
     */
    constructor(
        primary: ContentItem?,
        primaryItems: List<List<CustomItem>>?,
        secondaryItems: List<List<CustomItem>>?
    ) : this(
        primary = primary,
        secondary = null,
        nested = false,
        primaryItems = primaryItems,
        secondaryItems = secondaryItems
    )
}
