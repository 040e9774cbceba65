/*
 * Orders purchases with active ones first, then non-Campaign kinds before Campaign, then the
 * newest purchase date first. It never returns 0, so ties resolve to -1.
 */
package app.models

import app.entity.PurchaseEntity
import ch.altetor.api.json.Purchase
import java.util.Comparator

class PurchaseComparator : Comparator<PurchaseEntity> {
    override fun compare(p1: PurchaseEntity?, p2: PurchaseEntity?): Int {
        return when {
            p1?.active == p2?.active -> {
                when {
                    p1?.kind != p2?.kind -> {
                        when {
                            p1?.kind == Purchase.Kind.Campaign -> 1
                            else -> -1
                        }
                    }
                    else -> when {
                        // Equal dates give -1, which keeps p1 first.
                        p1?.purchasedAt?.isBefore(p2?.purchasedAt) == true -> 1
                        else -> -1
                    }
                }
            }
            p1?.active == false -> 1
            else -> -1
        }
    }
}
