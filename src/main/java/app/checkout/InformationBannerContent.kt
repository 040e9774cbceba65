/*
 * Renders a promotion's information banner inside a column scope: a title, a description and a
 * rules title, then one row per reduction with its quantity and benefit, dividers between rows,
 * and an action button at the bottom. invoke first folds composer.H(column_s2) into the changed
 * flags, then either emits everything or calls composer.v(). The outer column, each reduction row
 * and the button column all repeat the same setup sequence of composer calls. The click callback
 * is kept in a composer slot, so ActionButton gets the same instance until onButtonClick changes.
 */
package app.checkout

import app.support.e7_2
import app.interop.o2_2
import app.interop.q2_2
import androidx.compose.ui.platform.a4_2
import androidx.compose.ui.platform.e1_2
import androidx.compose.ui.platform.o0_2
import app.theme.AppTheme
import app.ui.components.ActionButton
import ch.altetor.api.json.Promotion
import s1.i1_2
import s1.p1_2
import app.ui4.b1_2

/**
 * Holds the banner data and the button callback; invoke takes the scope, the composer and an Int
 * of changed flags.
 */
class InformationBannerContent(
    private val information: Promotion.InformationBanner.Information,
    private val onButtonClick: () -> Unit,
) : Function3<s1.p_2, d2.g_2, Int, Unit> {
    override fun invoke(
        column_s2: s1.p_2,
        composer: d2.g_2,
        changed: Int,
    ) {
        // The parameter is shadowed so its bits can be updated locally.
        var changed = changed
        // The scope's flag is computed only when bits 0x000e are all clear: 0x0004 when
        // composer.H(column_s2) returns true, else 0x0002. For example, changed 0 with H false
        // becomes 2.
        if (changed and 0x000e == 0) {
            changed = changed or if (composer.H(column_s2)) 0x0004 else 0x0002
        }
        // Skip the whole content when the inputs did not change
        if (changed and 0x005b != 0x0012 || !composer.r()) {
            d2.d0_2.a_5
            val modifier = p2.h_2.a_2.D
            val column_modifier: p2.h_2 =
                column_s2.b(
                    ej.b_2.x(modifier, 0f, 56f, 0f, 0f, 13),
                    p2.a_2.a_3.e,
                )
            composer.e(-483455358)
            val arrangement_behavior: i3.b0_2 = s1.r_2.a(s1.d_2.c, p2.a_2.a_3.m, composer)
            composer.e(-1323940314)
            val current_density: e4.b_2 = composer.x(e1_2.e_4)
            val direction_n: e4.j_2 = composer.x(e1_2.k_3)
            val current_view_configuration: a4_2 = composer.x(e1_2.o_3)
            val node_factory: k3.w_2.a = k3.f_2.a_2.b_4
            val source_function = b1_2.s(column_modifier)
            // Setup stops here unless composer.u() is a d2.d_2: o2_2.k() is called and a
            // NullPointerException is thrown.
            if (composer.u() !is d2.d_2<*>) {
                o2_2.k()
                throw NullPointerException()
            }
            composer.q()
            // composer.l() decides between handing node_factory to composer.s and calling
            // composer.z.
            if (composer.l()) {
                composer.s(node_factory)
            } else {
                composer.z()
            }
            composer.t()
            q2_2.r0(composer, arrangement_behavior, k3.f_2.a_2.e_4)
            q2_2.r0(composer, current_density, k3.f_2.a_2.d_4)
            q2_2.r0(composer, direction_n, k3.f_2.a_2.f)
            k3.x_2.b(
                0,
                source_function,
                b0.b_2.b(
                    composer,
                    current_view_configuration,
                    k3.f_2.a_2.g,
                    composer,
                ),
                composer,
                2058660585,
                -1163856341,
            )
            // A missing title, description or rules title is shown as empty text rather than
            // omitted, so all three text slots are always emitted.
            val information_title = information.getTitle() ?: ""

            val view_property = AppTheme.typography(composer).headline
            e7_2.c(
                information_title, null, AppTheme.colors(composer).text.primary, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, null, view_property, composer, 0, 0, 32762,
            )
            e7_2.c(
                information.getDescription() ?: "",
                ej.b_2.x(modifier, 0f, 16f, 0f, 24f, 5),
                AppTheme.colors(composer).text.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                AppTheme.typography(composer).body, composer, 48, 0, 32760,
            )
            // A null rules object gives an empty subtitle here and no reduction rows below.
            e7_2.c(
                information.getRules()?.getTitle() ?: "", null, AppTheme.colors(composer).text.primary, 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0, null, AppTheme.typography(composer).subtitle, composer, 0, 0,
                32762,
            )
            val rules =
                information.getRules()?.getReductions()

            composer.e(160357833)
            // An empty reductions list also emits no rows.
            if (rules != null) {
                var index = 0
                for (reduction in rules) {
                    // i is the zero-based position of the current reduction. It can only be
                    // negative after index overflows Int, which leads to o0_2.G() and a
                    // NullPointerException.
                    val i = index++
                    if (i < 0) {
                        o0_2.G()
                        throw NullPointerException()
                    }
                    val row_arrangement = s1.d_2.g
                    // Each reduction row repeats the outer column's setup steps with its own
                    // modifier and an i1_2.a behaviour.
                    val row_modifier = ej.b_2.v(p1_2.i(modifier), 0f, 12f, 1)
                    composer.e(693286680)
                    val row_behavior: i3.b0_2 = i1_2.a(row_arrangement, p2.a_2.a_3.j, composer)
                    composer.e(-1323940314)
                    val row_density: e4.b_2 = composer.x(e1_2.e_4)
                    val row_direction: e4.j_2 = composer.x(e1_2.k_3)
                    val row_view_configuration: a4_2 = composer.x(e1_2.o_3)
                    val row_node_factory: k3.w_2.a = k3.f_2.a_2.b_4
                    val row_source_function = b1_2.s(row_modifier)
                    if (composer.u() !is d2.d_2<*>) {
                        o2_2.k()
                        throw NullPointerException()
                    }
                    composer.q()
                    if (composer.l()) {
                        composer.s(row_node_factory)
                    } else {
                        composer.z()
                    }
                    composer.t()
                    q2_2.r0(composer, row_behavior, k3.f_2.a_2.e_4)
                    q2_2.r0(composer, row_density, k3.f_2.a_2.d_4)
                    q2_2.r0(composer, row_direction, k3.f_2.a_2.f)
                    k3.x_2.b(
                        0,
                        row_source_function,
                        b0.b_2.b(
                            composer,
                            row_view_configuration,
                            k3.f_2.a_2.g,
                            composer,
                        ),
                        composer,
                        2058660585,
                        -678309503,
                    )
                    // Quantity and benefit sit side by side in the row, and each falls back to
                    // empty text when null.
                    e7_2.c(
                        reduction.getQuantity() ?: "", null, AppTheme.colors(composer).text.primary, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, null, AppTheme.typography(composer).body, composer, 0,
                        0, 32762,
                    )

                    e7_2.c(
                        reduction.getBenefit() ?: "", null, AppTheme.colors(composer).text.primary, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, null, AppTheme.typography(composer).body, composer, 0,
                        0, 32762,
                    )
                    composer.F()
                    composer.F()
                    composer.G()
                    composer.F()
                    composer.F()
                    // A divider follows every reduction except the last one
                    val last_index = information.getRules()?.getReductions()?.let { o0_2.l(it) } ?: 0
                    if (i < last_index) {
                        // The divider takes the theme's outline divider colour.
                        androidx.activity.t_2.e(
                            q2_2.p(
                                p1_2.j(p1_2.i(modifier), 2f),
                                AppTheme.colors(composer).outline.divider,
                            ),
                            composer,
                            0,
                        )
                    }
                }
            }
            composer.F()
            composer.F()
            composer.F()
            composer.G()
            composer.F()
            composer.F()

            // The button gets its own column, set up with the same sequence as the outer column
            // but aligned with p2.a_2.a_3.o.
            val button_alignment = p2.a_2.a_3.o
            val button_column_modifier = p1_2.i(modifier)
            composer.e(-483455358)
            val button_behavior: i3.b0_2 = s1.r_2.a(s1.d_2.c, button_alignment, composer)
            composer.e(-1323940314)
            val button_density: e4.b_2 = composer.x(e1_2.e_4)
            val button_direction: e4.j_2 = composer.x(e1_2.k_3)
            val button_view_configuration: a4_2 = composer.x(e1_2.o_3)
            val button_node_factory: k3.w_2.a = k3.f_2.a_2.b_4
            val button_source_function = b1_2.s(button_column_modifier)
            if (composer.u() !is d2.d_2<*>) {
                o2_2.k()
                throw NullPointerException()
            }
            composer.q()
            if (composer.l()) {
                composer.s(button_node_factory)
            } else {
                composer.z()
            }
            composer.t()
            q2_2.r0(composer, button_behavior, k3.f_2.a_2.e_4)
            q2_2.r0(composer, button_density, k3.f_2.a_2.d_4)
            q2_2.r0(composer, button_direction, k3.f_2.a_2.f)
            k3.x_2.b(
                0,
                button_source_function,
                b0.b_2.b(
                    composer,
                    button_view_configuration,
                    k3.f_2.a_2.g,
                    composer,
                ),
                composer,
                2058660585,
                -1163856341,
            )
            // Remember the click callback as long as the given callback stays the same
            composer.e(1157296644)
            val on_click = onButtonClick
            val click_changed = composer.H(on_click)
            var click_action = composer.f()
            // A new CallbackInvoker is created and stored through composer.A only when composer.H
            // reports that on_click changed or composer.f() returned d2.g_2.a_2.a. Otherwise the
            // stored instance is reused.
            if (click_changed || click_action == d2.g_2.a_2.a) {
                click_action = CallbackInvoker(on_click)
                composer.A(click_action)
            }
            composer.F()
            // ActionButton receives whichever instance the slot now holds, cast to () -> Unit.
            ActionButton(null, 0L, click_action as () -> Unit, composer, 0, 3)
            b0.c_2.b(composer)
            d2.d0_2.a_5
        } else {
            // On the skip path nothing is emitted, and composer.v() is called instead.
            composer.v()
        }
    }
}
