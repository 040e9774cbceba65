package app.interop

import app.entity.MarketingCardEntity
import ch.altetor.api.json.MarketingCard

/**
 * The stored row of a fetched marketing card, not dismissed.
 */
fun MarketingCard.toCardModel(): MarketingCardEntity {
    // A missing id becomes "0", so all cards without an id share that value.
    return MarketingCardEntity(id ?: "0", title, subtitle, redirectUrl, mediaType, mediaUrl, ratio, showSoundButton, stopAt, false, live)
}
