/*
 * Returns a copy of the comments state whose faqs are the given list.
 */
package app.listeners

import ch.altetor.api.json_api.Faq

class SetCommentsStateMapper(
    private val list: List<Faq>
) :
    ((FaqsDataSource) -> FaqsDataSource) {
    override fun invoke(
        it: FaqsDataSource
    ) = it.copy(faqs = list)
}
