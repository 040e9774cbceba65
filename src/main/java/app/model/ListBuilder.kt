/*
 * Flattens consent categories into one mixed list, keeping their order. Each category adds an
 * optional SectionHeader, then its services, then its status.
 */
package app.model

import app.actions.ConsentCategory

abstract class ListBuilder {

	companion object {
		fun flattenItems(categories: List<ConsentCategory>): ArrayList<Any> {
			val flatList = ArrayList<Any>()
			categories.forEach { category ->
				val label = category.label
				// Null, empty or whitespace-only labels add no header.
				if (label != null && label.isNotBlank()) {
					flatList.add(SectionHeader(label))
				}

				// Add services
				flatList.addAll(category.services)

				// Add status information if present
				category.status?.let { flatList.add(it) }
			}
			return flatList
		}
	}
}
