/*
 * Draws one product attribute category as a row, list or image grid, picked by the category's
 * type, and turns a tap into a callback that carries the attribute's id. Each attribute's
 * selected, sold-out, clickable, active and reserved flags are looked up in the state by the
 * attribute's position in the category's list. The state's lists and attributesId must therefore
 * line up with that list. SizeGuideRow wraps this composable and maps the id back to its position.
 */
package app.offer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import app.attribute.AttributeList
import app.attribute.HybridAttribute
import app.imageattributes.ImageAttributesState
import app.imageattributes.renderList

import attributes.renderAttributes

import ch.altetor.api.json.ProductAttributeCategorie

import logging.Logger

import media.MediaUrlsHelper

import ui.attributes.showAttributes
import ui.text.TextAttribute

/**
 * This Composable supports only one selected item NOT the multiple selected items in a single category (header).
 * It supposed only one click field at a time.
 *
 * @param state the attributes of the item.
 * @param onSelect callback function on select.
 */
@Composable
fun AttributeSelector(
    state: AttributeSelectorState,
    onSelect: (String) -> Unit = {}
) {
    // Every per-attribute flag below is keyed by the attribute's position, and attributesId is
    // read at each position too. It needs at least as many entries as the category has attributes.
    val productAttributeCategorie = state.productAttributeCategorie
    val attributes = state.attributesId
    // A null value matches no position, so no attribute shows as selected; selected = 2 marks the
    // third attribute.
    val selected = state.selected
    val soldOuts = state.soldOuts
    val clickables = state.clickables
    val actives = state.actives
    // A category whose type has no branch here draws nothing and is only logged.
    when (productAttributeCategorie.type) {
        // Small text never shows a price, because subtitle is null and the price flag is forced
        // off whatever the state holds. With attributesId = [a, b, c], tapping the second entry
        // calls onSelect(b).
        ProductAttributeCategorie.Type.SMALL_TEXT -> productAttributeCategorie.attributes
            .mapIndexed { index, attribute ->
                TextAttribute(
                    title = attribute.name ?: "",
                    subtitle = null,
                    showAttributesPrice = false,
                    onSelect = { state.attributesId[index].let(onSelect) },
                    selected = index == selected,
                    soldOut = soldOuts.contains(index),
                    clickable = clickables.contains(index),
                    active = actives.contains(index),
                    reserved = state.reserved.contains(index),
                    attributeId = attributes[index],
                )
            }.let { showAttributes(it) }
        // Large text uses monetizedPrice as its subtitle, and the state's flag decides whether
        // that price is shown.
        ProductAttributeCategorie.Type.LARGE_TEXT -> productAttributeCategorie.attributes
            .mapIndexed { index, attribute ->
                TextAttribute(
                    title = attribute.name ?: "",
                    subtitle = attribute.monetizedPrice,
                    showAttributesPrice = state.showAttributesPrice,
                    onSelect = { state.attributesId[index].let(onSelect) },
                    selected = index == selected,
                    soldOut = soldOuts.contains(index),
                    clickable = clickables.contains(index),
                    active = actives.contains(index),
                    reserved = state.reserved.contains(index),
                    attributeId = attributes[index],
                )
            }.let { renderAttributes(it) }
        ProductAttributeCategorie.Type.SMALL_IMAGE_AND_TEXT -> {
            // forceListView is nullable, so only an explicit true picks the list; null or false
            // fall through to the image grid.
            if (productAttributeCategorie.forceListView == true) {
                // Each image path is resolved through a new MediaUrlsHelper, and an attribute
                // without an image gets an empty string.
                productAttributeCategorie.attributes.mapIndexed { index, attribute ->
                    HybridAttribute(
                        text = attribute.name ?: "",
                        data = attribute.image?.let { MediaUrlsHelper().resolve(it, null) } ?: "",
                        subtitle = attribute.monetizedPrice,
                        showAttributesPrice = state.showAttributesPrice,
                        onSelect = { state.attributesId[index].let(onSelect) },
                        selected = index == selected,
                        soldOut = soldOuts.contains(index),
                        clickable = clickables.contains(index),
                        active = actives.contains(index),
                        reserved = state.reserved.contains(index),
                        attributeId = attributes[index],
                    )
                }.let { AttributeList(it) }
            } else {
                // remember, keyed on onSelect, keeps the same lambda across recompositions until a
                // different onSelect is passed in.
                productAttributeCategorie.attributes.mapIndexed { index, attribute ->
                    ImageAttributesState.ImageAttribute(
                        data = attribute.image?.let { MediaUrlsHelper().resolve(it, null) } ?: "",
                        title = attribute.name ?: "",
                        subtitle = attribute.monetizedPrice,
                        showSubtitle = state.showAttributesPrice,
                        // Forwards the clicked id itself rather than the id at this index
                        onSelect = remember<(String) -> Unit>(onSelect) { { onSelect(it) } },
                        selected = index == selected,
                        soldOut = soldOuts.contains(index),
                        clickable = clickables.contains(index),
                        active = actives.contains(index),
                        reserved = state.reserved.contains(index),
                        attributeId = attributes[index],
                    )
                }.let(::ImageAttributesState).renderList()
            }
        }
        else -> Logger.log("Unknown type: ${productAttributeCategorie.type}")
    }
}

/** A category's attributes as OfferSelector draws them: reports the position of the chosen attribute's id. */
@Composable
fun SizeGuideRow(state: AttributeSelectorState, onSelectIndex: (Int) -> Unit) =
    AttributeSelector(state) { id -> onSelectIndex(state.attributesId.indexOf(id)) }
