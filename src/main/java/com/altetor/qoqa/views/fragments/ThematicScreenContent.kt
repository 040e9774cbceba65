package com.altetor.qoqa.views.fragments

import androidx.compose.ui.platform.ComposeView
import ch.alpsoft.qoqa.ui.R
import com.altetor.qaraq.views.ThematicState
import app.ui.components.ActionButton
import app.ui.components.InputQaraqDialogKt
import app.ui.components.MessageKind
import app.ui.components.StandardButtonState
import app.ui.components.StatusBannerKt
import components.SwitchSelectorKt
import app.ui.components.SwitchSelectorState
import app.ui.components.WarningMessageKt
import app.ui.components.WarningMessageState
import extensions.renderContentUpdate
import app.widgets.IconKind
import kotlin.jvm.internal.Lambda
import colors.ColorScheme
import app.viewmodel2.PushTopicFilter

/**
 * Content of the thematic screen: the thematic with its notification switch and call to action,
 * or a loader while it is not available, plus a close button in the top end corner.
 */
class ThematicScreenContent(val fragment: ThematicFragment, val view: ComposeView) : Lambda<Unit>(2), Function2<d2.g_2, Int, Unit> {
    override fun invoke(composer: d2.g_2, unchanged: Int) {
        // The body runs when the flags masked with 0xb differ from 2 or composer.r() is false;
        // otherwise only composer.v() is called.
        if ((unchanged and 0xb) != 2 || !composer.r()) {
            val modifier = p2.h_2.a_2.D
            // renderContentUpdate runs on every pass through the body, before any layout, whether
            // or not the thematic is loaded.
            fragment.renderContentUpdate(view)
            val boxModifier = s1.p1_2.g(modifier)
            composer.e(733328855)
            val boxMeasurePolicy = s1.j_2.c(p2.a_2.a_3.a, false, composer)
            composer.e(-1323940314)
            val densityLocal = androidx.compose.ui.platform.e1_2.e_4
            val density = composer.x(densityLocal)
            val layoutDirectionLocal = androidx.compose.ui.platform.e1_2.k_3
            val layoutDirection = composer.x(layoutDirectionLocal)
            val viewConfigurationLocal = androidx.compose.ui.platform.e1_2.o_3
            val viewConfiguration = composer.x(viewConfigurationLocal)
            val nodeFactory = k3.f_2.a_2.b_4
            val boxContent = y1.b1_2.s(boxModifier)
            // When composer.u() is not a d2.d_2, only ah.o2_2.k() is called and none of the box
            // content, the close button included, is emitted.
            if (composer.u() !is d2.d_2) {
                ah.o2_2.k()
            } else {
                composer.q()
                // composer.l() decides between building the node from nodeFactory and calling
                // composer.z(); the same choice repeats for the column and the close column.
                if (composer.l()) {
                    composer.s(nodeFactory)
                } else {
                    composer.z()
                }
                composer.t()
                val setMeasurePolicy = k3.f_2.a_2.e_4
                ah.q2_2.r0(composer, boxMeasurePolicy, setMeasurePolicy)
                val setDensity = k3.f_2.a_2.d_4
                ah.q2_2.r0(composer, density, setDensity)
                val setLayoutDirection = k3.f_2.a_2.f
                ah.q2_2.r0(composer, layoutDirection, setLayoutDirection)
                val setViewConfiguration = k3.f_2.a_2.g
                k3.x_2.b(0, boxContent, b0.b_2.b(composer, viewConfiguration, setViewConfiguration, composer), composer, 2058660585, -2137368960)
                // The state is collected once and then read several times below, so each read sees
                // the value for this pass.
                val uiState = androidx.activity.o_2.B(fragment.generateHash.uiState, composer)
                val value = uiState.value
                // With && binding tighter than ||, the loader shows while loading or whenever the
                // state or its thematic is null; loading=false with a thematic shows the content.
                if (value != null && value.loading || uiState.value?.thematic == null) {
                    composer.e(639554506)
                    composer.e(639077797)
                    val colors = composer.x(ColorScheme.localColors)
                    composer.F()
                    val progressColor = colors.progress.value
                    val center = p2.a_2.a_3.e
                    val progressModifier = s1.i_2(center, false)
                    modifier.g0(progressModifier)
                    a2.i4_2.a(progressModifier, progressColor, 0.0f, composer, 0, 4)
                    composer.F()
                } else {
                    composer.e(639554813)
                    val scrollModifier = androidx.activity.t_2.F(s1.p1_2.g(modifier), androidx.activity.t_2.z(composer))
                    composer.e(639077797)
                    val colors = composer.x(ColorScheme.localColors)
                    composer.F()
                    val columnModifier = ah.q2_2.p(scrollModifier, colors.background.value)
                    composer.e(-483455358)
                    val columnMeasurePolicy = s1.r_2.a(s1.d_2.c, p2.a_2.a_3.m, composer)
                    composer.e(-1323940314)
                    val columnDensity = composer.x(densityLocal)
                    val columnLayoutDirection = composer.x(layoutDirectionLocal)
                    val columnViewConfiguration = composer.x(viewConfigurationLocal)
                    val columnContent = y1.b1_2.s(columnModifier)
                    if (composer.u() !is d2.d_2) {
                        ah.o2_2.k()
                    } else {
                        composer.q()
                        if (composer.l()) {
                            composer.s(nodeFactory)
                        } else {
                            composer.z()
                        }
                        k3.x_2.b(0, columnContent, a2.d1_2.b(composer, composer, columnMeasurePolicy, setMeasurePolicy, composer, columnDensity, setDensity, composer, columnLayoutDirection, setLayoutDirection, composer, columnViewConfiguration, setViewConfiguration, composer), composer, 2058660585, -1163856341)
                        val value2 = uiState.value
                        // The state is read again here; with a null thematic the column stays
                        // empty.
                        val thematic = if (value2 != null) value2.thematic else null
                        if (thematic != null) {
                            val pushTopicId = thematic.pushTopicId
                            val viewModel = fragment.generateHash
                            val topicId = thematic.pushTopicId
                            val subscribed: androidx.lifecycle.k0_2<Boolean>
                            // Without a push topic id the subscription is fixed to false;
                            // otherwise it comes from viewModel.pushTopics filtered by
                            // PushTopicFilter(topicId).
                            if (topicId == null) {
                                subscribed = androidx.lifecycle.k0_2(false)
                            } else {
                                subscribed = mt.d0_2.c(viewModel.pushTopics, PushTopicFilter(topicId))
                            }
                            val subscribedState = androidx.activity.o_2.B(subscribed, composer)
                            composer.e(-2067855593)
                            val imageUrl = thematic.imageUrl
                            // The 40f element is added only when the image URL is null or blank.
                            if (imageUrl == null || imageUrl.isBlank()) {
                                androidx.activity.t_2.e(s1.p1_2.j(modifier, 40f), composer, 6)
                            }
                            composer.F()
                            StatusBannerKt.renderStatus(thematic, null, composer, ThematicState.`$stable`, 2)
                            composer.e(-2067855350)
                            // The notification switch and its information message are shown only
                            // for a thematic that has a push topic id.
                            if (pushTopicId != null) {
                                // Only an exact true counts as enabled, so a null state value
                                // shows the switch off.
                                val enabled = subscribedState.value == true
                                val label = view.context.getString(R.string.enable_temporary_notifications)
                                // The toggle handler receives the topic id and the subscription
                                // state so it can act on the current value.
                                val switchState = SwitchSelectorState(null, enabled, label, 0, null, null, IconKind.BELL, null, ThematicTopicPushLambda(fragment, pushTopicId, subscribedState), 185)
                                val padding = 16f
                                SwitchSelectorKt.SwitchSelector(switchState, ej.b_2.v(modifier, padding, 0.0f, 2), composer, 48, 0)
                                androidx.activity.t_2.e(s1.p1_2.j(modifier, padding), composer, 6)
                                val info = sa.b_2.v(R.string.information_on_temporary_notifications, composer)
                                val messageKind = MessageKind.GLOBAL
                                val infoModifier = ej.b_2.v(modifier, padding, 0.0f, 2)
                                WarningMessageKt.WarningMessage(WarningMessageState(info, messageKind, infoModifier, 8), null, composer, 0, 2)
                            }
                            composer.F()
                            val spacing = 40f
                            androidx.activity.t_2.e(s1.p1_2.j(modifier, spacing), composer, 6)
                            val cta = sa.b_2.v(R.string.thematic_cta, composer)
                            // The call to action is always enabled and hands the click to
                            // ComposeViewNavigateBackLambda with the view.
                            val onClick = ComposeViewNavigateBackLambda(view)
                            InputQaraqDialogKt.InputQaraqDialog(StandardButtonState(cta, null, true, 2, 0, null, null, false, onClick, 112), s1.p1_2.g(ej.b_2.v(modifier, 16f, 0.0f, 2)), composer, 48, 0)
                            androidx.activity.t_2.e(s1.p1_2.j(modifier, spacing), composer, 6)
                        }
                        composer.F()
                        composer.F()
                        composer.G()
                        composer.F()
                        composer.F()
                        composer.F()
                    }
                }
                // The close column follows the loader or content in the box and is placed with the
                // end alignment, so it is emitted in both branches.
                val end = p2.a_2.a_3.o
                val closeModifier = s1.p1_2.i(modifier)
                val closePadding = 16f
                val paddedCloseModifier = ej.b_2.x(closeModifier, 0.0f, closePadding, closePadding, 0.0f, 9)
                composer.e(-483455358)
                val closeMeasurePolicy = s1.r_2.a(s1.d_2.c, end, composer)
                composer.e(-1323940314)
                val closeDensity = composer.x(densityLocal)
                val closeLayoutDirection = composer.x(layoutDirectionLocal)
                val closeViewConfiguration = composer.x(viewConfigurationLocal)
                val closeContent = y1.b1_2.s(paddedCloseModifier)
                if (composer.u() !is d2.d_2) {
                    ah.o2_2.k()
                } else {
                    composer.q()
                    if (composer.l()) {
                        composer.s(nodeFactory)
                    } else {
                        composer.z()
                    }
                    closeContent.I(a2.d1_2.b(composer, composer, closeMeasurePolicy, setMeasurePolicy, composer, closeDensity, setDensity, composer, closeLayoutDirection, setLayoutDirection, composer, closeViewConfiguration, setViewConfiguration, composer), composer, 0)
                    composer.e(2058660585)
                    composer.e(-1163856341)
                    ActionButton.actionButton(null, 0L, ThematicScreenContentSpacer(view), composer, 0, 3)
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
        } else {
            composer.v()
        }
    }
}
