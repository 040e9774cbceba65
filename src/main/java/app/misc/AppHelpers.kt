package app.misc

import android.database.Cursor
import android.graphics.Bitmap
import android.os.Build
import android.util.Base64
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.s1_2
import androidx.lifecycle.h_2
import androidx.lifecycle.k0_2
import androidx.lifecycle.o_2
import androidx.lifecycle.p_2
import cache.BitmapCache
import cache.ImageRequestHandler
import app.core.ResultCallback
import collection.MutableVector
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.ea_2
import common.StatusExceptions
import common.compositeOver
import common.luminance
import common.resources
import coroutines.EmptyContext
import emphasis.AlphaLevels
import factories.SecondLayerFactory
import flags.ErrorMessageEvent
import gestures.Orientation
import graphics.Color2
import graphics.Shape
import injection.MainLooperHolder
import injection.MapperSource3
import java.net.URL
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.f_2
import kotlinx.coroutines.flow.p0_2
import layers.graphicsLayer
import material.ColorSchemeProvider
import material.DefaultThresholds
import material.PushTopicSubscriptionDao
import material.SwipeResistance
import material.SwipeableDefaults
import material.SwipeableElement
import material.SwipeableState
import nodes.VectorOwner
import providers.CheckoutTracker
import providers.ProviderImpl
import sdk.AppState
import tasks.CompletionSource
import ui.UiModifier
import ui.composed

class AppHelpers() : ErrorMessageEvent, MainLooperHolder, ResultCallback, BitmapCache {

    override fun createProvider(container: MapperSource3): Any {
        return ProviderImpl(
            container.get(CheckoutTracker::class.java),
            container.get(SecondLayerFactory::class.java)
        )
    }

    override fun createHandler(target: ImageRequestHandler.Request): ImageRequestHandler.Result? {
        return null
    }

    override fun onImageLoaded(target: ImageRequestHandler.Request, bitmap: Bitmap, extras: Map<String, Any?>?, size: Int) {
        /* Left empty intentionally */
    }

    override fun onStatusChanged(level: Int) {
        /* Left empty intentionally */
    }

    override fun onReset() {
        /* Left empty intentionally */
    }

