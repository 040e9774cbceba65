/*
 * Holds the three texts OfferSpaceTexts shows; any of them may be null.
 */
package app.offer3

data class OfferSpaceTextsState(
    val title: String?,
    val subtitle: String?,
    val price: String?,
)
