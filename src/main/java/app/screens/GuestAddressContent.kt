/*
 * Draws the guest address screen by calling the composer directly. Unless the changed bits and
 * composer.r() lead only to composer.v(), it first shows any pending error as an AppAlertDialog,
 * then builds a column holding a title, an AddressForm fed from the fragment's navigation
 * arguments and a trailing block. One scroll state, created before the column, is shared by the
 * column modifier and the form. Every e(...) call here is later followed by F().
 */
package app.screens

import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Address
import com.altetor.qoqa.views.fragments.GuestAddressFragment
import colors.AppColors
import colors.AppTypography
import colors.LocalAppColors
import colors.LocalAppTypography
import app.ui.components.AlertDialogState
import app.ui.components.AppAlertDialog
import app.ui3.AddressForm

class GuestAddressContent(private val fragment: GuestAddressFragment) : (d2.g_2, Int) -> Unit {
    override fun invoke(composer: d2.g_2, changed: Int) {
        // With changed = 2, masking with 0b1011 gives 2, so composer.r() decides; with changed = 3
        // it gives 3, and the full body runs.
        if ((changed and 0b1011) == 0b0010 && composer.r()) {
            composer.v()
        } else {
            val error = androidx.activity.o_2.B(fragment.getGuestViewModel().errorEvent, composer).value as app.support2.Event?
            val dialog = if (error != null) {
                // The event's content is cast to a function of (d2.g_2, Int); a null event or null
                // content leaves dialog null, and then no alert is drawn.
                error.getContentIfNotHandled() as ((d2.g_2, Int) -> Any?)?
            } else {
                null
            }
            composer.e(1366526344)
            if (dialog != null) {
                // The dialog function runs with this composer and 0, and its result must be an
                // AlertDialogState or the cast throws.
                AppAlertDialog(dialog(composer, 0) as AlertDialogState, composer, 0)
            }
            composer.F()
            val scrollState = androidx.activity.t_2.z(composer)
            val modifier = p2.h_2.a_2.D
            val columnModifier = androidx.activity.t_2.F(ej.b_2.v(modifier, 16f, 0.0f, 2), scrollState)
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
            if (composer.l()) {
                composer.s(nodeFactory)
            } else {
                composer.z()
            }
            composer.t()
            ah.q2_2.r0(composer, measurePolicy, k3.f_2.a_2.e_4)
            ah.q2_2.r0(composer, density, k3.f_2.a_2.d_4)
            ah.q2_2.r0(composer, layoutDirection, k3.f_2.a_2.f)
            k3.x_2.b(
                0, columnContent, b0.b_2.b(composer, viewConfiguration, k3.f_2.a_2.g, composer),
                composer, 2058660585, -1163856341
            )
            val title = sa.b_2.v(R.string.address_add, composer)
            composer.e(1241041284)
            val typography = composer.x(LocalAppTypography) as AppTypography
            composer.F()
            val titleStyle = typography.titleLarge
            composer.e(639077797)
            val colors = composer.x(LocalAppColors) as AppColors
            composer.F()
            val titleColor = colors.text.primary
            val titleModifier = ej.b_2.x(modifier, 0.0f, 40f, 0.0f, 36f, 5)
            a2.e7_2.c(
                title, titleModifier, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                titleStyle, composer, 48, 0, 32760
            )
            // The third argument is true only for SHIPPING addresses; any other type gets false.
            AddressForm(
                fragment.getNavArgs().address, fragment.getNavArgs().countries,
                fragment.getNavArgs().type == Address.Type.SHIPPING, false,
                fragment.getNavArgs().user, scrollState, sa.b_2.v(R.string.address_button_save, composer),
                GuestAddressSaveHandler(fragment), composer, 3080
            )
            androidx.activity.t_2.e(s1.p1_2.j(modifier, 64f), composer, 6)
            // The two e(...) calls made for the column stay open across all its children and reach
            // their F() only in this closing run, which also includes G().
            composer.F()
            composer.F()
            composer.G()
            composer.F()
            composer.F()
        }
    }
}
