/*
 * Holds a user's counters, latest order and comment-notification maps as one serializable value,
 * with every constructor field nullable and null by default.
 */
package app.entity

import ch.altetor.api.json.UserStats

import java.io.Serializable

data class UserStatsEntity(
    @JvmField val activeOrdersCounter: Int? = null,
    @JvmField val bookmarkCounters: UserStats.BookmarkCounters? = null,
    @JvmField val unreadNotificationsCounters: UserStats.UnreadNotificationsCounters? = null,
    @JvmField val alertsCounters: UserStats.AlertsCounters? = null,
    @JvmField val lastActiveOrder: Map<String, String>? = null,
    @JvmField val lastCommentNotification: Map<String, String>? = null,
    @JvmField val couponCodesCounter: UserStats.CouponCodeCounter? = null,
    @JvmField val discountCounter: UserStats.DiscountsCounter? = null,
    @JvmField val hasCashback: Boolean? = null,
) : Serializable {
    /**
     * Declared in the class body, so equals, hashCode, toString and copy ignore it, and a copy
     * starts again at 0.
     */
    @JvmField var extraCount = 0
}
