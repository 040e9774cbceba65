/*
 * Gives AttributeSelector one category together with its selection flags and attribute ids.
 */
package app.offer

import ch.altetor.api.json.ProductAttributeCategorie

/**
 * selected, soldOuts, clickables, actives and reserved hold positions in the category's attribute
 * list.
 */
data class AttributeSelectorState(
    val productAttributeCategorie: ProductAttributeCategorie,
    val selected: Int?,
    val soldOuts: List<Int>,
    val clickables: List<Int>,
    val actives: List<Int>,
    val reserved: List<Int>,
    val showAttributesPrice: Boolean,
    val attributesId: List<String>,
    val prices: List<String?>?,
)
