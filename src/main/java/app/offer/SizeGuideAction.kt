/*
 * Opens the offer space's size guide URL with the given context; does nothing without one.
 */
package app.offer

import android.content.Context
import app.support2.ViewUtils
import ch.altetor.api.json.OfferSpace

class SizeGuideAction(
    private val offerSpace: OfferSpace,
    private val context: Context
) : () -> Unit {
    override fun invoke() { offerSpace.sizeGuideUrl?.let { ViewUtils.openUrl(context, it) } }
}
