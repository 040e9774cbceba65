/*
 * Modifier that runs a tracking action once while its node lies fully on screen and the lifecycle
 * is RESUMED. A lifecycle observer feeds one state and onGloballyPositioned feeds visibility. An
 * effect keyed on both either fires the action or clears the flag. The fired flag is stored under
 * the composite key hash in ActivityUtils.visibilityCache, so recomposition does not fire the
 * action twice. Pausing or leaving the screen clears the flag, which lets the action fire again
 * later.
 */
package app.support2

import android.content.res.Resources
import android.graphics.Rect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.altetor.qoqa.views.fragments.TrackOfferDisplayed

fun Modifier.cacheStateComposable(onAction: TrackOfferDisplayed): Modifier {
    val offset = 0
    return composed {
        val rootView = LocalView.current
        val lifeCycle = LocalLifecycleOwner.current.lifecycle
        // Starts from the current lifecycle state. The observer then tracks each event's target
        // state.
        val currentState = remember { mutableStateOf(lifeCycle.currentState) }
        DisposableEffect(lifeCycle) {
            lifeCycle.addObserver(LifecycleEventObserver { _, event ->
                currentState.value = event.targetState
            })
            onDispose {
            }
        }
        val hasBeenActive = currentState.value.isAtLeast(Lifecycle.State.RESUMED)
        // Null until the first layout pass, and the action cannot fire while it is null.
        val wasVisible = remember { mutableStateOf<Boolean?>(null) }
        val key1 = currentCompositeKeyHash + offset
        // Read from the cache, so a new composition at the same key starts as already fired.
        val wasActive = remember(key1) { mutableStateOf(ActivityUtils.visibilityCache.get(key1)) }

        // Runs onAction once per key while resumed and fully on screen
        DisposableEffect(hasBeenActive, wasVisible.value, wasActive.value, onAction) {

            if (hasBeenActive && wasVisible.value == true) {
                if (wasActive.value != true) {
                    wasActive.value = true
                    ActivityUtils.visibilityCache.put(key1, true)
                    onAction()
                }
                return@DisposableEffect EmptyDisposable()
            }
            // A null visibility while resumed leaves the flag as it is.
            if (!hasBeenActive || wasVisible.value == false) {
                wasActive.value = false
                ActivityUtils.visibilityCache.delete(key1)
            }
            return@DisposableEffect EmptyDisposable()
        }

        // When the node leaves composition, the flag is dropped. The exception is an activity
        // recreated for a configuration change, where the flag is kept.
        DisposableEffect(key1) {
            object : DisposableEffectResult {

                override fun dispose() {
                    if (!ActivityUtils.findActivity(rootView.context).isChangingConfigurations) {
                        ActivityUtils.visibilityCache.delete(key1)
                    }
                }

            }
        }
        val local = LocalConfiguration.current
        onGloballyPositioned {
            // Visible only when the whole node lies within the screen bounds
            wasVisible.value =
                if (it.isAttached) {
                    val rect = Rect()
                    if (rootView.getGlobalVisibleRect(rect)) {
                        val position = it.positionInRoot()

                        val width = it.size.width
                        val height = it.size.height

                        val mX = position.x
                        val mY = position.y
                        // Screen size in pixels comes from the configuration's dp size times the
                        // system density: 360 dp at density 3 gives 1080.
                        val width1 =
                            (local.screenWidthDp * Resources.getSystem().displayMetrics.density).toInt()
                        val height1 =
                            (local.screenHeightDp * Resources.getSystem().displayMetrics.density).toInt()
                        // The whole node must lie within the screen. A node that is partly
                        // scrolled off counts as not visible.
                        mX >= 0 && mY >= 0 && width + mX <= width1 && height + mY <= height1
                    } else {
                        false
                    }
                } else {
                    false
                }
        }
    }
}
