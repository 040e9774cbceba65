/*
 * Forwards a selected discount id to the state's optional onSelect handler; a null id is logged as
 * an error and dropped.
 */
package app.posts

import logging.Logger

class DiscountIdListener(
    private val state: UserDiscountsListState,
) : (String?) -> Unit {
    override fun invoke(selectedId: String?) {
        if (selectedId == null) {
            Logger.error("selectedDiscountId should not be null")
        } else {
            // When onSelect is null the selection is ignored without logging.
            state.onSelect?.invoke(selectedId)
        }
    }
}