    override fun loadSettings(): Any {
        return ea_2.E.a().C()
    }
    companion object {

        /**
         * Finds the anchor a swipe settles on.
         *
         * The closest anchors below and above [currentOffset] are looked up first. With two
         * candidates, a high enough [velocity] picks the one in the swipe direction; otherwise
         * [thresholds] gives the offset at which the upper or lower anchor is chosen.
         *
         * @param currentOffset Current swipe offset
         * @param currentAnchor Anchor the swipe started from, returned when no anchor is found
         * @param anchors Available anchor points
         * @param thresholds Threshold offset between two anchors
         * @param velocity Current swipe velocity
         * @param velocityThreshold Minimum velocity to move to the next anchor
         * @return Target anchor position
         */
        fun findTargetAnchor(
            currentOffset: Float,
            currentAnchor: Float,
            anchors: Set<Float>,
            thresholds: (Float, Float) -> Float,
            velocity: Float,
            velocityThreshold: Float,
        ): Float {
            // Closest anchors below and above the current offset
            val lowerAnchor = anchors
                .filter { it <= currentOffset + 0.001 }
                .maxOrNull()
            // The 0.001 tolerance lets an offset on an anchor count as both bounds, e.g. offset
            // 99.9995 with anchor 100 gives lower = upper = 100.
            val upperAnchor = anchors
                .filter { it >= currentOffset - 0.001 }
                .minOrNull()
            // Equal bounds collapse to one anchor, which is returned without any velocity or
            // threshold check.
            val bounds: List<Float> = when {
                lowerAnchor == null -> listOfNotNull(upperAnchor)
                upperAnchor == null -> listOf(lowerAnchor)
                lowerAnchor == upperAnchor -> listOf(lowerAnchor)
                else -> listOf(lowerAnchor, upperAnchor)
            }

            return when (bounds.size) {
                // Without any anchors the swipe stays on its starting anchor.
                0 -> currentAnchor
                1 -> bounds[0]
                else -> {
                    val lower = bounds[0]
                    val upper = bounds[1]
                    // Direction comes from the offset relative to the start anchor, not from the
                    // velocity sign. A fast enough swipe picks the anchor ahead of it. Otherwise
                    // thresholds(from, to) gives the crossover offset, with the arguments swapped
                    // for backward swipes. For example, anchors 0 and 100 with a threshold of 50
                    // settle on 100 from offset 60.
                    if (currentAnchor <= currentOffset) {
                        // Forward swipe
                        if (velocity >= velocityThreshold) {
                            upper
                        } else if (currentOffset < thresholds(lower, upper)) lower else upper
                    } else {
                        // Backward swipe
                        if (velocity <= -velocityThreshold) {
                            lower
                        } else if (currentOffset > thresholds(upper, lower)) upper else lower
                    }
                }
            }
        }

        fun <T> findKeyByValue(value: T, map: Map<Float, T>): Float? {
            // Picks the first match in map iteration order, or null when no value matches.
            return map.entries.find { it.value == value }?.key
        }

        /**
         * Maps each element of [src] to a new value via [block], reusing existing
         * items in [dst] to reduce allocations, then trims [dst] to match [src]'s
         * size.
         */
        inline fun <R> mapVectorElements(
            src: VectorOwner,
            dst: MutableVector<R>,
            crossinline block: (VectorOwner) -> R,
        ) {
            val vs = src.childVector()
            val sz = vs.size
            // Existing slots are overwritten in place, and only the missing ones are appended.
            for (i in 0 until sz) {
                val t = vs[i]
                if (dst.size <= i) {
                    dst.add(block(t))
                } else {
                    dst[i] = block(t)
                }
            }
            // Trimming uses childList().size, which must equal childVector().size. For example, 5
            // reused items and 3 children leave 3 items.
            dst.removeRange(src.childList().size, dst.size)
        }
        /**
         * Exposes the values of this source as a flow.
         */
        fun <T> k0_2<T>.toFlowState(): p0_2<T> =
            p0_2(o_2(this, null))
        /**
         * Collects this flow into an observable value with a 5000 ms timeout.
         */
        fun <T> f_2<T>.stateInLifecycle(): h_2<T> = h_2(
            EmptyContext,
            5000L,
            p_2(this, null),
        )
        /**
         * Computes the contrast ratio between a [foreground] color and a [background] color
         * drawn with alpha [a]; both are composited over [clearAlphaChannel] first.
         *
         * @return contrast between foreground and background colors
         */
        fun contrastRatio(background: Color2, a: Float, foreground: Color2, clearAlphaChannel: Color2): Float {
            // The background is flattened first so the foreground blends over the already blended
            // background.
            val compositedBackground = compositeOver(background.withAlpha(a), clearAlphaChannel)
            val compositedForeground = compositeOver(foreground, compositedBackground)

            val backgroundLuminance = luminance(compositedBackground) + 0.05f
            val foregroundLuminance = luminance(compositedForeground) + 0.05f

            // The 0.05 offset keeps the ratio finite for black. White on black gives 1.05 / 0.05 =
            // 21, and identical colors give 1.
            return kotlin.math.max(backgroundLuminance, foregroundLuminance) /
                kotlin.math.min(backgroundLuminance, foregroundLuminance)
        }
        fun UiModifier.withShape(shape: Shape): UiModifier {
            return graphicsLayer(shape = shape, clip = true)
        }
        fun UiModifier.withoutShape(): UiModifier {
            return graphicsLayer(clip = true)
        }
        /** Remembers the default colors, derived from the current color scheme. */
        @Composable
        fun defaultColors(
            textColor: Color2 = ColorSchemeProvider.localColors.current.accent,
            iconColor: Color2 = ColorSchemeProvider.localColors.current.content.withAlpha(0.6f),
            trackColor: Color2 = ColorSchemeProvider.localColors.current.background,
            border: Color2 = ColorSchemeProvider.localColors.current.content.withAlpha(AlphaLevels.disabled),
            fervent: Color2 = textColor.withAlpha(AlphaLevels.disabled),
        ): PushTopicSubscriptionDao =
            remember(
                textColor, iconColor, trackColor, border, fervent,
            ) {
                // Recomputed only when one of the five keyed colors changes, since the fervent
                // default derives from textColor.
                PushTopicSubscriptionDao(
                    trackColor,
                    trackColor.withAlpha(0f),
                    textColor,
                    textColor.withAlpha(0f),
                    border,
                    border.withAlpha(0f),
                    fervent,
                    textColor,
                    iconColor,
                    border,
                    fervent,
                )
            }
        /** Makes this modifier swipeable between the given anchors. */
        fun UiModifier.swipeable(
            state: SwipeableState,
            anchors: Map<Float, *>,
            orientation: Orientation,
            enabled: Boolean = true,
            reverseDirection: Boolean = false,
            thresholds: Function2<*, *, *> = DefaultThresholds,
            velocityThreshold: Float = SwipeableDefaults.velocityThreshold,
        ): UiModifier {
            // Resistance spans the distance between the outermost anchors
            var resistance: SwipeResistance? = null
            val anchorKeys = anchors.keys
            if (anchorKeys.size > 1) {
                // The !! calls cannot fail with more than one key. For example, anchors 0 and 300
                // give a basis of 300.
                val basis = anchorKeys.maxOrNull()!! - anchorKeys.minOrNull()!!
                resistance = SwipeResistance(basis, 10f, 10f)
            }
            return composed(
                s1_2.a_5,
                SwipeableElement(
                    velocityThreshold,
                    orientation,
                    null,
                    resistance,
                    state,
                    anchors,
                    thresholds,
                    enabled,
                    reverseDirection,
                ),
            )
        }
        @Composable
        fun stringResource(id: Int): String {
            return resources().getString(id)
        }
        @Composable
        fun stringResource(id: Int, vararg formatArgs: Any): String {
            return resources().getString(id, *formatArgs)
        }
        fun findColumnIndex(c: Cursor, columnName: String): Int {
            // Try the plain name first, then the backtick-quoted name.
            val columnIndex = c.getColumnIndex(columnName)
            // An exact name wins over the backtick-quoted and dotted fallbacks below.
            if (columnIndex >= 0) {
                return columnIndex
            }
            val indexInCursor = c.getColumnIndex("`$columnName`")
            if (indexInCursor >= 0) {
                return indexInCursor
            }
            // On api 25 and below, also accept a column whose name ends with `.columnName`.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && columnName.isNotEmpty()) {
                val modifiedName = ".$columnName"
                val modifiedBackQuotesName = ".$columnName`"
                val columnNames = c.columnNames
                for (i in columnNames.indices) {
                    val storedName = columnNames[i]
                    // Check if column name ends with `.` and columnName, or starts with a
                    // backtick and ends with `.`, columnName and a backtick
                    if (storedName.length < columnName.length + 2) {
                        // A match needs at least one character before the dot, e.g. "a.id" for
                        // "id".
                        continue
                    }
                    if (storedName.endsWith(modifiedName) ||
                        storedName[0] == '`' && storedName.endsWith(modifiedBackQuotesName)
                    ) {
                        return i
                    }
                }
            }
            // -1 matches what Cursor.getColumnIndex returns for a missing column.
            return -1
        }
        /**
         * Returns the index of the column with `name` in the cursor `c`.
         *
         * @param c The cursor to query columnIndex.
         * @param name The name of the column.
         * @return [Int] index of the given column name.
         * @throws IllegalArgumentException if the column does not exist.
         *
         * @see [Cursor.getColumnIndexOrThrow]
         */
        fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
            return findColumnIndex(c, name).let { columnIndex ->
                if (columnIndex >= 0) {
                    columnIndex
                } else {
                    // Column names are gathered only for the message, so a failure here must not
                    // hide the missing-column error.
                    val availableColumns = try {
                        c.columnNames.joinToString()
                    } catch (e: Exception) {
                        Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                        "unknown"
                    }
                    throw IllegalArgumentException(
                        "column '$name' does not exist. Available columns: $availableColumns",
                    )
                }
            }
        }
        fun parsePublicKey(pemPublicKey: String): PublicKey {
            // Only the PEM armor lines and newlines are stripped, so the rest must be pure Base64.
            val publicKeyPEM = pemPublicKey
                .replace("\n", "")
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")

            // The decoded bytes must be an X.509 SubjectPublicKeyInfo structure, and bad Base64
            // throws IllegalArgumentException.
            val decoded = Base64.decode(publicKeyPEM, Base64.DEFAULT)
            val keySpec = X509EncodedKeySpec(decoded)
            // Only RSA keys are accepted, and any other key type fails in generatePublic.
            val keyFactory = KeyFactory.getInstance("RSA")
            return keyFactory.generatePublic(keySpec)
        }
        fun fetchKeyById(kid: String): String? {
            val uri = "www." + AppState.domain

            val url = URL("https", uri, "/.well-known/oauth/openid/keys/")
            val lock = ReentrantLock()
            val condition = lock.newCondition()
            val resultHolder = Ref.ObjectRef<String>() // To capture the fetched key

            // Look the key up on the SDK executor
            AppState.getExecutor().execute(AccountAlertsViewModel(url, resultHolder, kid, lock, condition))

            // The wait ends after five seconds at most, or earlier if the task signals condition
            // while holding lock.
            lock.lock()
            try {
                // Wait for the condition to be signaled or timeout after 5 seconds
                condition.await(5, TimeUnit.SECONDS)
            } finally {
                lock.unlock()
            }

            // Null when no key was stored before the wait ended, because a later store is not seen
            // by this call.
            return resultHolder.element // Return the result, if successful
        }
        fun Color2.multiplyAlpha(alpha: Float): Color2 {
            // NaN or a factor of 1 or more leaves the color unchanged. For example, alpha 0.8
            // times 0.5 gives 0.4.
            return if (alpha.isNaN() || alpha >= 1f) {
                this
            } else this.withAlpha(this.alpha * alpha)
        }
        /**
         * Completes `completionSource` with `correspondingResult` if `status` indicates
         * success, or with the exception built by [StatusExceptions.toException] otherwise.
         *
         * @param status
         * The [Status] that represents whether the corresponding operation succeeded or
         * failed.
         * @param correspondingResult
         * The result to be delivered to `completionSource` in case `status` represents success.
         * @param completionSource
         * The [CompletionSource] that will be completed.
         *
         * @see StatusExceptions.toException
         */
        fun <TypeResult> dispatchResultLegacy(status: Status, correspondingResult: TypeResult, completionSource: CompletionSource<TypeResult>) {
            // Exactly one completion call is made for each status.
            if (status.isSuccess) {
                completionSource.setResult(correspondingResult)
                return
            }

            completionSource.setException(StatusExceptions.toException(status))
        }
        /**
         * Same as [dispatchResultLegacy], but completes `completionSource` through its
         * try-variants.
         */
        fun <TypeResult> tryDispatchResult(status: Status, correspondingResult: TypeResult, completionSource: CompletionSource<TypeResult>) {
            if (status.isSuccess) {
                completionSource.trySetResult(correspondingResult)
                return
            }

            completionSource.trySetException(StatusExceptions.toException(status))
        }
        /**
         * Verifies an RS256 signature using a public key.
         */
        fun verifySignature(publicKey: PublicKey, data: String, signature: String): Boolean {
            return try {
                val sig = Signature.getInstance("SHA256withRSA")
                sig.initVerify(publicKey)
                sig.update(data.toByteArray(Charsets.UTF_8))
                // The signature is Base64url-encoded, and any failure, including a bad encoding or
                // key, yields false.
                sig.verify(Base64.decode(signature, Base64.URL_SAFE))
            } catch (e: Exception) {
                false
            }
        }

        val FIRST_INSTANCE = AppHelpers()
        val SECOND_INSTANCE = AppHelpers()
        val THIRD_INSTANCE = AppHelpers()
    }
}
