package app.ui.components

import app.support.e7_2
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import app.barcode.cd_2
import app.ui4.b1_2
import colors.AppTheme

fun FieldSection(state: ButtonActionListState, modifier: p2.h_2?, composer: d2.g_2, changed: Int, defaults: Int) {
    val group: d2.h_2 = composer.o(-1273296863)
    val base: p2.h_2 = p2.h_2.a_2.D
    // Bit 2 of defaults marks the modifier as omitted. Otherwise it must be non-null, because it
    // is unwrapped with !! when the row modifier is built.
    val outerModifier: p2.h_2? = if ((defaults and 2) != 0) base else modifier
    // The card shape is used for both background and clip, so the ripple stays inside the rounded
    // corners. A null onClick leaves the row clickable, but a click does nothing.
    val clickableModifier: p2.h_2 = p1.s_2.d(
        sa.b_2.m(
            ah.q2_2.o(s1.p1_2.i(base), AppTheme.colors(group).background.main, AppTheme.shapes(group).card),
            AppTheme.shapes(group).card
        ),
        false,
        { state.onClick?.invoke() },
        7
    )
    // Shared by the row's inner padding and the spacer before the badge, so both gaps stay equal.
    val padding = 16f
    val rowModifier: p2.h_2 = ej.b_2.t(clickableModifier, padding).g0(outerModifier!!)
    val rowArrangement = s1.d_2.g
    val rowAlignment = p2.a_2.a_3.k
    group.e(693286680)
    val rowPolicy: i3.b0_2 = s1.i1_2.a(rowArrangement, rowAlignment, group)
    group.e(-1323940314)
    val localDensity = androidx.compose.ui.platform.e1_2.e_4
    val density = group.x(localDensity) as e4.b_2
    val localLayoutDirection = androidx.compose.ui.platform.e1_2.k_3
    val layoutDirection = group.x(localLayoutDirection) as e4.j_2
    val localViewConfiguration = androidx.compose.ui.platform.e1_2.o_3
    val viewConfiguration = group.x(localViewConfiguration) as androidx.compose.ui.platform.a4_2
    val createNode = k3.f_2.a_2.b_4
    val rowContent: k2.a_2 = b1_2.s(rowModifier)
    val applier: d2.d_2? = group.a
    // A missing applier cannot host the layout node
    if (applier !is d2.d_2) {
        ah.o2_2.k()
        throw NullPointerException()
    }
    group.q()
    if (group.L) {
        group.s(createNode)
    } else {
        group.z()
    }
    group.x = false
    val setMeasurePolicy = k3.f_2.a_2.e_4
    ah.q2_2.r0(group, rowPolicy, setMeasurePolicy)
    val setDensity = k3.f_2.a_2.d_4
    ah.q2_2.r0(group, density, setDensity)
    val setLayoutDirection = k3.f_2.a_2.f
    ah.q2_2.r0(group, layoutDirection, setLayoutDirection)
    val setViewConfiguration = k3.f_2.a_2.g
    d5.i_2.a(0, rowContent, i3.d0_2.d(group, viewConfiguration, setViewConfiguration, group), group, 2058660585, -678309503)

    val startArrangement = s1.d_2.a
    val innerRowModifier: p2.h_2 = b0.b_2.g(s1.p1_2.i(base), 1.0f)
    group.e(693286680)
    val innerRowPolicy: i3.b0_2 = s1.i1_2.a(startArrangement, rowAlignment, group)
    group.e(-1323940314)
    val innerDensity = group.x(localDensity) as e4.b_2
    val innerLayoutDirection = group.x(localLayoutDirection) as e4.j_2
    val innerViewConfiguration = group.x(localViewConfiguration) as androidx.compose.ui.platform.a4_2
    val innerRowContent: k2.a_2 = b1_2.s(innerRowModifier)
    // Same applier check as for the outer row, repeated before the inner row node.
    if (applier !is d2.d_2) {
        ah.o2_2.k()
        throw NullPointerException()
    }
    group.q()
    if (group.L) {
        group.s(createNode)
    } else {
        group.z()
    }
    group.x = false
    d5.i_2.a(
        0,
        innerRowContent,
        a2.w3_2.a(
            group, innerRowPolicy, setMeasurePolicy, group, innerDensity, setDensity, group,
            innerLayoutDirection, setLayoutDirection, group, innerViewConfiguration, setViewConfiguration, group
        ),
        group,
        2058660585,
        -678309503
    )
    group.e(-1590017284)
    val image: Any? = state.image
    val icon: Int? = state.icon
    // If both icon and image are set, icon wins. If neither is set, the 24 icon and its 12 spacer
    // are both left out.
    if (icon != null || image != null) {
        val painter: x2.c_2
        if (icon != null) {
            group.e(-1590017151)
            painter = cd_2.k(icon, group)
            group.S(false)
        } else {
            group.e(-1590017061)
            painter = ck.u_2.x(image, null, group, 8, 30)
            group.S(false)
        }
        a2.o2_2.a(painter, null, s1.p1_2.n(base, 24f), AppTheme.colors(group).content.strong, group, 440, 0)
        androidx.activity.t_2.e(s1.p1_2.p(base, 12f), group, 6)
    }
    group.S(false)
    val weight = 1.0f
    // The weight is fixed at 1.0, so this check never throws here.
    if (!(weight > 0.0)) {
        throw IllegalArgumentException("invalid weight $weight; must be greater than zero")
    }
    val weightModifier = s1.w0_2(weight, false)
    base.g0(weightModifier)
    group.e(-483455358)
    val columnPolicy: i3.b0_2 = s1.r_2.a(s1.d_2.c, p2.a_2.a_3.m, group)
    group.e(-1323940314)
    val columnDensity = group.x(localDensity) as e4.b_2
    val columnLayoutDirection = group.x(localLayoutDirection) as e4.j_2
    val columnViewConfiguration = group.x(localViewConfiguration) as androidx.compose.ui.platform.a4_2
    val columnContent: k2.a_2 = b1_2.s(weightModifier)
    // Same applier check, repeated before the column node.
    if (applier !is d2.d_2) {
        ah.o2_2.k()
        throw NullPointerException()
    }
    group.q()
    if (group.L) {
        group.s(createNode)
    } else {
        group.z()
    }
    group.x = false
    d5.i_2.a(
        0,
        columnContent,
        a2.w3_2.a(
            group, columnPolicy, setMeasurePolicy, group, columnDensity, setDensity, group,
            columnLayoutDirection, setLayoutDirection, group, columnViewConfiguration, setViewConfiguration, group
        ),
        group,
        2058660585,
        -1163856341
    )
    e7_2.c(
        state.title, null, AppTheme.colors(group).content.strong, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1,
        null, AppTheme.typography(group).label, group, 0, 3120, 22522
    )
    group.e(-1590016236)
    val subtitle = state.subtitle
    // A null or blank subtitle is skipped, leaving the title alone in the column.
    if (subtitle != null && !subtitle.isBlank()) {
        e7_2.c(
            subtitle, null, AppTheme.colors(group).content.strong, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1,
            null, AppTheme.typography(group).caption, group, 0, 3120, 22522
        )
    }
    b4.k_2.j(group, false, false, false, true)
    group.S(false)
    group.S(false)
    group.e(1415809205)
    val count = state.count
    // A badge shows only for a positive count. Null, zero or a negative count drops both the badge
    // and its 16 spacer.
    if (count != null && count > 0) {
        androidx.activity.t_2.e(s1.p1_2.p(base, padding), group, 6)
        Badge(BadgeState(count), null, group, 0, 2)
    }
    b4.k_2.j(group, false, false, false, true)
    group.S(false)
    group.S(false)
    androidx.activity.t_2.e(s1.p1_2.p(base, 12f), group, 6)
    val chevron: x2.c_2 = cd_2.k(ch.alpsoft.qoqa.ui.R.drawable.chevron_right_dark, group)
    val chevronModifier: p2.h_2 = s1.p1_2.n(base, 24f)
    val tint = AppTheme.colors(group).content.strong
    val filter: ColorFilter
    // Both branches tint with the same color and blend mode 5. PorterDuffColorFilter covers
    // releases below API 29.
    if (Build.VERSION.SDK_INT >= 29) {
        filter = u2.k_2.a.a(tint, 5)
    } else {
        val color = ah.q2_2.z0(tint)
        val mode: PorterDuff.Mode = ah.q2_2.B0(5)
        filter = PorterDuffColorFilter(color, mode)
    }
    p1.s1_2.a(chevron, null, chevronModifier, null, null, 0.0f, u2.s_2(filter), group, 440, 56)
    b4.k_2.j(group, false, false, true, false)
    group.S(false)
    val scope: d2.z1_2? = group.V()
    if (scope != null) {
        // Recompose with the same arguments when the scope is invalidated
        scope.a { restartComposer: d2.g_2, _: Int ->
            FieldSection(state, outerModifier, restartComposer, changed or 1, defaults)
        }
    }
}
