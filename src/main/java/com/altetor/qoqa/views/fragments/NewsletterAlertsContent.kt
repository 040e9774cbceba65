package com.altetor.qoqa.views.fragments

import app.support.e7_2
import androidx.compose.ui.platform.a4_2
import ch.altetor.api.json.PushTopicKind
import colors.AppColors
import colors.AppTheme
import colors.AppTypography
import app.ui.components.SwitchSelectorKt
import app.ui.components.SwitchSelectorState
import app.viewmodel2.SessionViewModel

/**
 * Draws one section per push topic kind from the session view model, with a heading and a switch
 * for each newsletter-enabled topic.
 */
class NewsletterAlertsContent(val newsletterFragment: NewsletterAlertsFragment) : (d2.g_2, Int) -> Unit {
    override fun invoke(composer: d2.g_2, changed: Int) {
        // Bit pattern 2 in the 0xb mask means nothing this lambda depends on changed, so a
        // skipping composer reuses the previous output.
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.v()
            return
        }
        val fragment = newsletterFragment
        // The observed state is read as a nullable list of PushTopicKind. Null gives the same
        // result as an empty list: no sections at all.
        val topicKindsState = androidx.activity.o_2.B((fragment.viewModel.value as SessionViewModel).cartItems, composer)
        val modifier1 = p2.h_2.a_2.D
        val fillModifier = s1.p1_2.g(modifier1)
        // 16 is used both as the column's side inset and as the gap under each kind heading.
        val f1 = 16f
        val columnModifier = androidx.activity.t_2.F(
            ej.b_2.x(fillModifier, f1, 0f, f1, 0f, 10),
            androidx.activity.t_2.z(composer)
        )
        // Every group opened with e(...) must be closed in reverse order. The outer ones end at
        // the final b0.c_2.b call, so adding or removing a step unbalances the composer.
        composer.e(-483455358)
        val verticalArrangement = s1.d_2.c
        val alignment = p2.a_2.a_3.m
        val measurePolicy = s1.r_2.a(verticalArrangement, alignment, composer)
        composer.e(-1323940314)
        val density = composer.x(androidx.compose.ui.platform.e1_2.e_4) as e4.b_2
        val layoutDirection = composer.x(androidx.compose.ui.platform.e1_2.k_3) as e4.j_2
        val viewConfiguration = composer.x(androidx.compose.ui.platform.e1_2.o_3) as a4_2
        val nodeFactory = k3.f_2.a_2.b_4
        val skippableUpdate = y1.b1_2.s(columnModifier)
        // Nodes can only be emitted through a d2.d_2 applier. Any other applier throws before
        // anything is inserted.
        if (composer.u() !is d2.d_2) {
            ah.o2_2.k()
            throw NullPointerException()
        }
        composer.q()
        // A new node is created only while inserting. On recomposition the existing node is reused
        // and only its properties are updated below.
        if (composer.l()) {
            composer.s(nodeFactory)
        } else {
            composer.z()
        }
        composer.t()
        ah.q2_2.r0(composer, measurePolicy, k3.f_2.a_2.e_4)
        ah.q2_2.r0(composer, density, k3.f_2.a_2.d_4)
        ah.q2_2.r0(composer, layoutDirection, k3.f_2.a_2.f)
        k3.x_2.b(0, skippableUpdate, b0.b_2.b(composer, viewConfiguration, k3.f_2.a_2.g, composer), composer, 2058660585, -1163856341)
        // Only kinds that contain at least one newsletter-enabled topic are shown
        val list = (topicKindsState.value as List<PushTopicKind>?)
            ?.filter { item -> item.pushTopics.orEmpty().any { topic -> topic.newsletterEnabled == true } }
            .orEmpty()
        // Each kind opens its own column groups, closed by the F/G calls at the end of the
        // iteration.
        for (item in list) {
            composer.e(-483455358)
            val itemMeasurePolicy = s1.r_2.a(s1.d_2.c, alignment, composer)
            composer.e(-1323940314)
            val itemDensity = composer.x(androidx.compose.ui.platform.e1_2.e_4) as e4.b_2
            val itemLayoutDirection = composer.x(androidx.compose.ui.platform.e1_2.k_3) as e4.j_2
            val itemViewConfiguration = composer.x(androidx.compose.ui.platform.e1_2.o_3) as a4_2
            val itemNodeFactory = k3.f_2.a_2.b_4
            val itemSkippableUpdate = y1.b1_2.s(modifier1)
            if (composer.u() !is d2.d_2) {
                ah.o2_2.k()
                throw NullPointerException()
            }
            composer.q()
            if (composer.l()) {
                composer.s(itemNodeFactory)
            } else {
                composer.z()
            }
            composer.t()
            ah.q2_2.r0(composer, itemMeasurePolicy, k3.f_2.a_2.e_4)
            ah.q2_2.r0(composer, itemDensity, k3.f_2.a_2.d_4)
            ah.q2_2.r0(composer, itemLayoutDirection, k3.f_2.a_2.f)
            k3.x_2.b(0, itemSkippableUpdate, b0.b_2.b(composer, itemViewConfiguration, k3.f_2.a_2.g, composer), composer, 2058660585, -1163856341)
            val name = item.name
            // This group surrounds the optional heading so the group structure is the same whether
            // or not the name is null. A kind without a name still lists its topics.
            composer.e(776948128)
            if (name != null) {
                composer.e(639077797)
                val colors = composer.x(AppTheme.LocalColors) as AppColors
                composer.F()
                val textColor = colors.content.primary
                composer.e(1241041284)
                val typography = composer.x(AppTheme.LocalTypography) as AppTypography
                composer.F()
                val textStyle = typography.subtitle
                // The bottom padding of 16 separates the heading from the first switch.
                e7_2.c(
                    name,
                    ej.b_2.x(modifier1, 0f, 0f, 0f, f1, 7),
                    textColor,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    null,
                    textStyle,
                    composer,
                    48,
                    0,
                    32760
                )
            }
            composer.F()
            composer.e(776948850)
            // This repeats the outer filter, so a shown kind always has at least one row here
            // unless every enabled topic lacks an id.
            for (topic in item.pushTopics.orEmpty().filter { topic -> topic.newsletterEnabled == true }) {
                // A topic without an id gets no switch and no spacer. A missing title is shown as
                // empty text.
                val alertId = topic.id ?: continue
                val title = topic.title ?: ""
                val imageUrl = topic.pictogramUrl
                val emoji = topic.onboardingEmoji
                // A null subscription flag counts as not subscribed.
                val subscribed = topic.newsletterSubscribed == true
                SwitchSelectorKt.SwitchSelector(
                    SwitchSelectorState(
                        alertId,
                        subscribed,
                        title,
                        0,
                        null,
                        emoji,
                        null,
                        imageUrl,
                        NewsletterTopicToggleAction(topic, fragment),
                        88
                    ),
                    null,
                    composer,
                    0,
                    2
                )
                // 8 of space follows every switch, including the last one of a kind.
                androidx.activity.t_2.e(s1.p1_2.j(modifier1, 8f), composer, 6)
            }
            composer.F()
            // 40 of space follows every kind, including the last.
            androidx.activity.t_2.e(s1.p1_2.j(modifier1, 40f), composer, 6)
            composer.F()
            composer.F()
            composer.G()
            composer.F()
            composer.F()
        }
        b0.c_2.b(composer)
    }

}
