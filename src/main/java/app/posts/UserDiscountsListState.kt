/*
 * Data class grouping the discounts, a loading flag, select and add callbacks, and section flags.
 */
package app.posts

import ch.altetor.api.json.UserDiscount

data class UserDiscountsListState(
    val discounts: List<UserDiscount>?,
    val loading: Boolean?,
    val onSelect: ((code: String) -> Unit)?,
    val onAdd: () -> Unit,
    val showPromo: Boolean,
    val showVoucher: Boolean,
)
