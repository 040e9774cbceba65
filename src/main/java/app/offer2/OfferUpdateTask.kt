package app.offer2

import androidx.activity.ResourceCopy
import app.listeners.OfferDetailAdapter
import app.support2.ViewUtils
import ch.altetor.api.json_api.Offer
import ch.altetor.api.json_api.Opinion
import moe.banana.jsonapi2.h_2

/**
 * Type 0 and every other type expect different argument types; the casts below throw
 * ClassCastException on a mismatch.
 */
class OfferUpdateTask(private val type:Int, private val first:Any?, private val second:Any?, private val third:Any?):Runnable{
    override fun run() {
        when(type){
            0 -> {
                // Type 0 was ExoPlayer's own media-period queue update, which the library posts
                // and runs itself; nothing in this app builds it.
            }
            else -> {
                val original=first as Offer
                val adapter=second as OfferDetailAdapter
                val response=third as h_2<*>
                val j: Opinion?=(response.get() as Opinion?)
                // When the document holds no opinion, opinions fall back to an empty list.
                val opinions=j?.let { listOf(it) } ?: emptyList()
                val extra=(response.get() as Opinion?)?.opinionable?.get(response) as? Offer
                // The original likesCount is kept unless the opinionable is an Offer.
                val replaced= original.copy(likesCount = extra?.likesCount ?: original.likesCount,
                    opinions = opinions)
                ResourceCopy.afterCopy(replaced,original)
                // The adapter update is posted through ViewUtils.mainHandler() rather than run
                // here: the adapter takes the new offer and rebinds its info row.
                ViewUtils.mainHandler().post { adapter.offer = replaced; adapter.notifyItemChanged(1) }
            }
        }
    }
}
