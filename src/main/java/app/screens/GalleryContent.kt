package app.screens

import android.content.res.Configuration
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import com.altetor.qoqa.views.fragments.GalleryFragment
import gallery.CloseButton
import gallery.GalleryPager
import gallery.GalleryPagerState
import images.ImageUrlBuilder
import kotlin.jvm.internal.Lambda

/**
 * Draws the gallery as a sheet that can be swiped vertically between two anchors, with the image
 * pager and a close button stacked inside it.
 */
class GalleryContent(val fragment: GalleryFragment) : Lambda<Unit>(2), Function2<d2.g_2, Int, Unit> {
    override fun invoke(composer: d2.g_2, changed: Int) {
        // Recomposition is skipped when the caller reports no changed inputs and the composer
        // allows skipping.
        if ((changed and 11) == 2 && composer.r()) {
            composer.v()
            return
        }
        // screenHeightDp is in dp, so it goes through the current density before it serves as the
        // lower anchor offset.
        val screenHeight = (composer.x(LocalConfiguration) as Configuration).screenHeightDp.toFloat()
        val initialValue = 0
        composer.e(-1237755169)
        val animationSpec = a2.v5.a
        val confirmStateChange = a2.x5_2.D
        val inputs = arrayOfNulls<Any>(0)
        val saverFactory = a2.e6_2(animationSpec, confirmStateChange)
        val sheetState = dw.q1_2.f(
            inputs,
            m2.m_2.a(a2.d6_2.D, saverFactory),
            a2.y5_2(initialValue, animationSpec, confirmStateChange),
            composer,
            4
        ) as a2.f6_2
        composer.F()
        val sheetHeight = (composer.x(LocalDensity) as e4.b_2).f0(screenHeight)
        // Offset 0 maps to state 0, the screen height to state 1
        val anchors = mapOf(Pair(0.0f, 0), Pair(sheetHeight, 1))
        composer.e(-331181654)
        if (sheetState.d.value as Boolean) {
            d2.u0_2.b(Unit, GallerySheetEffect(sheetState, fragment), composer)
        }
        composer.F()
        composer.e(-492369756)
        // The swipe flag starts as true and is stored on first composition only, so later
        // recompositions keep any value written to it since.
        var swipeEnabled = composer.f()
        val empty = d2.g_2.a_2.a
        if (swipeEnabled == empty) {
            swipeEnabled = ck.u_2.t(true)
            composer.A(swipeEnabled)
        }
        composer.F()
        val swipeEnabledState = swipeEnabled as androidx.compose.runtime.MutableState<Boolean>
        val swipeableModifier = sa.b_2.x(
            s1.p1_2.i(p2.h_2.a_2.D),
            sheetState,
            anchors,
            q1.i0_2.Vertical,
            swipeEnabledState.value,
            false,
            GallerySwipeThresholds.INSTANCE,
            0.0f,
            432
        )
        composer.e(1157296644)
        // The offset holder is rebuilt only when sheetState changes; otherwise the stored instance
        // is reused.
        val stateChanged = composer.H(sheetState)
        var sheetOffset = composer.f()
        if (stateChanged || sheetOffset == empty) {
            sheetOffset = GallerySheetOffset(sheetState)
            composer.A(sheetOffset)
        }
        composer.F()
        val modifier = ah.k0_2.R(swipeableModifier, sheetOffset as GallerySheetOffset)

        // Outer box holding the pager
        composer.e(733328855)
        val topStart = p2.a_2.a_3.a
        val measurePolicy = s1.j_2.c(topStart, false, composer)
        composer.e(-1323940314)
        val density = composer.x(LocalDensity) as e4.b_2
        val layoutDirection = composer.x(LocalLayoutDirection) as e4.j_2
        val viewConfiguration = composer.x(LocalViewConfiguration) as ViewConfiguration
        val constructor = k3.f_2.a_2.b_4
        val content = y1.b1_2.s(modifier)
        if (composer.u() !is d2.d_2) {
            ah.o2_2.k()
        }
        composer.q()
        if (composer.l()) {
            composer.s(constructor)
        } else {
            composer.z()
        }
        composer.t()
        ah.q2_2.r0(composer, measurePolicy, k3.f_2.a_2.e_4)
        ah.q2_2.r0(composer, density, k3.f_2.a_2.d_4)
        ah.q2_2.r0(composer, layoutDirection, k3.f_2.a_2.f)
        k3.x_2.b(
            0,
            content,
            b0.b_2.b(composer, viewConfiguration, k3.f_2.a_2.g, composer),
            composer,
            2058660585,
            -2137368960
        )
        // Media whose URL cannot be built are left out, so once any are skipped a pager index no
        // longer matches the same position in mediaUrls; startIndex is passed on as given.
        val imageUrls = ArrayList<String>()
        for (media in fragment.args.mediaUrls) {
            val url = ImageUrlBuilder().build(media.url, null)
            if (url != null) {
                imageUrls.add(url)
            }
        }
        val startIndex = fragment.args.startIndex
        // The pager gets the same swipeEnabledState instance whose value is handed to the
        // swipeable modifier above.
        GalleryPager(GalleryPagerState(startIndex, swipeEnabledState, imageUrls), null, composer, 8, 2)

        // Inner box holding the close button in the top end corner
        val topEnd = p2.a_2.a_3.c
        val closeModifier = ej.b_2.x(s1.i_2(topEnd, false), 0.0f, 24.0f, 16.0f, 0.0f, 9)
        composer.e(733328855)
        val closeMeasurePolicy = s1.j_2.c(topStart, false, composer)
        composer.e(-1323940314)
        val closeDensity = composer.x(LocalDensity) as e4.b_2
        val closeLayoutDirection = composer.x(LocalLayoutDirection) as e4.j_2
        val closeViewConfiguration = composer.x(LocalViewConfiguration) as ViewConfiguration
        val closeConstructor = k3.f_2.a_2.b_4
        val closeContent = y1.b1_2.s(closeModifier)
        if (composer.u() !is d2.d_2) {
            ah.o2_2.k()
        }
        composer.q()
        if (composer.l()) {
            composer.s(closeConstructor)
        } else {
            composer.z()
        }
        composer.t()
        ah.q2_2.r0(composer, closeMeasurePolicy, k3.f_2.a_2.e_4)
        ah.q2_2.r0(composer, closeDensity, k3.f_2.a_2.d_4)
        ah.q2_2.r0(composer, closeLayoutDirection, k3.f_2.a_2.f)
        closeContent.I(b0.b_2.b(composer, closeViewConfiguration, k3.f_2.a_2.g, composer), composer, 0)
        composer.e(2058660585)
        composer.e(-2137368960)
        CloseButton(null, 0L, GalleryCloseAction(fragment), composer, 0, 3)
        // The nested blocks of both boxes end here; their number and order must stay in step with
        // the openings above.
        composer.F()
        composer.F()
        composer.G()
        composer.F()
        composer.F()
        composer.F()
        composer.F()
        composer.G()
        composer.F()
        composer.F()
    }
}
