package app.util

import app.entity.UserStatsEntity
import ch.altetor.api.json.UserStats

/**
 * The stats as the user_stats table keeps them, field for field.
 */
fun UserStats.toUserStatsEntity() = UserStatsEntity(
    activeOrdersCounter, bookmarkCounters, unreadNotificationsCounters, alertsCounters, lastActiveOrder,
    lastCommentNotification, couponCodesCounter, discountCounter, hasCashback
)
