package app.screens

import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.EditCancelOrderFragment
import app.ui.components.ActionButton
import app.ui.components.ButtonState
import zg.appColors
import zg.appTypography

/**
 * Two stacked sections, edit then cancel, each with a title, body text from the fragment's nav
 * args and an ActionButton. Both buttons share formState, onFinished and submitEnabled.
 */
class EditCancelOrderContent3(
    private val fragment: EditCancelOrderFragment,
    private val formState: androidx.compose.runtime.MutableState<EditCancelOrderFragment.EditMode>,
    private val onFinished: () -> dw.k1,
    private val submitEnabled: d2.a3_2<Boolean>
) : (d2.g_2, Int) -> Unit {
    override fun invoke(
        composer: d2.g_2,
        changed: Int
    ) {
        if ((changed and 0b1011) == 0b0010 && composer.r()) {
            composer.v()
        } else {
            val modifier = p2.h_2.a_2.D
            val scrollModifier = androidx.activity.t_2.F(modifier, androidx.activity.t_2.z(composer))
            val spacing = 16f
            // Spacing of 16f feeds the column modifier together with 40f, and the same 16f later
            // separates each body text from its button.
            val columnModifier = ej.b_2.u(scrollModifier, spacing, 40f)
            // Column layout node
            composer.e(-483455358)
            val measurePolicy = s1.r_2.a(s1.d_2.c, p2.a_2.a_3.m, composer)
            composer.e(-1323940314)
            val density = composer.x(androidx.compose.ui.platform.e1_2.e_4) as e4.b_2
            val layoutDirection = composer.x(androidx.compose.ui.platform.e1_2.k_3) as e4.j_2
            val viewConfiguration =
                composer.x(androidx.compose.ui.platform.e1_2.o_3) as androidx.compose.ui.platform.a4_2
            val nodeFactory = k3.f_2.a_2.b_4
            val columnContent = y1.b1_2.s(columnModifier)
            if (composer.u() !is d2.d_2) {
                ah.o2_2.k()
            }
            composer.q()
            // Either branch is followed by t() and the three r0 writes, so the node always gets
            // them.
            if (composer.l()) {
                composer.s(nodeFactory)
            } else {
                composer.z()
            }
            composer.t()
            // measurePolicy, density and layoutDirection are written in this order after t().
            ah.q2_2.r0(composer, measurePolicy, k3.f_2.a_2.e_4)
            ah.q2_2.r0(composer, density, k3.f_2.a_2.d_4)
            ah.q2_2.r0(composer, layoutDirection, k3.f_2.a_2.f)
            k3.x_2.b(
                0, columnContent, b0.b_2.b(composer, viewConfiguration, k3.f_2.a_2.g, composer),
                composer, 2058660585, -1163856341
            )
            a2.e7_2.c(
                sa.b_2.v(R.string.edit_order_title, composer), null, appColors(composer).text.primary, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, null, appTypography(composer).titleMedium,
                composer, 0, 0, 32762
            )
            // A null editOrderText renders as an empty string, and the text element stays in
            // place.
            val editText = fragment.getNavArgs().editOrderText
            a2.e7_2.c(
                editText ?: "", null, appColors(composer).text.primary, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, null, appTypography(composer).bodyMedium, composer, 0, 0, 32762
            )
            androidx.activity.t_2.e(s1.p1_2.j(modifier, spacing), composer, 6)
            val editLabel = sa.b_2.v(R.string.edit_order_button, composer)
            // Loading is true only when submitEnabled holds exactly true. Both buttons read this
            // flag, so they show loading together.
            val editLoading = submitEnabled.value == true
            // click handlers are remembered until the state or callback changes
            composer.e(511388516)
            val editInvalid = composer.H(formState) or composer.H(onFinished)
            var onEditClick = composer.f()
            if (editInvalid || onEditClick == d2.g_2.a_2.a) {
                // The same instance is reused across passes while formState and onFinished stay
                // equal.
                onEditClick = EditOrderClickAction(formState, onFinished)
                composer.A(onEditClick)
            }
            composer.F()
            ActionButton(
                ButtonState(editLabel, null, true, 2, loading = editLoading, onClick = onEditClick as () -> Unit),
                s1.p1_2.i(modifier), composer, 48, 0
            )
            // A 48f gap separates the edit section from the cancel section.
            androidx.activity.t_2.e(s1.p1_2.j(modifier, 48f), composer, 6)
            a2.e7_2.c(
                sa.b_2.v(R.string.cancel_order_title, composer), null, appColors(composer).text.primary, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, null, appTypography(composer).titleMedium,
                composer, 0, 0, 32762
            )
            val cancelText = fragment.getNavArgs().cancelOrderText
            a2.e7_2.c(
                cancelText ?: "", null, appColors(composer).text.primary, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, null, appTypography(composer).bodyMedium, composer, 0, 0, 32762
            )
            androidx.activity.t_2.e(s1.p1_2.j(modifier, spacing), composer, 6)
            val cancelLabel = sa.b_2.v(R.string.cancel_order_button, composer)
            val cancelLoading = submitEnabled.value == true
            // The cancel handler has its own remembered slot with the same keys, so the two
            // actions are cached independently.
            composer.e(511388516)
            val cancelInvalid = composer.H(formState) or composer.H(onFinished)
            var onCancelClick = composer.f()
            if (cancelInvalid || onCancelClick == d2.g_2.a_2.a) {
                onCancelClick = CancelOrderClickAction(formState, onFinished)
                composer.A(onCancelClick)
            }
            composer.F()
            ActionButton(
                ButtonState(cancelLabel, null, true, 2, loading = cancelLoading, onClick = onCancelClick as () -> Unit),
                s1.p1_2.i(modifier), composer, 48, 0
            )
            // Closes what was opened from the column start. Keep this order in step with the
            // openings.
            composer.F()
            composer.F()
            composer.G()
            composer.F()
            composer.F()
        }
    }
}
