/*
 * Picks a path from the changed and default bitmasks, then, only while the boolean state reads
 * true, builds a dialog whose content is four layout nodes: an outer padded, clipped, tinted
 * column; a box; a column that scrolls and holds AccountContent; and a footer column with an
 * ActionButton. The same state object flows from the parameter, or a default built here, into both
 * the dismiss lambda and a CloseDialogAction. Both callbacks write false to it, so the next run
 * draws nothing. Each callback is cached and rebuilt only when its key check fires. A callback
 * registered at the end calls the function again with the same state and bit 0 of changed set.
 */
package app.ui3

import androidx.compose.ui.platform.e1_2
import app.ui.components.ActionButton
import app.ui.components.LayoutSupport
import colors.AppTheme

/**
 * Shows [AccountContent] in a modal dialog, with a close button at the bottom,
 * while [showBonusDialog] holds true. Dismissing or closing sets it back to false.
 */
fun AccountAvatar(showBonusDialog: d2.k1<Boolean>?, composer: d2.g_2, changed: Int, default: Int) {
    // This is a var because it can be swapped for a default below. The rerun lambda at the end
    // captures whatever it holds by then, so a default built here is passed to every later call.
    var dialogState = showBonusDialog
    val restartComposer = composer.o(-1945116901)
    // Bits 1 to 3 of changed (mask 0xe) describe the state argument, and they are filled in here
    // when the caller left them zero. Example: with changed 0, default 0 and H true, dirty is 4;
    // with H false it is 2. When default bit 0 is set, the result is always 2 or changed.
    var dirty = if ((changed and 0xe) == 0) {
        (if ((default and 1) == 0 && restartComposer.H(dialogState)) 4 else 2) or changed
    } else {
        changed
    }
    // Mask 0xb keeps bits 0, 1 and 3, so dirty 2 or 6 gives 2 and reaches r(). Dirty 4 gives 0 and
    // always goes to the else branch.
    if ((dirty and 0xb) == 2 && restartComposer.r()) {
        restartComposer.v()
    } else {
        restartComposer.u0()
        // Bit 0 of changed is set only by the rerun lambda at the bottom, so reruns enter this
        // branch unless Z() returns true.
        if ((changed and 1) != 0 && !restartComposer.Z()) {
            restartComposer.v()
            if ((default and 1) != 0) {
                // Clearing mask 0xe drops the argument bits whenever default bit 0 marks the state
                // as defaulted; for example, dirty 6 becomes 0.
                dirty = dirty and 0xe.inv()
            }
        } else if ((default and 1) != 0) {
            // Only on this path is a null showBonusDialog replaced, here by the result of
            // ck.u_2.t(false).
            dialogState = ck.u_2.t(false)
            dirty = dirty and 0xe.inv()
        }
        restartComposer.T()
        // Throws NullPointerException if the caller passed null without setting default bit 0.
        val state = dialogState!!
        // While the value is false, no dialog and no dismiss lambda are created, but the rerun
        // callback below is still registered.
        if (state.value) {
            val properties = g4.q_2(23)
            restartComposer.e(1157296644)
            val stateChanged = restartComposer.H(state)
            var onDismiss = restartComposer.c0()
            // The lambda is rebuilt when H(state) returns true or when the stored value is the
            // d2.g_2.a_2.a object. Otherwise the earlier lambda is reused, and it keeps writing to
            // the state it captured.
            if (stateChanged || onDismiss === d2.g_2.a_2.a) {
                onDismiss = { state.value = false }
                restartComposer.G0(onDismiss)
            }
            restartComposer.S(false)
            g4.b_2.a(
                onDismiss as () -> Unit,
                properties,
                androidx.activity.o_2.q(restartComposer, 1735878825) { contentComposer: d2.g_2, contentChanged: Int ->
                    if ((contentChanged and 0xb) == 2 && contentComposer.r()) {
                        contentComposer.v()
                    } else {
                        val modifier = p2.h_2.a_2.D
                        val fillWidth = s1.p1_2.i(modifier)
                        // Spacing 16f pads the outer column here and the first three float
                        // arguments of the footer later, so changing it moves both.
                        val spacing = 16f
                        val padded = ej.b_2.t(fillWidth, spacing)
                        contentComposer.e(-1567503306)
                        val shapes = contentComposer.x(AppTheme.localShapes)
                        contentComposer.F()
                        // The clip from shapes.medium is applied to the padded modifier before the
                        // accent background is added on top.
                        val clipped = sa.b_2.m(padded, shapes.medium)
                        contentComposer.e(639077797)
                        val colorsLocal = AppTheme.localColors
                        val themeColors = contentComposer.x(colorsLocal)
                        contentComposer.F()
                        // The footer reads accent.light again through colorsLocal, so the body and
                        // the footer share one tint.
                        val background = ah.q2_2.p(clipped, themeColors.accent.light)
                        contentComposer.e(-483455358)
                        val arrangement = s1.d_2.c
                        val alignment = p2.a_2.a_3.m
                        // The scroll column gets its policy from the same arrangement and
                        // alignment through LayoutSupport.columnMeasurePolicy, while the footer
                        // uses centerHorizontally in place of alignment.
                        val columnPolicy = s1.r_2.a(arrangement, alignment, contentComposer)
                        contentComposer.e(-1323940314)
                        val densityLocal = e1_2.e_4
                        val density = contentComposer.x(densityLocal)
                        val layoutDirectionLocal = e1_2.k_3
                        val layoutDirection = contentComposer.x(layoutDirectionLocal)
                        val viewConfigurationLocal = e1_2.o_3
                        val viewConfiguration = contentComposer.x(viewConfigurationLocal)
                        // This single factory is passed to s() for all four layout nodes.
                        val constructor = k3.f_2.a_2.b_4
                        val columnContent = y1.b1_2.s(background)
                        // Every node repeats the same order of steps: the d2.d_2 check, q(), then
                        // s(constructor) if l() is true or z() otherwise, then its setters and
                        // k3.x_2.b.
                        if (contentComposer.u() !is d2.d_2<*>) {
                            ah.o2_2.k()
                        }
                        contentComposer.q()
                        if (contentComposer.l()) {
                            contentComposer.s(constructor)
                        } else {
                            contentComposer.z()
                        }
                        contentComposer.t()
                        // Each read value is paired with its setter here. The box, scroll column
                        // and footer pass the same four setters through a2.d1_2.b with their own
                        // values.
                        val setMeasurePolicy = k3.f_2.a_2.e_4
                        ah.q2_2.r0(contentComposer, columnPolicy, setMeasurePolicy)
                        val setDensity = k3.f_2.a_2.d_4
                        ah.q2_2.r0(contentComposer, density, setDensity)
                        val setLayoutDirection = k3.f_2.a_2.f
                        ah.q2_2.r0(contentComposer, layoutDirection, setLayoutDirection)
                        val setViewConfiguration = k3.f_2.a_2.g
                        // The outer column, scroll column and footer pass -1163856341 as the last
                        // argument, while the box passes -2137368960.
                        k3.x_2.b(
                            0, columnContent,
                            b0.b_2.b(contentComposer, viewConfiguration, setViewConfiguration, contentComposer),
                            contentComposer, 2058660585, -1163856341
                        )

                        // Box filling the remaining space
                        val fillSize = s1.p1_2.g(modifier)
                        contentComposer.e(733328855)
                        // The box passes p2.a_2.a_3.a and false. Its fillSize comes from s1.p1_2.g
                        // on the bare modifier, not the padded one.
                        val boxPolicy = s1.j_2.c(p2.a_2.a_3.a, false, contentComposer)
                        contentComposer.e(-1323940314)
                        val boxDensity = contentComposer.x(densityLocal)
                        val boxLayoutDirection = contentComposer.x(layoutDirectionLocal)
                        val boxViewConfiguration = contentComposer.x(viewConfigurationLocal)
                        val boxContent = y1.b1_2.s(fillSize)
                        if (contentComposer.u() !is d2.d_2<*>) {
                            ah.o2_2.k()
                        }
                        contentComposer.q()
                        if (contentComposer.l()) {
                            contentComposer.s(constructor)
                        } else {
                            contentComposer.z()
                        }
                        k3.x_2.b(
                            0, boxContent,
                            a2.d1_2.b(
                                contentComposer, contentComposer, boxPolicy, setMeasurePolicy, contentComposer,
                                boxDensity, setDensity, contentComposer, boxLayoutDirection, setLayoutDirection,
                                contentComposer, boxViewConfiguration, setViewConfiguration, contentComposer
                            ),
                            contentComposer, 2058660585, -2137368960
                        )

                        // Scrollable column holding the dialog content
                        val scrollable = ej.b_2.x(
                            androidx.activity.t_2.F(modifier, androidx.activity.t_2.z(contentComposer)), 0f, 72f,
                            0f, 0f, 13
                        )
                        // The helper receives the same two keys, -483455358 and -1323940314, that
                        // the outer column passes to e() directly.
                        val scrollPolicy = LayoutSupport.columnMeasurePolicy(
                            contentComposer, -483455358, arrangement, alignment, contentComposer, -1323940314
                        )
                        val scrollDensity = contentComposer.x(densityLocal)
                        val scrollLayoutDirection = contentComposer.x(layoutDirectionLocal)
                        val scrollViewConfiguration = contentComposer.x(viewConfigurationLocal)
                        val scrollContent = y1.b1_2.s(scrollable)
                        if (contentComposer.u() !is d2.d_2<*>) {
                            ah.o2_2.k()
                        }
                        contentComposer.q()
                        if (contentComposer.l()) {
                            contentComposer.s(constructor)
                        } else {
                            contentComposer.z()
                        }
                        k3.x_2.b(
                            0, scrollContent,
                            a2.d1_2.b(
                                contentComposer, contentComposer, scrollPolicy, setMeasurePolicy, contentComposer,
                                scrollDensity, setDensity, contentComposer, scrollLayoutDirection, setLayoutDirection,
                                contentComposer, scrollViewConfiguration, setViewConfiguration, contentComposer
                            ),
                            contentComposer, 2058660585, -1163856341
                        )
                        // AccountContent is the only child built in the scroll column, called with
                        // null, MODAL mode, 48 and default mask 1.
                        AccountContent(null, ContentMode.MODAL, contentComposer, 48, 1)
                        contentComposer.F()
                        contentComposer.F()
                        contentComposer.G()
                        contentComposer.F()
                        contentComposer.F()

                        // Footer aligned in the box, holding the close button
                        val centerHorizontally = p2.a_2.a_3.o
                        contentComposer.e(639077797)
                        val footerColors = contentComposer.x(colorsLocal)
                        contentComposer.F()
                        // The bare modifier gets the accent.light background, the same s1.p1_2.i
                        // call as the outer column, then spacing on the first three float
                        // arguments with 0f and 8 last.
                        val footerModifier = ej.b_2.x(
                            s1.p1_2.i(ah.q2_2.p(modifier, footerColors.accent.light)), spacing, spacing, spacing,
                            0f, 8
                        )
                        val footerAlignment = p2.a_2.a_3.b
                        // footerAlignment (p2.a_2.a_3.b) and false go through s1.i_2 and are
                        // chained after the padding.
                        val aligned = footerModifier.g0(s1.i_2(footerAlignment, false))
                        val footerPolicy = LayoutSupport.columnMeasurePolicy(
                            contentComposer, -483455358, arrangement, centerHorizontally, contentComposer, -1323940314
                        )
                        val footerDensity = contentComposer.x(densityLocal)
                        val footerLayoutDirection = contentComposer.x(layoutDirectionLocal)
                        val footerViewConfiguration = contentComposer.x(viewConfigurationLocal)
                        val footerContent = y1.b1_2.s(aligned)
                        if (contentComposer.u() !is d2.d_2<*>) {
                            ah.o2_2.k()
                        }
                        contentComposer.q()
                        if (contentComposer.l()) {
                            contentComposer.s(constructor)
                        } else {
                            contentComposer.z()
                        }
                        k3.x_2.b(
                            0, footerContent,
                            a2.d1_2.b(
                                contentComposer, contentComposer, footerPolicy, setMeasurePolicy, contentComposer,
                                footerDensity, setDensity, contentComposer, footerLayoutDirection, setLayoutDirection,
                                contentComposer, footerViewConfiguration, setViewConfiguration, contentComposer
                            ),
                            contentComposer, 2058660585, -1163856341
                        )
                        // This is the same caching as onDismiss but on contentComposer, stored
                        // with A(). A new CloseDialogAction is built only when H(closeState) is
                        // true or the stored value is d2.g_2.a_2.a.
                        contentComposer.e(1157296644)
                        val closeState = state
                        val closeChanged = contentComposer.H(closeState)
                        var onClose = contentComposer.f()
                        if (closeChanged || onClose === d2.g_2.a_2.a) {
                            // CloseDialogAction writes false into the same state the dismiss
                            // lambda writes, so both the button and a dismissal end with no dialog
                            // on the next run.
                            onClose = CloseDialogAction(closeState)
                            contentComposer.A(onClose)
                        }
                        contentComposer.F()
                        // ActionButton receives onClose, with null, 0L and the flags 0 and 3 for
                        // its other arguments.
                        ActionButton(null, 0L, onClose as () -> Unit, contentComposer, 0, 3)
                        contentComposer.F()
                        contentComposer.F()
                        contentComposer.G()
                        contentComposer.F()
                        contentComposer.F()
                        contentComposer.F()
                        contentComposer.F()
                        contentComposer.G()
                        contentComposer.F()
                        contentComposer.F()
                        contentComposer.F()
                        contentComposer.F()
                        contentComposer.G()
                        contentComposer.F()
                        contentComposer.F()
                    }
                },
                restartComposer,
                384,
                0
            )
        }
    }
    // Because of the safe call, nothing is registered when V() returns null. Otherwise the lambda
    // passes changed or 1, so changed 4 becomes 5, which is the bit the test near the top reads.
    restartComposer.V()?.a { nextComposer: d2.g_2, _: Int ->
        AccountAvatar(dialogState, nextComposer, changed or 1, default)
    }
}
