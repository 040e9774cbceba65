package app.ui3

import app.support.i4_2
import app.support.w3_2
import app.support.x3_2
import androidx.compose.ui.platform.a4_2
import ch.alpsoft.qoqa.ui.R
import p1.s1_2
import theme.AppTheme
import app.barcode.cd_2
import ye.r9_2

/**
 * Composes the avatar box with an optional ears animation, a loading overlay and an edit badge.
 * Every flag is read from state on each run of the body.
 */
fun ProfileAvatar(state: AccountAvatarState, composer: d2.g_2, changed: Int) {
    val composerImpl = composer.o(-314064450)
    // Bits 1-3 (mask 14) carry the caller's change info for state. When they are 0, they are
    // filled from composerImpl.H(state): 4 if it returns true, else 2. For example, changed = 0
    // with H false gives i = 2.
    val i = if ((changed and 14) == 0) (if (composerImpl.H(state)) 4 else 2) or changed else changed
    // The body is skipped only when i and 11 equals 2 and r() returns true. With i = 2 that can
    // hold. With i = 4, 4 and 11 = 0, so the body always runs.
    if ((i and 11) == 2 && composerImpl.r()) {
        composerImpl.v()
    } else {
        d2.d0_2.a_5
        composerImpl.e(733328855)
        val companion = p2.h_2.a_2.D
        val topStart = p2.a_2.a_3.a
        val outerPolicy = s1.j_2.c(topStart, false, composerImpl)
        composerImpl.e(-1323940314)
        val localDensity = androidx.compose.ui.platform.e1_2.e_4
        val density = composerImpl.x(localDensity) as e4.b_2
        val localLayoutDirection = androidx.compose.ui.platform.e1_2.k_3
        val layoutDirection = composerImpl.x(localLayoutDirection) as e4.j_2
        val localViewConfiguration = androidx.compose.ui.platform.e1_2.o_3
        val viewConfiguration = composerImpl.x(localViewConfiguration) as a4_2
        val nodeFactory = k3.f_2.a_2.b_4
        val outerContent = y1.b1_2.s(companion)
        val applier = composerImpl.a
        if (applier !is d2.d_2) {
            ah.o2_2.k()
            throw NullPointerException()
        }
        composerImpl.q()
        if (composerImpl.L) {
            composerImpl.s(nodeFactory)
        } else {
            composerImpl.z()
        }
        composerImpl.x = false
        val setMeasurePolicy = k3.f_2.a_2.e_4
        ah.q2_2.r0(composerImpl, outerPolicy, setMeasurePolicy)
        val setDensity = k3.f_2.a_2.d_4
        ah.q2_2.r0(composerImpl, density, setDensity)
        val setLayoutDirection = k3.f_2.a_2.f
        ah.q2_2.r0(composerImpl, layoutDirection, setLayoutDirection)
        val setViewConfiguration = k3.f_2.a_2.g
        d5.i_2.a(
            0, outerContent, i3.d0_2.d(composerImpl, viewConfiguration, setViewConfiguration, composerImpl),
            composerImpl, 2058660585, -2137368960
        )
        val boxScope = s1.m_2.a
        composerImpl.e(28648787)
        // The ears animation is added only when showEars is set. The group opened just above is
        // closed after the if either way, so both paths leave the same group count.
        if (state.showEars) {
            f9.g_2.c(
                ah.k0_2.Z(f9.m_2.a_2("lottie/profile_avatar_ears.json"), composerImpl).value as b9.h_2,
                r9_2.k(boxScope.b(s1.p1_2.p(companion, 96f), p2.a_2.a_3.b), 4.3333335f),
                false,
                false,
                null, 0.0f, Int.MAX_VALUE, false, false,
                false, null, false, null, null, null,
                false, composerImpl, 1572872, 0, 65468
            )
        }
        composerImpl.S(false)
        // The avatar box and the loading overlay are both given avatarSize, so changing this value
        // changes both.
        val avatarSize = 96f
        val sizedModifier = s1.p1_2.n(companion, avatarSize)
        val center = p2.a_2.a_3.e
        val centeredModifier = boxScope.b(sizedModifier, center)
        // borderWidth is passed to the border and again with both image modifiers below, so
        // changing it affects the ring and the image together.
        val borderWidth = 8f
        val borderShape = AppTheme.shapes(composerImpl).circle
        val avatarModifier = sa.b_2.m(
            ah.y0_2.f(centeredModifier, borderWidth, ah.q2_2.g(4288386190L), borderShape),
            AppTheme.shapes(composerImpl).circle
        )
        composerImpl.e(1157296644)
        val changed2 = composerImpl.H(state)
        var rememberedValue: Any? = composerImpl.c0()
        val empty = d2.g_2.a_2.a
        // The click lambda is rebuilt only when H(state) returns true or the slot still holds the
        // empty marker. Because of the marker check, the first run always stores one.
        if (changed2 || rememberedValue === empty) {
            // The lambda reads state.onClick at click time. A new onClick on the same state object
            // therefore takes effect without rebuilding the lambda.
            rememberedValue = { state.onClick.invoke() }
            composerImpl.G0(rememberedValue)
        }
        composerImpl.S(false)
        @Suppress("UNCHECKED_CAST")
        val modifier = p1.s_2.d(avatarModifier, false, rememberedValue as () -> Unit, 7)
        val avatarPolicy = x3_2.a(composerImpl, 733328855, topStart, false, composerImpl, -1323940314)
        val density1 = composerImpl.x(localDensity) as e4.b_2
        val layoutDirection1 = composerImpl.x(localLayoutDirection) as e4.j_2
        val viewConfiguration1 = composerImpl.x(localViewConfiguration) as a4_2
        val avatarContent = y1.b1_2.s(modifier)
        if (applier !is d2.d_2) {
            ah.o2_2.k()
            throw NullPointerException()
        }
        composerImpl.q()
        if (composerImpl.L) {
            composerImpl.s(nodeFactory)
        } else {
            composerImpl.z()
        }
        composerImpl.x = false
        d5.i_2.a(
            0, avatarContent,
            w3_2.a(
                composerImpl, avatarPolicy, setMeasurePolicy, composerImpl, density1, setDensity,
                composerImpl, layoutDirection1, setLayoutDirection, composerImpl, viewConfiguration1,
                setViewConfiguration, composerImpl
            ),
            composerImpl, 2058660585, -2137368960
        )
        // Both branches use ic_avatar_placeholder: directly when hasImage is false, and as the
        // placeholder for imageUrl otherwise. imageUrl is read only when hasImage is true.
        if (!state.hasImage) {
            composerImpl.e(-414281662)
            s1_2.a(
                cd_2.k(R.drawable.ic_avatar_placeholder, composerImpl), null,
                sa.b_2.m(ej.b_2.t(s1.p1_2.g(companion), borderWidth), AppTheme.shapes(composerImpl).circle),
                null, null, 0.0f, null, composerImpl, 56, 120
            )
            composerImpl.S(false)
        } else {
            composerImpl.e(-414281288)
            val imageUrl = state.imageUrl
            val placeholder = cd_2.k(R.drawable.ic_avatar_placeholder, composerImpl)
            l8.n_2.b(
                imageUrl, null,
                sa.b_2.m(ej.b_2.t(s1.p1_2.g(companion), borderWidth), AppTheme.shapes(composerImpl).circle),
                placeholder, null, null, null, null, null, null, null, 0.0f, null, 0, composerImpl, 4144, 0, 16368
            )
            composerImpl.S(false)
        }
        composerImpl.e(28650559)
        // While isLoading is set, the overlay and spinner are added after the image, so they
        // follow it among this box's children.
        if (state.isLoading) {
            s1.j_2.a(
                ah.q2_2.o(
                    s1.p1_2.n(companion, avatarSize),
                    u2.r_2.b(AppTheme.colors(composerImpl).palette.scrim, 0.6f),
                    AppTheme.shapes(composerImpl).circle
                ),
                composerImpl, 0
            )
            val spinnerColor = AppTheme.colors(composerImpl).palette.spinner
            i4_2.a(boxScope.b(companion, center), spinnerColor, 0.0f, composerImpl, 0, 4)
        }
        b4.k_2.j(composerImpl, false, false, false, true)
        composerImpl.S(false)
        composerImpl.S(false)
        // The badge row exists only when isEditable is set. Every group opened inside the branch
        // is closed inside it, so the closing calls after it are the same on both paths.
        if (state.isEditable) {
            val bottomEndModifier = boxScope.b(companion, p2.a_2.a_3.i)
            composerImpl.e(693286680)
            val rowPolicy = s1.i1_2.a(s1.d_2.a, p2.a_2.a_3.j, composerImpl)
            composerImpl.e(-1323940314)
            val density2 = composerImpl.x(localDensity) as e4.b_2
            val layoutDirection2 = composerImpl.x(localLayoutDirection) as e4.j_2
            val viewConfiguration2 = composerImpl.x(localViewConfiguration) as a4_2
            val rowContent = y1.b1_2.s(bottomEndModifier)
            if (applier !is d2.d_2) {
                ah.o2_2.k()
                throw NullPointerException()
            }
            composerImpl.q()
            if (composerImpl.L) {
                composerImpl.s(nodeFactory)
            } else {
                composerImpl.z()
            }
            composerImpl.x = false
            d5.i_2.a(
                0, rowContent,
                w3_2.a(
                    composerImpl, rowPolicy, setMeasurePolicy, composerImpl, density2, setDensity,
                    composerImpl, layoutDirection2, setLayoutDirection, composerImpl, viewConfiguration2,
                    setViewConfiguration, composerImpl
                ),
                composerImpl, 2058660585, -678309503
            )
            androidx.activity.t_2.e(s1.p1_2.p(companion, 80f), composerImpl, 6)
            val plusModifier = sa.b_2.m(
                ah.q2_2.o(
                    s1.p1_2.n(companion, 40f),
                    AppTheme.colors(composerImpl).palette.badge, AppTheme.shapes(composerImpl).circle
                ),
                AppTheme.shapes(composerImpl).circle
            )
            // The badge reuses state.onClick under the same rebuild rule as the avatar, so both
            // taps run the same action.
            composerImpl.e(1157296644)
            val changed3 = composerImpl.H(state)
            var rememberedValue2: Any? = composerImpl.c0()
            if (changed3 || rememberedValue2 === empty) {
                rememberedValue2 = { state.onClick.invoke() }
                composerImpl.G0(rememberedValue2)
            }
            composerImpl.S(false)
            @Suppress("UNCHECKED_CAST")
            val modifier2 = p1.s_2.d(plusModifier, false, rememberedValue2 as () -> Unit, 7)
            val plusPolicy = x3_2.a(composerImpl, 733328855, topStart, false, composerImpl, -1323940314)
            val density3 = composerImpl.x(localDensity) as e4.b_2
            val layoutDirection3 = composerImpl.x(localLayoutDirection) as e4.j_2
            val viewConfiguration3 = composerImpl.x(localViewConfiguration) as a4_2
            val plusContent = y1.b1_2.s(modifier2)
            if (applier !is d2.d_2) {
                ah.o2_2.k()
                throw NullPointerException()
            }
            composerImpl.q()
            if (composerImpl.L) {
                composerImpl.s(nodeFactory)
            } else {
                composerImpl.z()
            }
            composerImpl.x = false
            d5.i_2.a(
                0, plusContent,
                w3_2.a(
                    composerImpl, plusPolicy, setMeasurePolicy, composerImpl, density3, setDensity,
                    composerImpl, layoutDirection3, setLayoutDirection, composerImpl, viewConfiguration3,
                    setViewConfiguration, composerImpl
                ),
                composerImpl, 2058660585, -2137368960
            )
            a2.o2_2.a(
                cd_2.k(R.drawable.ic_plus, composerImpl), null,
                boxScope.b(s1.p1_2.n(companion, 24f), center),
                AppTheme.colors(composerImpl).content.iconTint, composerImpl, 56, 0
            )
            b4.k_2.j(composerImpl, false, false, true, false)
            b4.k_2.j(composerImpl, false, false, false, true)
            composerImpl.S(false)
            composerImpl.S(false)
        }
        b4.k_2.j(composerImpl, false, false, true, false)
        composerImpl.S(false)
        d2.d0_2.a_5
    }
    val scope = composerImpl.V()
    if (scope != null) {
        // Recomposes with the same state and forces the changed flags.
        scope.a { g, _ -> ProfileAvatar(state, g, changed or 1) }
    }
}
