/*
 * Click handler for a universe anchor on the home screen. It gives haptic feedback, starts a
 * scroll to the universe in the given scope and, when a tracking id exists, logs an analytics
 * event.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.ui.platform.ComposeView
import app.deeplink.AnalyticsTracker
import ch.altetor.api.json.Universe
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.lazy.LazyListState

class UniverseClickLambda(
    private val view: ComposeView,
    private val scope: CoroutineScope,
    private val universe: Universe,
    private val scrollState: LazyListState,
    private val anchorRef: Ref.IntRef,
    private val headerOffset: Int,
    private val universeIdState: MutableState<String?>,
    private val scrollOffsetState: MutableState<Int>,
    private val fragment: HomeFragment
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        view.performHapticFeedback(1)
        // The scroll is launched without waiting for it, so the event below is tracked before the
        // scroll finishes.
        scope.launch {
            updateUniverseId(universe, scrollState, anchorRef, headerOffset, universeIdState, scrollOffsetState)
        }
        val trackingId = universe.websiteTrackingId
        // A universe with a null websiteTrackingId produces no event.
        if (trackingId != null) {
            fragment.analyticsTracker.trackEvent(
                AnalyticsTracker.EventName.UNIVERSE_ANCHOR_CLICKED,
                AnalyticsTracker.EventParams(Pair(AnalyticsTracker.ParamName.ANCHOR_SHOP_CLICKED, trackingId))
            )
        }
    }
}
