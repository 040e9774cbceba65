/*
 * Holds FAQ list state and flattens each FAQ with its replies into one list, with replies after
 * their parent or, in reverse layout, before it. getPositions lists the row types: an optional
 * empty row, one entry row per flattened item, then an optional loading row.
 */
package app.listeners

import ch.altetor.api.json_api.Faq

data class FaqsDataSource(

    val faqs: List<Faq> = emptyList(),
    val showLoading: Boolean = false,
    val showEmptyView: Boolean = false,
    val isReverseLayout: Boolean = false,
) {

    private val flatFaqs = ArrayList<Faq>().apply {

        when(isReverseLayout) {

            true -> faqs.forEach { parent ->

                addAll(parent.replies.sortedWith(Faq.OlderComparator))
                add(parent)
            }

            else -> faqs.forEach { parent ->

                add(parent)
                addAll(parent.replies.sortedWith(Faq.RecentComparator))
            }
        }
    }

    private val flatSize = flatFaqs.size

    /**
     * With showEmptyView set, position 1 maps to flatFaqs[0]; with no entries, indexOf(2) is -1
     * and the result is null.
     */
    fun getItem(position: Int) = getPositions().indexOf(2).let { offset -> flatFaqs.getOrNull(position - offset) }

    // View types: 0 = empty view, 2 = faq entry, 1 = loading indicator
    private val positionsLazy = lazy {

        mutableListOf<Int>().apply {

            if(showEmptyView) { add(0) }

            addAll((1..flatSize).map { 2 })

            if(showLoading) { add(1) }
        }
    }

    fun getPositions() = positionsLazy.value
}
