package checkout.guestlogin

import app.support.d1_2
import app.interop.o2_2
import app.interop.q2_2
import androidx.activity.o_2
import androidx.activity.t_2
import androidx.compose.ui.platform.a4_2
import androidx.compose.ui.platform.e1_2
import androidx.compose.ui.platform.z3_2
import com.altetor.qoqa.checkout.GuestLoginFragment
import colors.AppTheme
import colors.ColorScheme
import app.ui.components.BaseItemState
import app.ui.components.DismissableDialog
import app.ui.components.s0_2
import k3.x_2
import app.support2.ImmutableStack
import s1.p1_2
import app.ui3.DisplayMode
import app.ui3.LoginView
import app.ui4.b1_2

internal class GuestLoginScreenContent(private val fragment: GuestLoginFragment) : ((d2.g_2, Int) -> Unit) {
    override fun invoke(composer: d2.g_2, changed: Int) {
        // The body is skipped only when the masked flags equal 2 and composer.r() is true, e.g.
        // changed = 2 gives 2 and 11 = 2, but changed = 3 gives 3.
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.v()
        } else {
            // A null dialog event means no dialog is shown.
            val value = o_2.B(fragment.checkoutViewModel.value.dialogEvent, composer).value as ImmutableStack<*>?
            val dialog = if (value != null) {
                @Suppress("UNCHECKED_CAST")
                (value.content() as (d2.g_2, Int) -> Any?)
            } else {
                null
            }
            composer.e(-1722950693)
            if (dialog != null) {
                DismissableDialog.ShowDialog(dialog(composer, 0) as BaseItemState, composer, 0)
            }
            composer.F()

            // The same scrollState is passed to LoginView.Content, so both share one scroll
            // position.
            val scrollState = t_2.z(composer)
            val modifierCompanion = p2.h_2.a_2.D
            val scrollModifier = t_2.F(modifierCompanion, scrollState)
            composer.e(639077797)
            val colorScheme = composer.x(AppTheme.LocalColorScheme) as ColorScheme
            composer.F()
            val backgroundModifier = q2_2.p(scrollModifier, colorScheme.colors.background.primary)

            // Outer column
            composer.e(-483455358)
            val arrangement = s1.d_2.c
            val alignment = p2.a_2.a_3.m
            val measurePolicy = s1.r_2.a(arrangement, alignment, composer)
            composer.e(-1323940314)
            val localDensity = e1_2.e_4
            val density = composer.x(localDensity) as e4.b_2
            val localLayoutDirection = e1_2.k_3
            val layoutDirection = composer.x(localLayoutDirection) as e4.j_2
            val localViewConfiguration = e1_2.o_3
            val viewConfiguration = composer.x(localViewConfiguration) as a4_2
            val nodeFactory = k3.f_2.a_2.b_4
            val content = b1_2.s(backgroundModifier)
            // If the composer's u() is not a d2.d_2, o2_2.k() runs and a NullPointerException
            // stops rendering.
            if (composer.u() !is d2.d_2) {
                o2_2.k()
                throw NullPointerException()
            }
            composer.q()
            if (composer.l()) {
                composer.s(nodeFactory)
            } else {
                composer.z()
            }
            composer.t()
            val setMeasurePolicy = k3.f_2.a_2.e_4
            q2_2.r0(composer, measurePolicy, setMeasurePolicy)
            val setDensity = k3.f_2.a_2.d_4
            q2_2.r0(composer, density, setDensity)
            val setLayoutDirection = k3.f_2.a_2.f
            q2_2.r0(composer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = k3.f_2.a_2.g
            x_2.b(
                0,
                content,
                b0.b_2.b(composer, viewConfiguration, setViewConfiguration, composer),
                composer,
                2058660585,
                -1163856341
            )
            // One padding value is used for the guest column and for LoginView.Content, keeping
            // their edges aligned.
            val padding = 16f
            // Without guest access the form is replaced by a single element built from the 40f
            // value.
            if (fragment.args.isGuestAllowed) {
                // Inner column holding the guest form
                composer.e(2016400576)
                val paddedModifier = ej.b_2.v(modifierCompanion, padding, 0f, 2)
                // The inner column reuses the outer column's arrangement and alignment, so both
                // lay out the same way.
                val innerMeasurePolicy = s0_2.g(composer, -483455358, arrangement, alignment, composer, -1323940314)
                val innerDensity = composer.x(localDensity) as e4.b_2
                val innerLayoutDirection = composer.x(localLayoutDirection) as e4.j_2
                val innerViewConfiguration = composer.x(localViewConfiguration) as a4_2
                val innerContent = b1_2.s(paddedModifier)
                // Same check as the outer column; it fails the same way.
                if (composer.u() !is d2.d_2) {
                    o2_2.k()
                    throw NullPointerException()
                }
                composer.q()
                if (composer.l()) {
                    composer.s(nodeFactory)
                } else {
                    composer.z()
                }
                x_2.b(
                    0,
                    innerContent,
                    d1_2.b(
                        composer, composer, innerMeasurePolicy, setMeasurePolicy, composer, innerDensity, setDensity,
                        composer, innerLayoutDirection, setLayoutDirection, composer, innerViewConfiguration,
                        setViewConfiguration, composer
                    ),
                    composer,
                    2058660585,
                    -1163856341
                )
                fragment.guestContent(composer, 8)
                composer.F()
                composer.F()
                composer.G()
                composer.F()
                composer.F()
                composer.F()
            } else {
                composer.e(2016400783)
                t_2.e(p1_2.j(modifierCompanion, 40f), composer, 6)
                composer.F()
            }
            val displayMode = DisplayMode.MODAL
            val activity = fragment.q()
            // LoginView gets true exactly when the guest form branch was skipped.
            val guestNotAllowed = !fragment.args.isGuestAllowed
            val message = fragment.args.guestNotAllowedMessage
            val navController = z3_2.n(fragment)
            // New action instances are created on every run of this body; each wraps the same
            // fragment.
            LoginView.Content(
                null, true, OpenRecoveryPasswordAction(fragment), OpenRegisterAction(fragment), displayMode, null,
                activity, guestNotAllowed, message, null, scrollState, padding, null, navController,
                CloseAction(fragment), composer, 2121782, 4144, 4640
            )
            b0.c_2.b(composer)
        }
    }
}
