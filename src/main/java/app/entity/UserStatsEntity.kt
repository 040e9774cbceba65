package app.entity

import ch.altetor.api.json.UserStats

import java.io.Serializable

data class UserStatsEntity(
    val activeOrdersCounter: Int? = null,
    val bookmarkCounters: UserStats.BookmarkCounters? = null,
    val unreadNotificationsCounters: UserStats.UnreadNotificationsCounters? = null,
    val alertsCounters: UserStats.AlertsCounters? = null,
    val lastActiveOrder: Map<String, String>? = null,
    val lastCommentNotification: Map<String, String>? = null,
    val couponCodesCounter: UserStats.CouponCodeCounter? = null,
    val discountCounter: UserStats.DiscountsCounter? = null,
    val hasCashback: Boolean? = null,
) : Serializable {
    /**
     * Declared in the body rather than the constructor, so equals, hashCode, toString and copy
     * ignore it, and a copy starts again at 0.
     */
    var extraCount = 0
}
