/*
 * Shows the account creation dialog while a boolean state is true. It first sends an "Account
 * Creation Initiated" event, then builds dialog content from nested layouts: a padded card column,
 * a box, a vertically scrolling column holding LoginViews.loginView in modal mode, and a column at
 * the box's top end holding a close button. The dialog's dismiss lambda, the login view's dismiss
 * action and the close button all use the same dialogState. changed and changed1 are bit masks
 * that pick defaults and pass flags on. At the end, a lambda that calls this function again with
 * the resolved arguments goes to the scope from composerImpl.V().
 */
package app.ui3

import android.content.Context
import androidx.compose.ui.platform.a4_2
import androidx.compose.ui.platform.s1_2
import com.altetor.qoqa.views.activities.MainActivity
import components.CloseButtons
import components.LayoutHelpers
import designsystem.DesignColors
import designsystem.DesignLocals
import designsystem.DesignShapes
import tracking.TrackingEntryPoint

fun AccountCreation(
    showDialog: d2.k1<Boolean>?,
    connexionRequirement: ConnexionRequirement?,
    activity: MainActivity,
    navController: g6.m_2,
    composer: d2.g_2,
    changed: Int,
    changed1: Int
) {
    val composerImpl = composer.o(1479374243)
    val dialogState: d2.k1<Boolean>
    val dirty: Int
    // When bit 1 of changed1 is set, showDialog is ignored and the state comes from
    // ck.u_2.t(false). In that case bits 1 to 3 of changed are cleared: for example, changed = 15
    // becomes 15 and not 14 = 1. Otherwise showDialog must be non-null, or the !! throws.
    if ((changed1 and 1) != 0) {
        dialogState = ck.u_2.t(false)
        dirty = changed and 0xe.inv()
    } else {
        dialogState = showDialog!!
        dirty = changed
    }
    // Bit 2 of changed1 forces connexion to null, whatever connexionRequirement holds.
    val connexion: ConnexionRequirement? = if ((changed1 and 2) != 0) {
        null
    } else {
        connexionRequirement
    }
    d2.d0_2.a_5
    // Nothing in the dialog, the tracking event included, is produced unless dialogState.value is
    // true. The event is sent each time this body runs with the flag set, not only once per
    // opening.
    if (dialogState.value) {
        val tracker = (activity.trackingEntryPoint.value as TrackingEntryPoint).eventTracker()
        val client = tracker.client
        // With no client the event is silently skipped, and the dialog still opens.
        if (client != null) {
            client.m("Account Creation Initiated", tracker.baseProperties(null))
        }
        // The cast throws if the value read is not a Context. This context is later passed on to
        // loginView.
        val context = composerImpl.x(androidx.compose.ui.platform.j0_2.b_4) as Context
        val dialogProperties = g4.q_2(23)
        composerImpl.e(1157296644)
        val changed2 = composerImpl.H(dialogState)
        var rememberedValue: Any? = composerImpl.c0()
        // A new dismiss lambda is built and stored through G0 only when the check on dialogState
        // reports true or the stored value is the sentinel d2.g_2.a_2.a. Otherwise the stored one
        // is reused.
        if (changed2 || rememberedValue === d2.g_2.a_2.a) {
            // Setting the flag to false makes the check above fail on the next run, so the dialog
            // is no longer emitted.
            rememberedValue = { dialogState.value = false }
            composerImpl.G0(rememberedValue)
        }
        composerImpl.S(false)
        // When flags and 0xb equals exactly 2 and g.r() is true, only g.v() runs and no content is
        // built. For example, flags 3 gives 3 and 11 = 3, so the content is built.
        val dialogContent: (d2.g_2, Int) -> Unit = { g, flags ->
            if ((flags and 0xb) == 2 && g.r()) {
                g.v()
            } else {
                d2.d0_2.a_5
                val companion = p2.h_2.a_2.D
                val fillModifier = s1.p1_2.i(companion)
                // The same 16 is reused for the close column's start, top and end spacing further
                // down.
                val padding = 16f
                // Padding comes before the card-shape clip and the background, so the card colour
                // is drawn only inside the 16 margin.
                val paddedModifier = ej.b_2.t(fillModifier, padding)
                g.e(-1567503306)
                val shapes = g.x(DesignLocals.LocalShapes) as DesignShapes
                app.ui.tasks.F()
                val clippedModifier = sa.b_2.m(paddedModifier, shapes.card)
                g.e(639077797)
                val localColors = DesignLocals.LocalColors
                val colors = g.x(localColors) as DesignColors
                app.ui.tasks.F()
                val backgroundModifier = ah.q2_2.p(clippedModifier, colors.background.main)
                g.e(-483455358)
                val top = s1.d_2.c
                val start = p2.a_2.a_3.m
                val columnPolicy = s1.r_2.a(top, start, g)
                g.e(-1323940314)
                val localDensity = androidx.compose.ui.platform.e1_2.e_4
                val density = g.x(localDensity) as e4.b_2
                val localLayoutDirection = androidx.compose.ui.platform.e1_2.k_3
                val layoutDirection = g.x(localLayoutDirection) as e4.j_2
                val localViewConfiguration = androidx.compose.ui.platform.e1_2.o_3
                val viewConfiguration = g.x(localViewConfiguration) as a4_2
                val nodeFactory = k3.f_2.a_2.b_4
                val columnContent = y1.b1_2.s(backgroundModifier)
                // Each layout node here first requires g.u() to be a d2.d_2. Otherwise ah.o2_2.k()
                // runs and a NullPointerException is thrown before any node is started.
                if (g.u() !is d2.d_2) {
                    ah.o2_2.k()
                    throw NullPointerException()
                }
                g.q()
                // nodeFactory is passed only when g.l() is true; otherwise g.z() runs instead.
                if (g.l()) {
                    g.s(nodeFactory)
                } else {
                    g.z()
                }
                g.t()
                val setMeasurePolicy = k3.f_2.a_2.e_4
                // The outer column hands over its measure policy, density and layout direction one
                // by one with their setters. The view configuration goes through b0.b_2.b in the
                // call below. Later nodes pass all four in one a2.d1_2.b call.
                ah.q2_2.r0(g, columnPolicy, setMeasurePolicy)
                val setDensity = k3.f_2.a_2.d_4
                ah.q2_2.r0(g, density, setDensity)
                val setLayoutDirection = k3.f_2.a_2.f
                ah.q2_2.r0(g, layoutDirection, setLayoutDirection)
                val setViewConfiguration = k3.f_2.a_2.g
                k3.x_2.b(
                    0, columnContent, b0.b_2.b(g, viewConfiguration, setViewConfiguration, g), g,
                    2058660585, -1163856341
                )
                val boxModifier = s1.p1_2.g(companion)
                g.e(733328855)
                // The box policy uses p2.a_2.a_3.a with false. Its two children are the scrolling
                // column and the close column, which is aligned to the top end.
                val boxPolicy = s1.j_2.c(p2.a_2.a_3.a, false, g)
                g.e(-1323940314)
                val density1 = g.x(localDensity) as e4.b_2
                val layoutDirection1 = g.x(localLayoutDirection) as e4.j_2
                val viewConfiguration1 = g.x(localViewConfiguration) as a4_2
                val boxContent = y1.b1_2.s(boxModifier)
                if (g.u() !is d2.d_2) {
                    ah.o2_2.k()
                    throw NullPointerException()
                }
                g.q()
                if (g.l()) {
                    g.s(nodeFactory)
                } else {
                    g.z()
                }
                k3.x_2.b(
                    0, boxContent,
                    a2.d1_2.b(
                        g, g, boxPolicy, setMeasurePolicy, g, density1, setDensity, g, layoutDirection1,
                        setLayoutDirection, g, viewConfiguration1, setViewConfiguration, g
                    ),
                    g, 2058660585, -2137368960
                )
                val scrollState = androidx.activity.t_2.z(g)
                // The mask 13 is binary 1101, which leaves only the second slot, 72, unflagged.
                // This keeps the first 72 of the scrolling content clear of the close column drawn
                // over the top of the same box.
                val scrollModifier = ej.b_2.x(androidx.activity.t_2.F(companion, scrollState), 0.0f, 72f, 0.0f, 0.0f, 13)
                // This reuses the outer column's top and start arrangement. scrollState is shared
                // with loginView, so both work on the same scroll position.
                val innerColumnPolicy = LayoutHelpers.columnMeasurePolicy(g, -483455358, top, start, g, -1323940314)
                val density2 = g.x(localDensity) as e4.b_2
                val layoutDirection2 = g.x(localLayoutDirection) as e4.j_2
                val viewConfiguration2 = g.x(localViewConfiguration) as a4_2
                val innerColumnContent = y1.b1_2.s(scrollModifier)
                if (g.u() !is d2.d_2) {
                    ah.o2_2.k()
                    throw NullPointerException()
                }
                g.q()
                if (g.l()) {
                    g.s(nodeFactory)
                } else {
                    g.z()
                }
                k3.x_2.b(
                    0, innerColumnContent,
                    a2.d1_2.b(
                        g, g, innerColumnPolicy, setMeasurePolicy, g, density2, setDensity, g, layoutDirection2,
                        setLayoutDirection, g, viewConfiguration2, setViewConfiguration, g
                    ),
                    g, 2058660585, -1163856341
                )
                val displayMode = DisplayMode.MODAL
                val loginCompleted = LoginCompletedAction(activity)
                val signUpCompleted = SignUpCompletedAction(activity)
                g.e(1157296644)
                // The login view's dismiss action is remembered in the same way as the dialog's
                // dismiss lambda. It is rebuilt only when the state check reports a change or the
                // stored value is still the sentinel.
                val state = dialogState
                val stateChanged = app.ui.tasks.H(state)
                var onLoginDismiss: Any? = g.f()
                val empty = d2.g_2.a_2.a
                if (stateChanged || onLoginDismiss === empty) {
                    onLoginDismiss = HideDialogAction(state)
                    app.ui.tasks.A(onLoginDismiss)
                }
                app.ui.tasks.F()
                // The flag word moves bits 4 to 6 of dirty up to bits 28 to 30 and adds 0x206000.
                // For example, dirty = 0x10 gives 0x10000000 or 0x206000 = 0x10206000.
                @Suppress("UNCHECKED_CAST")
                LoginViews.loginView(
                    null, false, loginCompleted, signUpCompleted, displayMode, null, activity, false, null,
                    connexion, scrollState, 0.0f, context, navController, onLoginDismiss as () -> Unit, g,
                    ((dirty shl 24) and 0x70000000) or 0x206000, 4608, 2467
                )
                b0.c_2.b(g)
                val centerHorizontally = p2.a_2.a_3.o
                g.e(639077797)
                val colors1 = g.x(localColors) as DesignColors
                app.ui.tasks.F()
                // The mask 8 is binary 1000, so only the fourth slot, 0, is flagged. The close
                // column gets 16 at start, top and end over the card background.
                val closeModifier = ej.b_2.x(
                    s1.p1_2.i(ah.q2_2.p(companion, colors1.background.main)), padding, padding, padding, 0.0f, 8
                )
                val topEnd = p2.a_2.a_3.b
                s1_2.a_5
                val alignedModifier = closeModifier.g0(s1.i_2(topEnd, false))
                val closePolicy = LayoutHelpers.columnMeasurePolicy(g, -483455358, top, centerHorizontally, g, -1323940314)
                val density3 = g.x(localDensity) as e4.b_2
                val layoutDirection3 = g.x(localLayoutDirection) as e4.j_2
                val viewConfiguration3 = g.x(localViewConfiguration) as a4_2
                val closeContent = y1.b1_2.s(alignedModifier)
                if (g.u() !is d2.d_2) {
                    ah.o2_2.k()
                    throw NullPointerException()
                }
                g.q()
                if (g.l()) {
                    g.s(nodeFactory)
                } else {
                    g.z()
                }
                k3.x_2.b(
                    0, closeContent,
                    a2.d1_2.b(
                        g, g, closePolicy, setMeasurePolicy, g, density3, setDensity, g, layoutDirection3,
                        setLayoutDirection, g, viewConfiguration3, setViewConfiguration, g
                    ),
                    g, 2058660585, -1163856341
                )
                // CloseDialogAction is remembered with the same rule as above. It uses the same
                // state, so closing also hides the dialog.
                g.e(1157296644)
                val stateChanged2 = app.ui.tasks.H(state)
                var onClose: Any? = g.f()
                if (stateChanged2 || onClose === empty) {
                    onClose = CloseDialogAction(state)
                    app.ui.tasks.A(onClose)
                }
                app.ui.tasks.F()
                @Suppress("UNCHECKED_CAST")
                CloseButtons.closeButton(null, 0L, onClose as () -> Unit, g, 0, 3)
                // The number and order of these F and G calls follow the e calls and nested
                // layouts opened above. Changing the layouts means changing this sequence with
                // them.
                app.ui.tasks.F()
                app.ui.tasks.F()
                app.ui.tasks.G()
                app.ui.tasks.F()
                app.ui.tasks.F()
                app.ui.tasks.F()
                app.ui.tasks.F()
                app.ui.tasks.G()
                app.ui.tasks.F()
                app.ui.tasks.F()
                app.ui.tasks.F()
                app.ui.tasks.F()
                app.ui.tasks.G()
                app.ui.tasks.F()
                app.ui.tasks.F()
            }
        }
        // The dismiss lambda remembered outside the content is passed here along with the
        // properties and the wrapped content.
        @Suppress("UNCHECKED_CAST")
        g4.b_2.a(
            rememberedValue as () -> Unit,
            dialogProperties,
            androidx.activity.o_2.q(composerImpl, 1322991793, dialogContent),
            composerImpl, 384, 0
        )
    }
    val scope = composerImpl.V()
    // With no scope returned, no rerun lambda is registered.
    if (scope != null) {
        // Recomposes with the resolved arguments and forces the changed flags.
        scope.a { g, _ ->
            AccountCreation(
                dialogState,
                connexion,
                activity,
                navController,
                g,
                changed or 1,
                changed1
            )
        }
    }
}
