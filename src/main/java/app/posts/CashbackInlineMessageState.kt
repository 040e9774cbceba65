/*
 * Pairs an optional card title with the cashback that ShowCashbackInlineMessage renders.
 */
package app.posts

import ch.altetor.api.json.Cashback

data class CashbackInlineMessageState(
    val title: String?,
    val cashback: Cashback
)
