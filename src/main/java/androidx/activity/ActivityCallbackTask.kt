/*
 * Runs one deferred action on an untyped target, chosen by an integer kind, so a single Runnable
 * class can be posted for many unrelated jobs. Each run casts target to the type its kind expects.
 * A mismatched pair therefore fails with ClassCastException only when run is called, not at
 * construction. Kinds 0 through 10 each have their own branch, and every other value goes to the
 * panel-reveal branch.
 */
package androidx.activity

import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.s2_2
import androidx.camera.core.q_2
import b7.b0_2
import b7.i_2
import b7.w_2
import ch.alpsoft.qoqa.ui.R
import com.google.android.exoplayer2.drm.DefaultDrmSession
import ed.p_2
import fp.PanelHolder
import g1.b_2
import app.router.RouteMatch
import o6.m_2
import o6.s_2
import app.listeners.SupportOrderAdapter
import java.util.concurrent.ExecutorService

/**
 * Runs one of several deferred actions on [target]; [kind] selects which one.
 */
class ActivityCallbackTask(
    val kind: Int, 
    val target: Any,
) : Runnable {
    override fun run() {
        // The when ends in else, so a negative or out-of-range kind takes the PanelHolder branch
        // rather than being rejected.
        when (kind) {
            0 -> {
                val activity = target as ComponentActivity
                activity.invalidateOptionsMenu()
            }
            1 -> {
                val executor = target as ExecutorService
                executor.shutdown()
            }
            2 -> {
                val this_ = target as q_2
                this_.e.cancel(true)
            }
            3 -> {
                target as b_2
            }
            4 -> {
                // Only the Function0 type is checked at run time, so any zero-argument lambda is
                // accepted.
                val action = target as () -> Unit
                action.invoke()
            }
            5 -> {
                val this_ = target as m_2
                // The call to r and the registration through b.a happen only when f is set, with d
                // written before e is handed to b.a. A RemoteException from either step is logged
                // as a warning under the ROOM tag and not rethrown, so run returns normally.
                try {
                    val service = this_.f
                    if (service != null) {
                        this_.d = service.r(this_.g, this_.a)
                        val tracker = this_.b
                        val registeredInvalidationObserver = this_.e
                        tracker.a(registeredInvalidationObserver)
                    }
                } catch (e: RemoteException) {
                    val tag = "ROOM"
                    val message = "Cannot register multi-instance invalidation callback"
                    Log.w(tag, message, e)
                }
            }
            6 -> {
                val this_ = target as s_2
                throw NullPointerException()
            }
            7 -> {
                val match = target as RouteMatch
                // The route's command receives the same match it belongs to.
                match.command.invoke(match)
            }
            8 -> {
                val this_ = target as DefaultDrmSession
                this_.r(null)
            }
            9 -> {
                val this_ = target as p_2
                // A selects the mode. When true, e is shown, the progress bar's bottom margin
                // drops to 0 and views in y that p_2.j accepts are hidden. When false, e becomes
                // invisible, the dimension margin is restored and every view in y is shown.
                this_.e?.visibility = if (this_.A) View.VISIBLE else View.INVISIBLE
                val progressBar = this_.j
                if (progressBar != null) {
                    val marginBottom = this_.a.resources.getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom)
                    // Absent layout params leave the margin unchanged, but params of another type
                    // would throw on this cast.
                    val params = progressBar.layoutParams as ViewGroup.MarginLayoutParams?
                    if (params != null) {
                        params.bottomMargin = if (this_.A) 0 else marginBottom
                        progressBar.layoutParams = params
                    }
                    if (progressBar is com.google.android.exoplayer2.ui.b_2) {
                        val timeBar = progressBar
                        // k0 is cancelled first if it has started. m0 is true only when A is true.
                        // With A false, z picks l0: 1 gives 0, 3 leaves the time bar untouched,
                        // and any other value gives 1.
                        if (this_.A) {
                            val animator = timeBar.k0
                            if (animator.isStarted) {
                                animator.cancel()
                            }
                            timeBar.m0 = true
                            timeBar.l0 = 0f
                            // Only the region D is invalidated after the fields change.
                            timeBar.invalidate(timeBar.D)
                        } else if (this_.z == 1) {
                            val animator = timeBar.k0
                            if (animator.isStarted) {
                                animator.cancel()
                            }
                            timeBar.m0 = false
                            timeBar.l0 = 0f
                            timeBar.invalidate(timeBar.D)
                        } else if (this_.z != 3) {
                            val animator = timeBar.k0
                            if (animator.isStarted) {
                                animator.cancel()
                            }
                            timeBar.m0 = false
                            timeBar.l0 = 1f
                            timeBar.invalidate(timeBar.D)
                        }
                    }
                }
                for (view in this_.y){
                    view.visibility = if (this_.A && p_2.j(view)) View.INVISIBLE else View.VISIBLE
                }
            }
            10 -> {
                val this_ = target as SupportOrderAdapter
                // The work is posted rather than run inline, so it executes later through
                // mainHandler as an s2_2 of kind 5 wrapping the adapter.
                this_.mainHandler.post(s2_2(5, this_))
            }
            else -> {
                val holder = target as PanelHolder
                // Panel and content each get their own transition with F set to 300, and each is
                // passed to b0_2.a before its visibility changes to VISIBLE.
                val panelTransition = w_2(80).apply { F = 300 }
                val panel = holder.panel
                panelTransition.b(panel)
                b0_2.a(panel as ViewGroup, panelTransition)
                panel.visibility = View.VISIBLE
                val contentTransition = i_2(1).apply { F = 300 }
                contentTransition.b(holder.content())
                b0_2.a(holder.content(), contentTransition)
                holder.content().visibility = View.VISIBLE
            }
        }
    }
}
