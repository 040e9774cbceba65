package app.offer2

import androidx.activity.o_2
import androidx.compose.ui.platform.o0_2
import app.listeners.OfferDetailAdapter
import app.support2.ViewUtils
import camera.pipeline.DeferredTask
import ch.altetor.api.json_api.Offer
import ch.altetor.api.json_api.Opinion
import com.google.android.exoplayer2.s_2
import com.google.common.collect.p_2
import media.PlaybackSource
import moe.banana.jsonapi2.h_2
import zs.x_2

/**
 * Type 0 and every other type expect different argument types; the casts below throw
 * ClassCastException on a mismatch.
 */
class OfferUpdateTask(private val type:Int, private val first:Any?, private val second:Any?, private val third:Any?):Runnable{
    override fun run() {
        when(type){
            0 -> {
                val player=first as s_2
                val x=(second as p_2.a_2).e()
                player.c.n0(x,third as PlaybackSource.PeriodKey)
            }
            else -> {
                val original=first as Offer
                val adapter=second as OfferDetailAdapter
                val response=third as h_2
                val j: Opinion?=(response.E as Opinion?)
                // When response.E is null, opinions fall back to x_2.D.
                val opinions=j?.let { o0_2.t(it) } ?: x_2.D
                val extra=(response.E as Opinion?)?.opinionable_2 as? Offer
                // The original likesCount is kept unless the opinionable is an Offer.
                val replaced= original.copy(likesCount = extra?.likesCount ?: original.likesCount,
                    opinions = opinions)
                o_2.l(replaced,original)
                // The adapter update is posted through ViewUtils.mainHandler() rather than run
                // here.
                ViewUtils.mainHandler().post(DeferredTask(replaced,6, adapter))
            }
        }
    }
}
