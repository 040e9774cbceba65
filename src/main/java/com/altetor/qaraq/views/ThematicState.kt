/*
 * Holds the display data for one thematic item, along with optional callbacks and a Compose
 * content slot. Every field defaults to null or false, so callers set only what they need and
 * copy() can change single fields.
 */
package com.altetor.qaraq.views

import androidx.compose.runtime.Composable
import java.io.Serializable

data class ThematicState(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val dateText: String? = null,
    val authorName: String? = null,
    val authorImageUrl: String? = null,
    val imageUrl: String? = null,
    val pushTopicId: String? = null,
    val websiteTrackingId: String? = null,
    val isSubscribedToPush: Boolean = false,
    val onSubscribedToPush: ((Boolean) -> Unit)? = null,
    val inDialog: Boolean = false,
    val isPreview: Boolean = false,
    val hide: Boolean = false,

    val onClick: (() -> Unit)? = null,
    val content: (@Composable () -> Unit)? = null,
) : Serializable
