package app.posts

import androidx.lifecycle.Lifecycle

/**
 * What a marketing card shows: kind 2 plays mediaUrl as a video, any other kind draws it as a
 * still image (PlayerContent picks by type). The card's close button calls onDismissClick; null
 * hides it.
 */
data class MarketingCardState(
    val title: String? = null,
    val subtitle: String? = null,
    val kind: Int = 1,
    val mediaUrl: String = "",
    val ratio: Float? = null,
    val thawedMediaUrl: String? = null,
    val onDismissClick: (() -> Unit)? = null,
    val onClick: (() -> Unit)? = null,
    val lifecycle: Lifecycle? = null,
) {
    enum class Type { IMAGE, VIDEO }

    val type: Type get() = if (kind == 2) Type.VIDEO else Type.IMAGE
    val imageModel: String get() = mediaUrl
    val onClose: (() -> Unit)? get() = onDismissClick
}
