/*
 * Converts an epoch-millisecond end time to whole seconds from now, truncating toward zero.
 */
package com.altetor.qoqa.views.view

import org.joda.time.DateTime

object ToSecondsRemaining : (Long) -> Long {

    override fun invoke(millisToEnd: Long): Long {
        return (millisToEnd - DateTime().millis) / 1000
    }
}
