package app.converter

import ch.altetor.api.json.UserStats

/**
 * Reads back the counter columns of user_stats, which UserStatsDaoImpl stores as "first;second"
 * text. A NULL column gives null; a missing or non-numeric number reads as 0.
 */
class UserStatsCountersConverter {
    companion object {
        private fun parts(value: String): List<String> = value.split(";", limit = 2)

        /** "mention;reply", e.g. "3;1". */
        @JvmStatic
        fun toUnreadNotificationsCounters(value: String?): UserStats.UnreadNotificationsCounters? =
            value?.let { parts(it) }?.let {
                UserStats.UnreadNotificationsCounters(it[0].toIntOrNull() ?: 0, it.getOrNull(1)?.toIntOrNull() ?: 0)
            }

        /** "newsletterRegistrations;userPushNotifications", e.g. "2;0". */
        @JvmStatic
        fun toAlertsCounters(value: String?): UserStats.AlertsCounters? =
            value?.let { parts(it) }?.let {
                UserStats.AlertsCounters(it[0].toIntOrNull() ?: 0, it.getOrNull(1)?.toIntOrNull() ?: 0)
            }

        /** "hasCouponCode;text", e.g. "true;2 codes"; the text may itself hold ';'. */
        @JvmStatic
        fun toCouponCodeCounter(value: String?): UserStats.CouponCodeCounter? =
            value?.let { parts(it) }?.let {
                UserStats.CouponCodeCounter(it[0].toBoolean(), it.getOrNull(1) ?: "")
            }
    }
}
