/*
 * Runs a gesture loop for a full-screen gallery image that turns multi-pointer events into scale,
 * pan offsets and rotation kept in shared state holders. The outer lambda hands a Launcher to
 * q1.g0_2.b, the Launcher hands a Collector to scope.S, and each level passes the same seven
 * values forward. The Collector reads one event per pass and updates scale first, then offsets and
 * rotation from the new scale, and finally limits the horizontal offset against the animated scale
 * and width. It also sets state.scrollEnabled, which ends up true only while the scale is at most
 * 1 or the offset is at or past a horizontal edge.
 */
package app.ui.components

class GalleryZoomCoroutine(
    val state: FullScreenGalleryState,
    val width: Float,
    val animatedScale: d2.a3_2<Float>,
    val scale: d2.k1<Float>,
    val offsetX: d2.k1<Float>,
    val offsetY: d2.k1<Float>,
    val rotation: d2.k1<Float>
) : suspend (f3.x_2) -> Unit {

    override suspend fun invoke(scope: f3.x_2) {
        q1.g0_2.b(scope, Launcher(state, width, animatedScale, scale, offsetX, offsetY, rotation))
    }

    class Launcher(
        val state: FullScreenGalleryState,
        val width: Float,
        val animatedScale: d2.a3_2<Float>,
        val scale: d2.k1<Float>,
        val offsetX: d2.k1<Float>,
        val offsetY: d2.k1<Float>,
        val rotation: d2.k1<Float>
    ) : suspend (f3.x_2) -> Unit {

        override suspend fun invoke(scope: f3.x_2) {
            scope.S(Collector(state, width, animatedScale, scale, offsetX, offsetY, rotation))
        }

        class Collector(
            val state: FullScreenGalleryState,
            val width: Float,
            val animatedScale: d2.a3_2<Float>,
            val scale: d2.k1<Float>,
            val offsetX: d2.k1<Float>,
            val offsetY: d2.k1<Float>,
            val rotation: d2.k1<Float>
        ) : suspend (f3.c_2) -> Unit {

            override suspend fun invoke(scope: f3.c_2) {
                q1.a1_2.b(scope, true)
                // The loop keeps consuming events until no change in the latest event has its d
                // flag set.
                do {
                    val event: f3.l_2 = a2.d1_2.a(scope)
                    val zoomCurrent = androidx.activity.o_2.o(event, true)
                    val zoomPrevious = androidx.activity.o_2.o(event, false)
                    // Zoom is the ratio zoomCurrent / zoomPrevious, or 1 when either is zero so
                    // the scale stays unchanged; for example 150 over 100 gives 1.5.
                    val zoom = if (zoomCurrent != 0.0f && zoomPrevious != 0.0f) zoomCurrent / zoomPrevious else 1.0f
                    scale.value = GalleryZoom.Values.floatOf(scale) * zoom
                    val centroid = androidx.activity.o_2.n(event, true)
                    // When the current centroid compares equal to t2.c_2.d, pan is t2.c_2.b;
                    // otherwise it is derived from the current and previous centroids.
                    val pan = if (t2.c_2.c(centroid, t2.c_2.d)) {
                        t2.c_2.b
                    } else {
                        t2.c_2.h(centroid, androidx.activity.o_2.n(event, false))
                    }
                    val currentScale = GalleryZoom.Values.floatOf(scale)
                    val changes = event.a
                    // At or below scale 1 the image snaps back: scale 1.2 times a zoom of 0.8
                    // gives 0.96, which resets scale to 1, clears both offsets and re-enables
                    // scrolling.
                    if (currentScale <= 1.0f) {
                        offsetX.value = 0.0f
                        offsetY.value = 0.0f
                        scale.value = 1.0f
                        state.scrollEnabled.value = true
                    } else {
                        offsetX.value = t2.c_2.e(pan) + offsetX.value
                        offsetY.value = t2.c_2.f(pan) + offsetY.value
                        // Rotation changes only on events whose zoom grows, and only from pointers
                        // with both g and d set; fewer than two such pointers leave it as it was.
                        if (zoom > 1.0f) {
                            state.scrollEnabled.value = false
                            val rotationBefore = rotation.value
                            var pressedCount = 0
                            for (i in 0 until changes.size) {
                                val change = changes[i]
                                pressedCount += if (change.g && change.d) 1 else 0
                            }
                            val rotationDelta: Float
                            if (pressedCount >= 2) {
                                val centroidCurrent = androidx.activity.o_2.n(event, true)
                                val centroidPrevious = androidx.activity.o_2.n(event, false)
                                var weightSum = 0.0f
                                var weightedAngle = 0.0f
                                // Angle change of each pressed pointer around the centroid, weighted by its distance
                                for (i in 0 until changes.size) {
                                    val change = changes[i]
                                    if (change.d && change.g) {
                                        val previousOffset = t2.c_2.h(change.f, centroidPrevious)
                                        val currentOffset = t2.c_2.h(change.c, centroidCurrent)
                                        val previousAngle = androidx.activity.o_2.k(previousOffset)
                                        var angleDelta = androidx.activity.o_2.k(currentOffset) - previousAngle
                                        val weight = t2.c_2.d(t2.c_2.i(currentOffset, previousOffset)) / 2.0f
                                        // Wraps the difference into -180..180 so crossing the ±180
                                        // boundary counts as a small turn, e.g. 170 to -170 gives
                                        // -340, corrected to 20.
                                        if (angleDelta > 180.0f) {
                                            angleDelta -= 360.0f
                                        } else if (angleDelta < -180.0f) {
                                            angleDelta += 360.0f
                                        }
                                        weightSum += weight
                                        weightedAngle = angleDelta * weight + weightedAngle
                                    }
                                }
                                // A zero total weight yields no rotation instead of a division by
                                // zero.
                                rotationDelta = if (weightSum != 0.0f) weightedAngle / weightSum else 0.0f
                            } else {
                                rotationDelta = 0.0f
                            }
                            rotation.value = rotationBefore + rotationDelta
                        }
                        // The allowed horizontal travel comes from the animated scale, not the raw
                        // scale: width 400 at scale 1.5 gives 200, so an offset beyond ±100 makes
                        // gapNeeded negative.
                        val gapHorizontal = animatedScale.value * width - width
                        val gapNeeded = gapHorizontal - Math.abs(offsetX.value) * 2
                        // This overrides the false set in the rotation branch, so scrolling stays
                        // on whenever the offset reaches or passes an edge.
                        state.scrollEnabled.value = gapNeeded <= 0f
                        // Past the edge, offsetX is pinned to half the travel with its sign kept
                        // (120 becomes 100 in the example above), and when pan has a horizontal
                        // part, the vertical part added earlier in this pass is taken back out.
                        if (gapNeeded < 0f) {
                            offsetX.value = Math.copySign(gapHorizontal / 2.0f, offsetX.value)
                            if (t2.c_2.e(pan) != 0.0f) {
                                offsetY.value = offsetY.value - t2.c_2.f(pan)
                            }
                        }
                    }
                } while (changes.any { it.d })
            }
        }
    }
}
