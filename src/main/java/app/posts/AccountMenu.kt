/*
 * Builds account-menu rows as Compose functions. Each one renders a single FieldSection from a
 * ButtonActionListState that holds a string-resource title, an icon and a click callback. The
 * methods share no state except defaultText and do not call one another, so a caller composes
 * whichever rows it needs in any order. Rows that take an optional UserStatsEntity derive extra
 * content from it: alerts, bookmarks and orders build a subtitle from a count, vouchers and
 * discounts show ready-made text, and comments pass a raw number as the row's counter.
 */
package app.posts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.entity.UserStatsEntity
import app.ui.components.ButtonActionListState
import app.ui.components.FieldSection
import ch.alpsoft.qoqa.ui.R

/**
 * defaultText is the subtitle fallback for the alerts, bookmarks and orders rows whenever the
 * stats or their counter are null; the other rows never read it.
 */
public final class AccountMenu(public final val defaultText: String) {
    /**
     * Rows without stats only bind a title, an icon and the callback. remember(onClick) keeps one
     * wrapping lambda across recompositions and builds a new one only when a different onClick
     * instance is passed.
     */
    @Composable
    public final fun addressesItem(onClick: () -> Unit) {
        FieldSection(
            ButtonActionListState(
                title = stringResource(R.string.title_my_addresses),
                drawable = R.drawable.address_home_active,
                onClick = remember(onClick) { { onClick() } }
            )
        )
    }

    @Composable
    public final fun alertsItem(userStats: UserStatsEntity? = null, onClick: () -> Unit) {
        // Resources are read from the composition's context because getQuantityString has no
        // Compose counterpart like stringResource.
        val resources = LocalContext.current.resources
        // Either link of the safe-call chain being null makes total null, which sends the subtitle
        // to defaultText.
        val total = userStats?.alertsCounters?.total
        // Without any counter the item shows defaultText.
        val customTitle = total?.let {
            // Zero gets its own string because Android chooses plural forms by language rules, and
            // in English zero selects the "other" form rather than a dedicated zero wording.
            if (it == 0) {
                stringResource(R.string.account_zero_alerts_text)
            } else {
                // The count is passed twice: once to choose the plural form and once as the format
                // argument. For example, total = 3 selects the "other" form of
                // account_alerts_text, formatted with 3.
                resources.getQuantityString(
                    R.plurals.account_alerts_text,
                    it,
                    it
                )
            }
        } ?: defaultText
        // Title and subtitle differ here: the title is the fixed item name, and the subtitle
        // carries the derived count text.
        FieldSection(
            ButtonActionListState(
                title = stringResource(R.string.account_item_alerts),
                drawable = R.drawable.bell,
                subtitle = customTitle,
                onClick = remember(onClick) { { onClick() } }
            )
        )
    }

    @Composable
    public final fun bookmarksItem(userStats: UserStatsEntity? = null, onClick: () -> Unit) {
        val resources = LocalContext.current.resources
        // Only the post count of bookmarkCounters drives this subtitle; other fields of that
        // counter object are not read.
        val post = userStats?.bookmarkCounters?.post
        // Without any counter the item shows defaultText.
        val customTitle = post?.let {
            // Same three-way choice as alertsItem: null gives defaultText, 0 gives the zero
            // string, and any other value gives the plural. For example, post = 1 picks the "one"
            // form in English.
            if (it == 0) {
                stringResource(R.string.account_zero_bookmarks_text)
            } else {
                resources.getQuantityString(
                    R.plurals.account_bookmarks_text,
                    it,
                    it
                )
            }
        } ?: defaultText
        FieldSection(
            ButtonActionListState(
                title = stringResource(R.string.account_item_favorites),
                drawable = R.drawable.bookmark_alt_active,
                subtitle = customTitle,
                onClick = remember(onClick) { { onClick() } }
            )
        )
    }

    @Composable
    public final fun cashbackItem(onClick: () -> Unit) {
        FieldSection(
            ButtonActionListState(
                title = stringResource(R.string.account_item_cashback),
                drawable = R.drawable.ic_cashback_active,
                onClick = remember(onClick) { { onClick() } }
            )
        )
    }

    @Composable
    public final fun commentsItem(userStats: UserStatsEntity? = null, onClick: () -> Unit) {
        // The mention count is handed to the row unchanged as its counter, including null, with no
        // zero or plural handling here.
        val commentMention = userStats?.unreadNotificationsCounters?.commentMention
        FieldSection(
            ButtonActionListState(
                title = stringResource(R.string.account_item_comments),
                drawable = R.drawable.bubbles,
                counter = commentMention,
                onClick = remember(onClick) { { onClick() } }
            )
        )
    }

