/*
 * Composes a toggle from a SwitchState: an animated thumb x offset, a click handler that flips the
 * checked value, and a cached drawing lambda for the track and thumb. The changed and changed1 bit
 * flags decide whether the body runs or the earlier output is kept. At the end, scope.V()'s result
 * is given a lambda that calls this function again with the same state and modifier.
 */
package app.ui.components

import app.ui.theme.AppColors
import app.ui.theme.LocalColors
import app.ui.theme.LocalShapes
import colors.ShapeSystem

// Switch track with a thumb that slides to the checked side.
fun SelectableItem(
    state: SwitchState,
    modifier: p2.h_2?,
    composer: d2.g_2,
    changed: Int,
    changed1: Int
) {
    var composer2: d2.h_2
    var modifier2: p2.h_2?
    var changed6: Int
    val scope = composer.o(1527424862)
    // Bit 1 of changed1 marks state as fixed; otherwise, if changed has no state bits under mask
    // 14, scope.H(state) picks 4 or 2.
    if ((changed1 and 1) != 0) {
        changed6 = changed or 6
    } else {
        changed6 = changed
        if ((changed and 14) == 0) {
            changed6 = changed or if (scope.H(state)) 4 else 2
        }
    }
    // Bit 2 of changed1 means no modifier was passed, so p2.h_2.a_2.D is used in its place below.
    val changed2 = changed1 and 2
    if (changed2 != 0) {
        changed6 = changed6 or 48
    } else if ((changed and 112) == 0) {
        changed6 = changed6 or if (scope.H(modifier)) 32 else 16
    }
    // The body is skipped through scope.v() only when the masked flags equal 18 and scope.r() is
    // true.
    if ((changed6 and 91) != 18 || !scope.r()) {
        if (changed2 != 0) {
            composer2 = scope
            modifier2 = p2.h_2.a_2.D
        } else {
            composer2 = scope
            modifier2 = modifier
        }
        val scope1 = d2.d0_2.a_5
        val itemWidth = 51.0f
        val itemHeight = 32.0f
        val strokeWidth = 4.0f
        val selectorRectSize = 20.0f
        val selectorRectPadding = 6.0f
        // Thumb target x before density.f0 is applied: checked gives 51 - 14 - 3 = 34, unchecked
        // gives 3 + 14 = 17.
        val targetX = if (state.checked) {
            composer2.e(-931739502)
            val density = composer2.x(androidx.compose.ui.platform.e1_2.e_4) as e4.b_2
            val offset = density.f0(itemWidth - (selectorRectSize - selectorRectPadding) - selectorRectPadding / 2)
            composer2.S(false)
            offset
        } else {
            composer2.e(-931739383)
            val density = composer2.x(androidx.compose.ui.platform.e1_2.e_4) as e4.b_2
            val offset = density.f0(selectorRectPadding / 2 + (selectorRectSize - selectorRectPadding))
            composer2.S(false)
            offset
        }
        val animatedOffset = o1.f_2.b(targetX, null, 0.0f, null, composer2, 0, 30)
        composer2.e(639077797)
        val colors = composer2.x(LocalColors) as AppColors
        composer2.S(false)
        val trackColor = colors.brand.main
        composer2.e(639077797)
        val colors1 = composer2.x(LocalColors) as AppColors
        composer2.S(false)
        val checkedThumbColor = colors1.brand.light
        // The box is modifier2 sized 51 by 32 with state.alpha applied; the rounded shape and
        // click handling are layered on it.
        val boxSize = ah.y0_2.C(s1.p1_2.o(modifier2, itemWidth, itemHeight), state.alpha)
        composer2.e(-1567503306)
        val shapes = composer2.x(LocalShapes) as ShapeSystem
        composer2.S(false)
        val modifierRipple = sa.b_2.m(boxSize, shapes.rounded)
        composer2.e(1157296644)
        // The click lambda is rebuilt only when composer2.H(state) is true or nothing was stored
        // yet; it passes the negated checked value to onCheckedChange and does nothing when that
        // callback is null.
        val stateChanged = composer2.H(state)
        var onClick = composer2.c0()
        if (stateChanged || onClick == d2.g_2.a_2.a) {
            onClick = {
                val onCheckedChange = state.onCheckedChange
                if (onCheckedChange != null) {
                    onCheckedChange(!state.checked)
                }
            }
            composer2.G0(onClick)
        }
        composer2.S(false)
        val modifierClick = p1.s_2.d(modifierRipple, false, onClick as () -> Unit, 7)
        // Every value the drawing lambda captures is listed here, and the loop below checks
        // exactly 7 entries, so a new capture must be added to both.
        val canvasBounds = arrayOf(
            u2.r_2(trackColor),
            state,
            e4.d_2(strokeWidth),
            e4.d_2(selectorRectSize),
            e4.d_2(selectorRectPadding),
            u2.r_2(checkedThumbColor),
            animatedOffset
        )
        composer2.e(-568225417)
        var composable2 = false
        for (i in 0 until 7) {
            composable2 = composable2 or composer2.H(canvasBounds[i])
        }
        var composableDraw = composer2.c0()
        if (composable2 || composableDraw == d2.g_2.a_2.a) {
            // The track uses w2.i_2.a when checked and a style built from strokeWidth otherwise;
            // the thumb has radius 20 - 6 - 4 = 10, takes the light brand color only when checked,
            // and sits at the animated x offset.
            composableDraw = { drawScope: w2.f_2 ->
                val cornerRadiusSize = 100f
                val cornerRadius = ah.o2_2.d(drawScope.f0(cornerRadiusSize), drawScope.f0(cornerRadiusSize))
                w2.e_2.l(
                    drawScope,
                    trackColor,
                    0L,
                    0L,
                    cornerRadius,
                    if (state.checked) w2.i_2.a else w2.j_2(drawScope.f0(strokeWidth), 0.0f, 0, 0, null, 30),
                    230
                )
                val thumbRadius = selectorRectSize - selectorRectPadding - strokeWidth
                w2.e_2.c(
                    drawScope,
                    if (state.checked) checkedThumbColor else trackColor,
                    drawScope.f0(thumbRadius),
                    xe.cd_2.b(animatedOffset.value, t2.f_2.b(drawScope.c()) / 2),
                    null,
                    120
                )
            }
            composer2.G0(composableDraw)
        }
        composer2.S(false)
        p1.q_2.a(modifierClick, composableDraw as (w2.f_2) -> Unit, composer2, 0)
        val scope2 = d2.d0_2.a_5
    } else {
        scope.v()
        modifier2 = modifier
    }
    // When scope.V() returns null nothing is registered; otherwise the lambda calls SelectableItem
    // again with bit 1 of changed set and the same changed1.
    val composableRecompose = scope.V()
    if (composableRecompose != null) {
        composableRecompose.a { nextComposer: d2.g_2, _: Int ->
            SelectableItem(state, modifier2, nextComposer, changed or 1, changed1)
        }
    }
}
