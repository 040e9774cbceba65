/*
 * Builds the rules screen for SushiRulesFragment through direct composer calls. The box and the
 * column are each opened, given their layout values and filled. Then a spacer sized from the
 * window's visible frame is drawn above a pager of four rules pages. The groups opened with e and
 * q must be closed by the F and G calls at the end.
 */
package com.altetor.qoqa.views.fragments

import android.graphics.Rect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.a4_2
import androidx.compose.ui.platform.e1_2
import app.interop.ComposeErrors
import app.interop.ViewFinder
import app.screens.BaseFragment
import app.screens.SushiRulesContent2
import app.screens.SushiRulesContent3
import app.screens.SushiRulesContent4
import app.screens.SushiRulesContent5
import app.ui.components.PagerControls
import app.ui.components.SlideshowState
import colors.ColorScheme
import colors.QaraqTheme
import colors.ShapeSystem
import kotlin.jvm.internal.Lambda

/**
 * Compose content lambda for [SushiRulesFragment]: a full-size box holding a column with
 * a spacer as tall as the status bar and the rules pages.
 */
class SushiRulesContentLambda(private val f: SushiRulesFragment, private val v: ComposeView) : Lambda<Unit>(2), (d2.g_2, Int) -> Unit {
    override fun invoke(composer: d2.g_2, changed: Int) {
        // When the change mask test and composer.r() both pass, only composer.v() runs and none of
        // the layout below is built.
        if ((changed and 0xB) == 2 && composer.r()) {
            composer.v()
        } else {
            val navStack = SushiRulesFragment.INITIAL_STATE
            // Four page entries, one for each of SushiRulesContent2 to SushiRulesContent5, each
            // built around f with its own fixed integer key.
            val pages = mutableListOf(
                androidx.activity.o_2.r(1947071046, SushiRulesContent2(f), true),
                androidx.activity.o_2.r(-1701216849, SushiRulesContent3(f), true),
                androidx.activity.o_2.r(279945230, SushiRulesContent4(f), true),
                androidx.activity.o_2.r(-2033859987, SushiRulesContent5(f), true)
            )
            // Runs on every pass that is not skipped, before any layout node is emitted.
            BaseFragment.applyInsetsAndContent(f, null, true, false, 4)
            val densityLocal = e1_2.e_4
            val density = composer.x(densityLocal) as e4.b_2
            val activity = f.c0()
            // getWindowVisibleDisplayFrame fills the Rect in screen pixels. Its top, for example
            // 63 px, is used as the status bar height and converted by density.Y for the spacer.
            val sbHeight = Rect()
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(sbHeight)
            val statusBarHeight = density.Y(sbHeight.top)
            val modifier = p2.h_2.a_2.D
            val boxModifier = s1.p1_2.i(modifier)
            composer.e(733328855)
            val boxPolicy = s1.j_2.c(p2.a_2.a_3.a, false, composer)
            composer.e(-1323940314)
            val boxDensity = composer.x(densityLocal) as e4.b_2
            val layoutDirectionLocal = e1_2.k_3
            val boxLayoutDirection = composer.x(layoutDirectionLocal) as e4.j_2
            val viewConfigurationLocal = e1_2.o_3
            val boxViewConfiguration = composer.x(viewConfigurationLocal) as a4_2
            val nodeFactory = k3.f_2.a_2.b_4
            val boxContent = y1.b1_2.s(boxModifier)
            // Only a d2.d_2 applier is accepted. Any other one makes
            // ComposeErrors.invalidApplier() run, followed by a NullPointerException, so this
            // content cannot compose anywhere else.
            if (composer.u() !is d2.d_2) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.q()
            // composer.l() chooses the branch: when it holds, the node factory is passed to s;
            // otherwise z is called.
            if (composer.l()) {
                composer.s(nodeFactory)
            } else {
                composer.z()
            }
            composer.t()
            val setMeasurePolicy = k3.f_2.a_2.e_4
            // The box's measure policy, density and layout direction are applied in this order,
            // each paired with its setter. The view configuration is applied through b0.b_2.b
            // below.
            ViewFinder.updateNode(composer, boxPolicy, setMeasurePolicy)
            val setDensity = k3.f_2.a_2.d_4
            ViewFinder.updateNode(composer, boxDensity, setDensity)
            val setLayoutDirection = k3.f_2.a_2.f
            ViewFinder.updateNode(composer, boxLayoutDirection, setLayoutDirection)
            val setViewConfiguration = k3.f_2.a_2.g
            k3.x_2.b(
                0,
                boxContent,
                b0.b_2.b(composer, boxViewConfiguration, setViewConfiguration, composer),
                composer,
                2058660585,
                -2137368960
            )
            // The column repeats the box's steps with its own policy and reads the same locals
            // again, but it uses the plain modifier instead of boxModifier.
            composer.e(-483455358)
            val columnPolicy = s1.r_2.a(s1.d_2.c, p2.a_2.a_3.m, composer)
            composer.e(-1323940314)
            val columnDensity = composer.x(densityLocal) as e4.b_2
            val columnLayoutDirection = composer.x(layoutDirectionLocal) as e4.j_2
            val columnViewConfiguration = composer.x(viewConfigurationLocal) as a4_2
            val columnContent = y1.b1_2.s(modifier)
            if (composer.u() !is d2.d_2) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.q()
            if (composer.l()) {
                composer.s(nodeFactory)
            } else {
                composer.z()
            }
            k3.x_2.b(
                0,
                columnContent,
                a2.d1_2.b(
                    composer, composer, columnPolicy, setMeasurePolicy, composer, columnDensity, setDensity,
                    composer, columnLayoutDirection, setLayoutDirection, composer, columnViewConfiguration,
                    setViewConfiguration, composer
                ),
                composer,
                2058660585,
                -1163856341
            )
            // The spacer's height is statusBarHeight, so the pages below start under the status
            // bar.
            val spacerModifier = s1.p1_2.j(s1.p1_2.i(modifier), statusBarHeight)
            val spacerColor = ViewFinder.color(4294954341L)
            composer.e(-1567503306)
            // Shapes are read inside their own e and F group.
            val shapes = composer.x(QaraqTheme.LocalShapes) as ShapeSystem
            composer.F()
            androidx.activity.t_2.e(ViewFinder.background(spacerModifier, spacerColor, shapes.shape), composer, 0)
            composer.e(639077797)
            val colorScheme = composer.x(QaraqTheme.LocalColors) as ColorScheme
            composer.F()
            // The theme's background color becomes the slideshow background.
            val backgroundColor = colorScheme.background.color
            val view = v
            val navigateBack = NavigateBackAction(view)
            val dispose = DisposeComposeAction(view)
            // Both actions are built on v, the ComposeView that hosts this content.
            PagerControls.render(SlideshowState(pages, backgroundColor, navigateBack, dispose), null, composer, 8, 2)
            // These ten calls close, in reverse order, what the column and then the box opened.
            // Any group added or removed above must be matched here.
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
}
