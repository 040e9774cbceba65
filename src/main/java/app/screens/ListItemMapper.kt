/*
 * Produces list item keys by mapping the marketing card at an index through a key mapper.
 */
package app.screens

import com.altetor.qoqa.views.fragments.MarketingCardKeyMapper
import ch.altetor.api.json.MarketingCard

class ListItemMapper(val list: List<Any?>, val mapper: MarketingCardKeyMapper) : (Int) -> Any? {
    // used for keys
    override fun invoke(index: Int): Any? {
        val data = list[index]
        // The cast throws for null or non-MarketingCard entries, and an out-of-range index throws
        // too.
        return mapper.invoke(data as MarketingCard)
    }

}
