package app.ui.components

import app.support.u5_2
import colors.AppColors
import colors.Palette
import colors.ThemeLocals

fun TintedIcon(modifier: p2.h_2?, composer: d2.g_2, changed: Int, defaults: Int) {
    var dirty = changed
    val group: d2.h_2 = composer.o(-1372978641)
    // Bit 1 of defaults marks the modifier as omitted, and base is used instead.
    val modifierDefault = defaults and 1
    var currentModifier: p2.h_2? = modifier
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        // Dirty bits: 4 when the modifier differs, 2 when it is equal, 6 when the default was
        // used.
        dirty = (if (group.H(modifier)) 4 else 2) or changed
    }
    // (dirty and 0xb) == 2 holds for 2 and 6 but not for 4, so a changed modifier always runs the
    // body.
    if ((dirty and 0xb) == 2 && group.r()) {
        group.v()
    } else {
        val base: p2.h_2 = p2.h_2.a_2.D
        if (modifierDefault != 0) {
            currentModifier = base
        }
        group.e(639077797)
        val colors = group.x(ThemeLocals.localColors) as AppColors
        group.S(false)
        val color = colors.background.main
        // The caller's modifier is appended after fill and 6 padding. A null modifier without bit
        // 1 set fails at !!.
        u5_2.a(
            s1.p1_2.i(s1.p1_2.j(base, 6f)).g0(currentModifier!!), null, color, 0L, null, 0.0f,
            OverlaySingletons.tintedIconContent, group, 1572864, 58
        )
    }
    val scope: d2.z1_2? = group.V()
    if (scope != null) {
        // This is the resolved modifier. When the default was used, defaults still carries bit 1,
        // so the restart resolves it again.
        val restartModifier = currentModifier
        // Recompose with the same arguments when the scope is invalidated
        scope.a { restartComposer: d2.g_2, _: Int ->
            TintedIcon(restartModifier, restartComposer, changed or 1, defaults)
        }
    }
}

fun SelectionOverlay(selected: Boolean, composer: d2.g_2, changed: Int, defaults: Int) {
    var dirty = changed
    var isSelected = selected
    val group: d2.h_2 = composer.o(-397414933)
    val selectedDefault = defaults and 1
    if (selectedDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (group.c(isSelected)) 4 else 2) or changed
    }
    if ((dirty and 0xb) == 2 && group.r()) {
        group.v()
    } else {
        if (selectedDefault != 0) {
            // An omitted selected flag counts as selected.
            isSelected = true
        }
        group.e(639077797)
        val colors = group.x(ThemeLocals.localColors) as AppColors
        group.S(false)
        val dark = colors.isDark()
        // Unselected gives alpha 0, so the overlay is invisible. Selected gives 0.05 on a dark
        // theme and 0.3 on a light one.
        val overlayAlpha = if (!isSelected) 0.0f else if (dark) 0.05f else 0.3f
        val color = Palette.scrim.value
        u5_2.a(
            ah.g2_2.m(s1.p1_2.i(s1.p1_2.j(p2.h_2.a_2.D, 6f)), overlayAlpha), null, color, 0L, null, 0.0f,
            OverlaySingletons.selectionOverlayContent, group, 1572864, 58
        )
    }
    val scope: d2.z1_2? = group.V()
    if (scope != null) {
        val restartSelected = isSelected
        // Recompose with the same arguments when the scope is invalidated
        scope.a { restartComposer: d2.g_2, _: Int ->
            SelectionOverlay(restartSelected, restartComposer, changed or 1, defaults)
        }
    }
}