    @Composable
    public final fun voucherItem(userStats: UserStatsEntity? = null, onClick: () -> Unit) {
        // The subtitle is text already prepared in the stats. When it is missing, the fallback is
        // an empty string rather than defaultText.
        val customTitle = userStats?.couponCodesCounter?.unusedCouponCodeText ?: ""
        FieldSection(
            ButtonActionListState(
                title = stringResource(R.string.account_item_voucher),
                drawable = R.drawable.package_voucher_ready_negative,
                subtitle = customTitle,
                onClick = remember(onClick) { { onClick() } }
            )
        )
    }

    @Composable
    public final fun darkThemeItem(onClick: () -> Unit) {
        FieldSection(
            ButtonActionListState(
                title = stringResource(R.string.list_item_dark_theme),
                drawable = R.drawable.ic_nightshift,
                onClick = remember(onClick) { { onClick() } }
            )
        )
    }

    @Composable
    public final fun deleteAccountItem(onClick: () -> Unit) {
        FieldSection(
            ButtonActionListState(
                title = stringResource(R.string.list_item_delete_my_account),
                drawable = R.drawable.ic_bin,
                onClick = remember(onClick) { { onClick() } }
            )
        )
    }

    @Composable
    public final fun discountsItem(userStats: UserStatsEntity? = null, onClick: () -> Unit) {
        // Like voucherItem, this row uses preformatted discount text with an empty-string fallback
        // and reuses the same voucher icon.
        val customTitle = userStats?.discountCounter?.unusedDiscountsText ?: ""
        FieldSection(
            ButtonActionListState(
                title = stringResource(R.string.account_item_discounts),
                drawable = R.drawable.package_voucher_ready_negative,
                subtitle = customTitle,
                onClick = remember(onClick) { { onClick() } }
            )
        )
    }

    @Composable
    public final fun languageItem(onClick: () -> Unit) {
        FieldSection(
            ButtonActionListState(
                title = stringResource(R.string.list_item_langage_app),
                drawable = R.drawable.ic_language_active,
                onClick = remember(onClick) { { onClick() } }
            )
        )
    }

    @Composable
    public final fun ordersItem(userStats: UserStatsEntity? = null, onClick: () -> Unit) {
        val resources = LocalContext.current.resources
        // activeOrdersCounter is read directly from the stats rather than through a nested counter
        // object, so only a null userStats or a null field falls back.
        val ordersCount = userStats?.activeOrdersCounter
        // Without any counter the item shows defaultText.
        val customTitle = ordersCount?.let {
            // For example, ordersCount = 0 gives account_zero_orders_text, ordersCount = 5 gives
            // the "other" plural formatted with 5, and ordersCount = null gives defaultText.
            if (it == 0) {
                stringResource(R.string.account_zero_orders_text)
            } else {
                resources.getQuantityString(
                    R.plurals.account_orders_text,
                    it,
                    it
                )
            }
        } ?: defaultText
        FieldSection(
            ButtonActionListState(
                title = stringResource(R.string.account_item_command),
                drawable = R.drawable.order_active,
                subtitle = customTitle,
                onClick = remember(onClick) { { onClick() } }
            )
        )
    }

    @Composable
    public final fun cardItem(onClick: () -> Unit) {
        // Like the remaining rows below, this one has no stats-based content, only its fixed
        // title, icon and callback.
        FieldSection(
            ButtonActionListState(
                title = stringResource(R.string.account_item_card),
                drawable = R.drawable.cards_active,
                onClick = remember(onClick) { { onClick() } }
            )
        )
    }

    @Composable
    public final fun piqassoItem(onClick: () -> Unit) {
        FieldSection(
            ButtonActionListState(
                title = stringResource(R.string.account_item_piqasso),
                drawable = R.drawable.piqasso_active,
                onClick = remember(onClick) { { onClick() } }
            )
        )
    }

    @Composable
    public final fun privacySettingsItem(onClick: () -> Unit) {
        FieldSection(
            ButtonActionListState(
                title = stringResource(R.string.list_item_privacy_settings),
                drawable = R.drawable.ic_checked_circled,
                onClick = remember(onClick) { { onClick() } }
            )
        )
    }

    @Composable
    public final fun profileItem(onClick: () -> Unit) {
        FieldSection(
            ButtonActionListState(
                title = stringResource(R.string.account_item_profile),
                drawable = R.drawable.profile_active,
                onClick = remember(onClick) { { onClick() } }
            )
        )
    }

    @Composable
    public final fun couponCodeItem(onClick: () -> Unit) {
        FieldSection(
            ButtonActionListState(
                title = stringResource(R.string.couponcode_validation_title),
                drawable = R.drawable.ic_qr_code,
                onClick = remember(onClick) { { onClick() } }
            )
        )
    }

    @Composable
    public final fun websiteOrderItem(onClick: () -> Unit) {
        // The last row follows the same shape; adding a new row means pairing a string resource
        // and a drawable with the caller's onClick.
        FieldSection(
            ButtonActionListState(
                title = stringResource(R.string.list_item_website_order),
                drawable = R.drawable.wall_active,
                onClick = remember(onClick) { { onClick() } }
            )
        )
    }
}
