/*
 * Holds the display values and click callbacks that CardPost reads to render one post.
 */
package app.ui.components

import org.joda.time.DateTime

data class CardPostState(
    val imageUrl: String?,
    val title: String,
    val subtitle: String,
    val commentCount: Int?,
    val publishedOn: DateTime?,
    val tagText: String?,
    val onCommentClick: (() -> Unit)?,
    val onClick: () -> Unit,
)
