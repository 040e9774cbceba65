/*
 * Holds the fields of one push notification, read from and written to JSON by
 * NotificationDataJsonAdapter.
 */
package com.altetor.qoqa.service

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationData(
    val title: String?,
    val content: String?,
    val actionUrl: String?,
    val pushableId: String?,
    val pushableType: String?,
    val notificationId: Int,
    val imageUrl: String?,
)
