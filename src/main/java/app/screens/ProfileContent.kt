/*
 * Composes the account profile screen. It reads the user LiveData from profileService and the
 * loading LiveData from viewModel, then builds a full-size modifier chain with the theme
 * background colour and 16/40/16/80 padding. Inside that column it renders the profile, a 40-unit
 * spacer and the footer, in that order.
 */
package app.screens

import ch.altetor.api.json_api.User

import com.altetor.qoqa.views.fragments.AccountProfileFragment
import colors.AppTheme
import app.models.UserModel
import app.viewmodel2.AccountViewModel2

class ProfileContent(
    private val fragment: AccountProfileFragment,
    private val launcher: androidx.activity.result.c_2<androidx.activity.result.i_2>?
) : (d2.g_2, Int) -> Unit {
    override operator fun invoke(g: d2.g_2, changed: Int) {
        // The body is skipped, with only g.v() called, when changed masked by 0b1011 equals 0b0010
        // and g.r() is true.
        val composed = (changed and 0b1011) != 0b0010 || !g.r()
        if (!composed) {
            g.v()
        } else {
            // profileService.value and viewModel.value are cast to UserModel and
            // AccountViewModel2. Any other type fails with ClassCastException.
            val userLiveData = (fragment.profileService.value as UserModel)
                .userLiveData
            val userState = androidx.activity.o_2.B(userLiveData, g)

            val loadingLiveData = (fragment.viewModel.value as AccountViewModel2)
                .loading
            val loadingState = androidx.activity.o_2.B(loadingLiveData, g)
            val modifier = p2.h_2.a_2.D

            val fillModifier = s1.p1_2.i(modifier)
            g.e(639077797)

            val colorScheme = g.x(AppTheme.LocalColors)
            app.ui.tasks.F()

            // The background colour comes from the colour scheme read from AppTheme.LocalColors.
            val backgroundColor = ah.q2_2.p(fillModifier, colorScheme.background.color)

            val safeModifier = androidx.activity.t_2.F(
                backgroundColor,
                androidx.activity.t_2.z(g)
            )

            val horizontalPadding = 16f
            // topPadding is also used as the spacer height below, so changing it moves both.
            val topPadding = 40f
            val paddedModifier = ej.b_2.w(
                safeModifier,
                horizontalPadding,
                topPadding,
                horizontalPadding,
                80
            )

            g.e(-483455358)
            val arrangement = s1.d_2.c
            val alignment = p2.a_2.a_3.m
            val column = s1.r_2.a(arrangement, alignment, g)

            g.e(-1323940314)
            val density = g.x(androidx.compose.ui.platform.e1_2.e_4)
            val layoutDirection = g.x(androidx.compose.ui.platform.e1_2.k_3)
            val viewConfiguration = g.x(androidx.compose.ui.platform.e1_2.o_3)
            val factory = k3.f_2.a_2.b_4
            val measured = y1.b1_2.s(paddedModifier)

            // If g.u() is not a d2.d_2, ah.o2_2.k() runs and a NullPointerException ends the call.
            if (g.u() !is d2.d_2<*>) {
                ah.o2_2.k()
                throw NullPointerException()
            }
            g.q()

            // g.l() decides which call runs: g.s(factory) when true, g.z() otherwise. Exactly one
            // of them runs.
            if (g.l()) {
                g.s(factory)
            } else {
                g.z()
            }
            g.t()
            ah.q2_2.r0(g, column, k3.f_2.a_2.e_4)
            ah.q2_2.r0(g, density, k3.f_2.a_2.d_4)
            ah.q2_2.r0(g, layoutDirection, k3.f_2.a_2.f)
            k3.x_2.b(
                0,
                measured,
                b0.b_2.b(g, viewConfiguration, k3.f_2.a_2.g, g),
                g,
                2058660585,
                -1163856341
            )
            // A null loading value counts as not loading, because only true compares equal. The
            // user may be null, and launcher is passed through ProfileAction unchanged, including
            // null.
            fragment.renderProfile(
                userState.value as User?,
                (loadingState.value as Boolean?) == true,
                ProfileAction(launcher),
                g,
                4104
            )
            // The spacer uses the unpadded base modifier with height topPadding (40). It sits
            // after the profile and before the footer.
            val spacerModifier = s1.p1_2.j(modifier, topPadding)
            androidx.activity.t_2.e(spacerModifier, g, 6)
            fragment.renderFooter(g, 8)
            app.ui.tasks.F()
            app.ui.tasks.F()
            app.ui.tasks.G()
            app.ui.tasks.F()
            app.ui.tasks.F()
        }
    }
}
