/*
 * Orders sushis so that those whose gauge step is not EMPTY come first, then one soldout-priority
 * sushi, then all the rest.
 */
package app.sushi

import ch.altetor.api.json.Sushi

class GaugeOrderComparator : Comparator<Sushi> {
    /**
     * Set by the first EMPTY soldout-priority sushi this instance ranks and kept for the
     * instance's life, so only that id gets rank 1.
     */
    private var soldOutId: String? = null

    override fun compare(sushi1: Sushi, sushi2: Sushi): Int {
        val priority1 = rank(sushi1)
        val priority2 = rank(sushi2)
        return priority1.compareTo(priority2)
    }


    private fun rank(sushi: Sushi): Int {
        return if (sushi.gaugeStep != Sushi.GaugeStep.EMPTY) {
            0  // Highest rank
        } else if (sushi.soldoutDisplayPriority == true) {
            if (soldOutId == null || soldOutId == sushi.id) {
                soldOutId = sushi.id
                1  // Second-highest rank
            } else {
                2  // Third-highest rank
            }
        } else {
            2  // Third-highest rank
        }
    }

}
