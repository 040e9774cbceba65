/*
 * Models the user statistics object read from JSON, mapping snake_case JSON keys to Kotlin
 * properties through Moshi adapters. Every property is nullable and defaults to null when its key
 * is missing, except hasCouponCode, which defaults to false. The nested data classes each hold one
 * group of counters or texts.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

@JsonClassAnnotation(generateAdapter = true)
data class UserStats(
    @JsonNameAnnotation(name = "active_orders_counter") val activeOrdersCounter: Int? = null,
    @JsonNameAnnotation(name = "bookmark_counters") val bookmarkCounters: BookmarkCounters? = null,
    @JsonNameAnnotation(name = "unread_notifications_counters") val unreadNotificationsCounters: UnreadNotificationsCounters? = null,
    @JsonNameAnnotation(name = "alerts_counters") val alertsCounters: AlertsCounters? = null,
    @JsonNameAnnotation(name = "last_active_order") val lastActiveOrder: Map<String, String>? = null,
    @JsonNameAnnotation(name = "last_comment_notification") val lastCommentNotification: Map<String, String>? = null,
    @JsonNameAnnotation(name = "coupon_code_counter") val couponCodesCounter: CouponCodeCounter? = null,
    @JsonNameAnnotation(name = "discounts_counter") val discountCounter: DiscountsCounter? = null,
    @JsonNameAnnotation(name = "has_cashback") val hasCashback: Boolean? = null,
) {
    @JsonClassAnnotation(generateAdapter = true)
    data class BookmarkCounters(@JsonNameAnnotation(name = "post") val post: Int? = null)

    @JsonClassAnnotation(generateAdapter = true)
    data class UnreadNotificationsCounters(
        @JsonNameAnnotation(name = "comment_mention") val commentMention: Int? = null,
        @JsonNameAnnotation(name = "comment_reply") val commentReply: Int? = null
    )

    @JsonClassAnnotation(generateAdapter = true)
    data class CouponCodeCounter(
        @JsonNameAnnotation(name = "has_coupon_code") val hasCouponCode: Boolean? = false,
        @JsonNameAnnotation(name = "unused_coupon_codes_text") val unusedCouponCodeText: String? = null
    )

    @JsonClassAnnotation(generateAdapter = true)
    data class AlertsCounters(
        @JsonNameAnnotation(name = "newsletter_registrations") val newsletterRegistrations: Int? = null,
        @JsonNameAnnotation(name = "user_push_notifications") val userPushNotifications: Int? = null
    ) {
        /**
         * A missing count counts as 0. For example, 2 registrations and a null push count give 2.
         * The total is computed on each read and is not a constructor property.
         */
        val total: Int
            get() = (newsletterRegistrations ?: 0) + (userPushNotifications ?: 0)
    }

    @JsonClassAnnotation(generateAdapter = true)
    data class DiscountsCounter(
        @JsonNameAnnotation(name = "unused_discounts_text") val unusedDiscountsText: String? = null
    )
}
