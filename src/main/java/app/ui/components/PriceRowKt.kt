package app.ui.components

fun PriceRow(state: BuyButtonState, modifier: p2.h_2?, composer: d2.g_2, changed: Int, defaults: Int) {
    val restartComposer = composer.o(760719119)
    val emptyModifier = p2.h_2.a_2.D
    // With bit 2 of defaults set, the passed modifier is ignored even when it is not null.
    val rowModifier: p2.h_2? = if ((defaults and 2) != 0) emptyModifier else modifier
    val composerTrace = d2.d0_2.a_5
    val contentColor = zg.d_2.D(restartComposer).c.r
    val shape = zg.d_2.F(restartComposer).d
    val backgroundColor = zg.d_2.D(restartComposer).a.j

    // state.onClick is read on each click, so a null handler makes the click do nothing.
    val onClick = object : mt.l_2(0), lt.a_2<ys.u_2> {
        override fun invoke(): ys.u_2 {
            val handler: lt.a_2<ys.u_2>? = state.onClick
            handler?.invoke()
            return ys.u_2.a
        }
    }

    val content = object : mt.l_2(2), lt.p_2<d2.g_2, Int, ys.u_2> {
        override fun l0(contentComposer: d2.g_2, contentChanged: Int): ys.u_2 {
            // When contentChanged masked with 0xb equals 2 and r() is true, the content body is
            // skipped and v() runs instead.
            if ((contentChanged and 0xb) == 2 && contentComposer.r()) {
                contentComposer.v()
            } else {
                val contentTrace = d2.d0_2.a_5
                val buttonState = state
                // The same null-and-O test on subtitle guards the subtitle branch below. So
                // padding 10 always goes with a shown second line, and 18 with a title-only
                // button.
                val subtitle = buttonState.subtitle
                // Less vertical room is needed when a subtitle line is shown.
                val verticalPadding = if (subtitle != null && !bw.n_2.O(subtitle)) 10f else 18f
                val companion = p2.h_2.a_2.D
                val iconSize = 24f
                // iconSize (24) also serves as the first padding value here, next to
                // verticalPadding.
                val paddedModifier = ej.b_2.u(companion, iconSize, verticalPadding)
                val color = contentColor

                // Outer box
                contentComposer.e(733328855)
                val topStart = p2.a_2.a_3.a
                val boxPolicy = s1.j_2.c(topStart, false, contentComposer)
                contentComposer.e(-1323940314)
                val localDensity = androidx.compose.ui.platform.e1_2.e_4
                val density = contentComposer.x(localDensity) as e4.b_2
                val localLayoutDirection = androidx.compose.ui.platform.e1_2.k_3
                val layoutDirection = contentComposer.x(localLayoutDirection) as e4.j_2
                val localViewConfiguration = androidx.compose.ui.platform.e1_2.o_3
                val viewConfiguration = contentComposer.x(localViewConfiguration) as androidx.compose.ui.platform.a4_2
                val constructor = k3.f_2.a_2.b_4
                val boxSkippable = y1.b1_2.s(paddedModifier)
                if (contentComposer.u() !is d2.d_2) {
                    ah.o2_2.k()
                }
                contentComposer.q()
                if (contentComposer.l()) {
                    contentComposer.s(constructor)
                } else {
                    contentComposer.z()
                }
                contentComposer.t()
                val setMeasurePolicy = k3.f_2.a_2.e_4
                ah.q2_2.r0(contentComposer, boxPolicy, setMeasurePolicy)
                val setDensity = k3.f_2.a_2.d_4
                ah.q2_2.r0(contentComposer, density, setDensity)
                val setLayoutDirection = k3.f_2.a_2.f
                ah.q2_2.r0(contentComposer, layoutDirection, setLayoutDirection)
                val setViewConfiguration = k3.f_2.a_2.g
                k3.x_2.b(0, boxSkippable, b0.b_2.b(contentComposer, viewConfiguration, setViewConfiguration, contentComposer),
                        contentComposer, 2058660585, -2137368960)

                // Row aligned to the start of the box
                val centerStart = p2.a_2.a_3.e
                val noInspector = androidx.compose.ui.platform.s1_2.a_5
                val alignModifier = s1.i_2(centerStart, false)
                companion.g0(alignModifier)
                val centerVertically = p2.a_2.a_3.k
                contentComposer.e(693286680)
                val rowPolicy = s1.i1_2.a(s1.d_2.a, centerVertically, contentComposer)
                contentComposer.e(-1323940314)
                val rowDensity = contentComposer.x(localDensity) as e4.b_2
                val rowLayoutDirection = contentComposer.x(localLayoutDirection) as e4.j_2
                val rowViewConfiguration = contentComposer.x(localViewConfiguration) as androidx.compose.ui.platform.a4_2
                val rowSkippable = y1.b1_2.s(alignModifier)
                if (contentComposer.u() !is d2.d_2) {
                    ah.o2_2.k()
                }
                contentComposer.q()
                if (contentComposer.l()) {
                    contentComposer.s(constructor)
                } else {
                    contentComposer.z()
                }
                k3.x_2.b(0, rowSkippable,
                        a2.d1_2.b(contentComposer, contentComposer, rowPolicy, setMeasurePolicy, contentComposer, rowDensity,
                                setDensity, contentComposer, rowLayoutDirection, setLayoutDirection, contentComposer,
                                rowViewConfiguration, setViewConfiguration, contentComposer),
                        contentComposer, 2058660585, -678309503)
                // The icon uses iconSize (24) in both size calls and is tinted with the same color
                // as the title and subtitle.
                a2.o2_2.a(xe.cd_2.k(ch.alpsoft.qoqa.ui.R.drawable.ic_cart, contentComposer), null,
                        s1.p1_2.p(s1.p1_2.j(companion, iconSize), iconSize), color, contentComposer, 440, 0)
                androidx.activity.t_2.e(s1.p1_2.p(companion, 12f), contentComposer, 6)

                // Inner box holding the text column
                contentComposer.e(733328855)
                val innerBoxPolicy = s1.j_2.c(topStart, false, contentComposer)
                contentComposer.e(-1323940314)
                val innerBoxDensity = contentComposer.x(localDensity) as e4.b_2
                val innerBoxLayoutDirection = contentComposer.x(localLayoutDirection) as e4.j_2
                val innerBoxViewConfiguration = contentComposer.x(localViewConfiguration) as androidx.compose.ui.platform.a4_2
                val innerBoxSkippable = y1.b1_2.s(companion)
                if (contentComposer.u() !is d2.d_2) {
                    ah.o2_2.k()
                }
                contentComposer.q()
                if (contentComposer.l()) {
                    contentComposer.s(constructor)
                } else {
                    contentComposer.z()
                }
                k3.x_2.b(0, innerBoxSkippable,
                        a2.d1_2.b(contentComposer, contentComposer, innerBoxPolicy, setMeasurePolicy, contentComposer,
                                innerBoxDensity, setDensity, contentComposer, innerBoxLayoutDirection, setLayoutDirection,
                                contentComposer, innerBoxViewConfiguration, setViewConfiguration, contentComposer),
                        contentComposer, 2058660585, -2137368960)

                // Column with title and subtitle
                contentComposer.e(-483455358)
                val columnPolicy = s1.r_2.a(s1.d_2.c, p2.a_2.a_3.m, contentComposer)
                contentComposer.e(-1323940314)
                val columnDensity = contentComposer.x(localDensity) as e4.b_2
                val columnLayoutDirection = contentComposer.x(localLayoutDirection) as e4.j_2
                val columnViewConfiguration = contentComposer.x(localViewConfiguration) as androidx.compose.ui.platform.a4_2
                val columnSkippable = y1.b1_2.s(companion)
                if (contentComposer.u() !is d2.d_2) {
                    ah.o2_2.k()
                }
                contentComposer.q()
                if (contentComposer.l()) {
                    contentComposer.s(constructor)
                } else {
                    contentComposer.z()
                }
                k3.x_2.b(0, columnSkippable,
                        a2.d1_2.b(contentComposer, contentComposer, columnPolicy, setMeasurePolicy, contentComposer,
                                columnDensity, setDensity, contentComposer, columnLayoutDirection, setLayoutDirection,
                                contentComposer, columnViewConfiguration, setViewConfiguration, contentComposer),
                        contentComposer, 2058660585, -1163856341)

                val title = buttonState.title
                // A null title becomes an empty string, so the first text line is still laid out.
                val titleText = title ?: ""
                contentComposer.e(1241041284)
                val localTypography = fl.i_2.b_4
                val typography = contentComposer.x(localTypography) as fl.l_2
                contentComposer.F()
                a2.e7_2.c(titleText, null, color, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, null, typography.l,
                        contentComposer, 0, 3120, 22522)

                if (buttonState.subtitle != null && !bw.n_2.O(buttonState.subtitle)) {
                    // When endAt is set, the subtitle becomes the countdown prefix. Otherwise it
                    // is shown as plain text.
                    if (buttonState.endAt != null) {
                        contentComposer.e(1883620461)
                        val endAt = buttonState.endAt
                        val prefix = buttonState.subtitle
                        contentComposer.e(1241041284)
                        val countdownTypography = contentComposer.x(localTypography) as fl.l_2
                        contentComposer.F()
                        val countdownStyle = countdownTypography.m
                        // keepZeroHour is left at its default false.
                        Countdown(CountdownTextState(endAt, prefix, color, countdownStyle), null, null, contentComposer, 8, 6)
                        contentComposer.F()
                    } else {
                        contentComposer.e(1883620950)
                        val subtitleText = buttonState.subtitle
                        contentComposer.e(1241041284)
                        val subtitleTypography = contentComposer.x(localTypography) as fl.l_2
                        contentComposer.F()
                        // The plain subtitle uses typography.m, the same style as the countdown,
                        // so both variants match.
                        a2.e7_2.c(subtitleText, null, color, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, null,
                                subtitleTypography.m, contentComposer, 0, 3120, 22522)
                        contentComposer.F()
                    }
                }

                // Close column, inner box, row and outer box groups
                contentComposer.F()
                contentComposer.F()
                contentComposer.G()
                contentComposer.F()
                contentComposer.F()
                contentComposer.F()
                contentComposer.F()
                contentComposer.G()
                contentComposer.F()
                contentComposer.F()
                contentComposer.F()
                contentComposer.F()
                contentComposer.G()
                contentComposer.F()
                contentComposer.F()
                contentComposer.F()
                contentComposer.F()
                contentComposer.G()
                contentComposer.F()
                contentComposer.F()
            }
            return ys.u_2.a
        }
    }

    // The shape from zg.d_2.F(...).d is passed both in the modifier chain and as the shape
    // argument, so both use one outline. Clickability is passed as !state.isDisabled.
    a2.u5_2.a(p1.s_2.d(sa.b_2.m(emptyModifier, zg.d_2.F(restartComposer).d), !state.isDisabled, onClick, 6).g0(rowModifier),
            shape, backgroundColor, 0L, null, 0.0f, androidx.activity.o_2.q(restartComposer, 156333387, content),
            restartComposer, 1572864, 56)

    // Restarts this composable when its scope is invalidated.
    val scope = restartComposer.V()
    if (scope != null) {
        val restartModifier = rowModifier
        // The captured value is rowModifier, not modifier, so a defaulted call keeps the empty
        // modifier on restart.
        scope.a(object : mt.l_2(2), lt.p_2<d2.g_2, Int, ys.u_2> {
            override fun l0(restartedComposer: d2.g_2, restartFlags: Int): ys.u_2 {
                // Bit 0 is set on changed for every restart. state and defaults are passed through
                // unchanged.
                PriceRow(state, restartModifier, restartedComposer, changed or 1, defaults)
                return ys.u_2.a
            }
        })
    }
}
