/*
 * Clamps a remaining-seconds count so negative values become zero.
 */
package com.altetor.qoqa.views.view

import kotlin.math.max

object ClampToZeroSeconds : (Long) -> Long {

    override fun invoke(remainingSeconds: Long): Long {
        return max(remainingSeconds, 0L)
    }
}
