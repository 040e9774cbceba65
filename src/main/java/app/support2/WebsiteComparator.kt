/*
 * Orders websites by where their identifier appears in the stored shop order, breaks ties by
 * numeric id, and places null websites last.
 */
package app.support2

import app.models.AppPreferences
import ch.altetor.api.json.Website
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class WebsiteComparator : Comparator<Website?>, KoinComponent {
    private val identifierOrder = get<AppPreferences>().shopsOrders

    override fun compare(website1: Website?, website2: Website?): Int {
        val isSame = website1 == website2
        if (isSame) {
            return 0 // Objects are the same, or both are `null`
        }
        // Returning 1 when only the first website is null moves nulls after every non-null
        // website.
        if (website1 == null) {
            return 1
        }
        if (website2 == null) {
            return -1
        }

        // indexOf gives -1 for identifiers that are not in the list, so unlisted websites sort
        // ahead of listed ones: an unlisted website compared with one at index 0 yields -1.
        val index1 = identifierOrder.indexOf(website1.identifier)
        val index2 = identifierOrder.indexOf(website2.identifier)

        // Same position in the order: compare the numeric ids, unparsable ids count as 0
        if (index1 == index2) {
            var id1 = 0
            val strId1 = website1.id
            if (strId1 != null) {
                try {
                    id1 = strId1.toInt()
                } catch (exception: NumberFormatException) {
                }
            }

            var id2 = 0
            val strId2 = website2.id
            if (strId2 != null) {
                try {
                    id2 = strId2.toInt()
                } catch (exception: NumberFormatException) {
                }
            }

            // For example, ids 3 and 10 give -7, so the website with id 3 comes first.
            return id1 - id2
        }

        return index1 - index2
    }
}
