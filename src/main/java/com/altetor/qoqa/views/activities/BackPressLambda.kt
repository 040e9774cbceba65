/*
 * Zero-argument callback that forwards a toolbar back click to the activity's onBackPressed.
 */
package com.altetor.qoqa.views.activities

import kotlin.jvm.internal.Lambda

internal class BackPressLambda(
    private val activity: WebViewActivity
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        activity.onBackPressed()
    }
}
