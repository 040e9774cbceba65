/*
 * Draws an order card: a bordered, clickable card with an optional image and a tag in its top
 * start corner, then a text column with a status row, a title, a subtitle and, in one case, a
 * call-to-action line. OrderStatusCard builds the nested box and column containers and passes the
 * status text and icon to StatusLabel. StatusLabel lays them out side by side and picks the icon's
 * drawable, size, tint and background from the icon value. Both functions build a dirty bitmask
 * from changed and from checks on their arguments, and may skip the whole body. Afterwards each
 * one registers a lambda that calls the same function again with its arguments.
 */
package app.ui.components

import app.support.e7_2
import ch.alpsoft.qoqa.ui.R
import app.barcode.cd_2
import app.ui4.b1_2
import ye.r9_2

fun OrderStatusCard(
    state: CardPurchaseState,
    modifier: p2.h_2?,
    parentComposer: d2.g_2,
    changed: Int,
    defaults: Int,
) {
    // dirty starts as changed and gains one slot per argument. The state slot (mask 0xe) gets 4
    // when composer.H reports state as different and 2 otherwise. The modifier slot (mask 0x70)
    // gets 32 or 16 the same way.
    var dirty = changed
    val composer = parentComposer.o(645572504)
    // When bit 1 of defaults is set, the state slot is filled with 6 and composer.H is never asked
    // about state.
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composer.H(state)) 4 else 2) or changed
    }
    // Bit 2 of defaults means no modifier was given. Then the companion modifier is used at
    // resolution below, and the slot is filled with 0x30 instead of checking modifier.
    val modifierDefaulted = defaults and 2
    var currentModifier = modifier
    if (modifierDefaulted != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.H(modifier)) 32 else 16)
    }
    // The mask 0x5b keeps bit 1 and both argument slots. The result equals 18 only when bit 1 is
    // clear and both slots hold their unchanged values, 2 and 16. For example, changed 0 with both
    // H calls false gives 2 or 16 = 18. Only then, and only if composer.r() is true, is the body
    // replaced by composer.v().
    if ((dirty and 0x5b) == 18 && composer.r()) {
        composer.v()
    } else {
        val companion = p2.h_2.a_2.D
        // The !! needs a non-null modifier whenever bit 2 of defaults is clear. A null modifier in
        // that case throws here, before anything is laid out.
        val resolvedModifier: p2.h_2 = if (modifierDefaulted == 0) currentModifier!! else companion

        // Outer box
        composer.e(733328855)
        // The same top start alignment is used for the outer box, the image box and the tag.
        val topStart = p2.a_2.a_3.a
        val boxPolicy = s1.j_2.c(topStart, false, composer)
        composer.e(-1323940314)
        val localDensity = androidx.compose.ui.platform.e1_2.e_4
        val boxDensity = composer.x(localDensity) as e4.b_2
        val localLayoutDirection = androidx.compose.ui.platform.e1_2.k_3
        val boxLayoutDirection = composer.x(localLayoutDirection) as e4.j_2
        val localViewConfiguration = androidx.compose.ui.platform.e1_2.o_3
        val boxViewConfiguration = composer.x(localViewConfiguration) as androidx.compose.ui.platform.a4_2
        val constructor = k3.f_2.a_2.b_4
        val boxContent = b1_2.s(resolvedModifier)
        val applier = composer.a
        // Every container below repeats this type check on the applier. If the applier is not a
        // d2.d_2, ah.o2_2.k() runs and an exception is thrown, so no layout after this point
        // happens.
        if (applier !is d2.d_2) {
            ah.o2_2.k()
            throw NullPointerException()
        }
        composer.q()
        // composer.L picks s(constructor) or z() for this node. Both paths then set composer.x to
        // false before the node's properties are written.
        if (composer.L) {
            composer.s(constructor)
        } else {
            composer.z()
        }
        composer.x = false
        val setMeasurePolicy = k3.f_2.a_2.e_4
        // The measure policy, density, layout direction and view configuration are written one by
        // one with their setters from k3.f_2.a_2. The inner containers do the same four writes
        // through a2.w3_2.a, reusing these setter values.
        ah.q2_2.r0(composer, boxPolicy, setMeasurePolicy)
        val setDensity = k3.f_2.a_2.d_4
        ah.q2_2.r0(composer, boxDensity, setDensity)
        val setLayoutDirection = k3.f_2.a_2.f
        ah.q2_2.r0(composer, boxLayoutDirection, setLayoutDirection)
        val setViewConfiguration = k3.f_2.a_2.g
        d5.i_2.a(
            0, boxContent, i3.d0_2.d(composer, boxViewConfiguration, setViewConfiguration, composer), composer,
            2058660585, -2137368960,
        )

        // Bordered, clickable card
        val cardModifier = ah.y0_2.f(
            ah.q2_2.p(sa.b_2.m(companion, zg.d_2.F(composer).b), zg.d_2.D(composer).a.b),
            2f,
            zg.d_2.D(composer).a.b,
            zg.d_2.F(composer).b,
        )
        // The click lambda is stored and read back with c0. It is rebuilt and stored with G0 only
        // when state differs or nothing has been stored yet (the d2.g_2.a_2.a value). So an
        // unchanged state keeps the same lambda instance.
        composer.e(1157296644)
        val stateChanged = composer.H(state)
        var onClick = composer.c0()
        if (stateChanged || onClick === d2.g_2.a_2.a) {
            // The lambda calls state.onClick of the state captured when it was built. This is why
            // a new state forces a new lambda above.
            onClick = { state.onClick.invoke() }
            composer.G0(onClick)
        }
        composer.S(false)
        @Suppress("UNCHECKED_CAST")
        val clickableModifier = p1.s_2.d(cardModifier, false, onClick as () -> Unit, 7)

        // This column, aligned top and start, holds the image box first and then the padded text
        // column.
        composer.e(-483455358)
        val verticalTop = s1.d_2.c
        val horizontalStart = p2.a_2.a_3.m
        val columnPolicy = s1.r_2.a(verticalTop, horizontalStart, composer)
        composer.e(-1323940314)
        val columnDensity = composer.x(localDensity) as e4.b_2
        val columnLayoutDirection = composer.x(localLayoutDirection) as e4.j_2
        val columnViewConfiguration = composer.x(localViewConfiguration) as androidx.compose.ui.platform.a4_2
        val columnContent = b1_2.s(clickableModifier)
        if (applier !is d2.d_2) {
            ah.o2_2.k()
            throw NullPointerException()
        }
        composer.q()
        if (composer.L) {
            composer.s(constructor)
        } else {
            composer.z()
        }
        composer.x = false
        d5.i_2.a(
            0,
            columnContent,
            a2.w3_2.a(
                composer, columnPolicy, setMeasurePolicy, composer, columnDensity, setDensity, composer,
                columnLayoutDirection, setLayoutDirection, composer, columnViewConfiguration, setViewConfiguration,
                composer,
            ),
            composer,
            2058660585,
            -1163856341,
        )

        // Image area with the tag in its top start corner
        val imageBoxModifier = sa.b_2.m(r9_2.k(s1.p1_2.i(companion), 2.0f), zg.d_2.F(composer).e)
        // a2.x3_2.a builds the image box policy from topStart, so the image and the tag share the
        // box's top start origin.
        val imageBoxPolicy = a2.x3_2.a(composer, 733328855, topStart, false, composer, -1323940314)
        val imageBoxDensity = composer.x(localDensity) as e4.b_2
        val imageBoxLayoutDirection = composer.x(localLayoutDirection) as e4.j_2
        val imageBoxViewConfiguration = composer.x(localViewConfiguration) as androidx.compose.ui.platform.a4_2
        val imageBoxContent = b1_2.s(imageBoxModifier)
        if (applier !is d2.d_2) {
            ah.o2_2.k()
            throw NullPointerException()
        }
        composer.q()
        if (composer.L) {
            composer.s(constructor)
        } else {
            composer.z()
        }
        composer.x = false
        d5.i_2.a(
            0,
            imageBoxContent,
            a2.w3_2.a(
                composer, imageBoxPolicy, setMeasurePolicy, composer, imageBoxDensity, setDensity, composer,
                imageBoxLayoutDirection, setLayoutDirection, composer, imageBoxViewConfiguration,
                setViewConfiguration, composer,
            ),
            composer,
            2058660585,
            -2137368960,
        )
        // The image is drawn only when imageUrl is non-null. Otherwise the image box keeps its own
        // modifier but shows only the tag.
        composer.e(-993162992)
        val imageUrl = state.imageUrl
        if (imageUrl != null) {
            val center = p2.a_2.a_3.e
            val crop = i3.f_2.a_2.a
            val imageModifier = sa.b_2.m(r9_2.k(companion, 2.0f), zg.d_2.F(composer).e)
            // The image is centered and cropped. It uses the same 2.0f value and shape from the
            // theme as the image box modifier.
            l8.n_2.a(
                imageUrl, null, imageModifier.g0(s1.i_2(center, false)), null, null, center, crop, 0.0f, null, 0,
                composer, 1769520, 920,
            )
        }
        composer.S(false)
        // A null tag becomes an empty string, so Tag is called for every card, with or without a
        // tag.
        val tagText = state.tag ?: ""
        val tagState = TagState(tagText)
        val tagAlignment = s1.i_2(topStart, false)
        companion.g0(tagAlignment)
        val padding = 16f
        // The tag is inset by 16 from the start and the top of the image box.
        Tag(tagState, ej.b_2.x(tagAlignment, padding, padding, 0.0f, 0.0f, 12), composer, 0, 0)
        // These closing calls come in the same order the containers were opened, ending the image
        // area before the text column starts.
        composer.S(false)
        composer.S(false)
        composer.S(true)
        composer.S(false)
        composer.S(false)

        // Texts below the image
        val contentModifier = ej.b_2.w(companion, padding, padding, padding, padding)
        // The text column is inset by 16 on every side and stacks its children from the top start.
        composer.e(-483455358)
        val contentPolicy = s1.r_2.a(verticalTop, horizontalStart, composer)
        composer.e(-1323940314)
        val contentDensity = composer.x(localDensity) as e4.b_2
        val contentLayoutDirection = composer.x(localLayoutDirection) as e4.j_2
        val contentViewConfiguration = composer.x(localViewConfiguration) as androidx.compose.ui.platform.a4_2
        val contentContent = b1_2.s(contentModifier)
        if (applier !is d2.d_2) {
            ah.o2_2.k()
            throw NullPointerException()
        }
        composer.q()
        if (composer.L) {
            composer.s(constructor)
        } else {
            composer.z()
        }
        composer.x = false
        d5.i_2.a(
            0,
            contentContent,
            a2.w3_2.a(
                composer, contentPolicy, setMeasurePolicy, composer, contentDensity, setDensity, composer,
                contentLayoutDirection, setLayoutDirection, composer, contentViewConfiguration, setViewConfiguration,
                composer,
            ),
            composer,
            2058660585,
            -1163856341,
        )
        // The status row comes first, then the title with 8 of extra space above it, then the
        // subtitle. All three use color D(composer).c.d.
        StatusLabel(state.statusText, state.statusIcon, composer, 0)
        val title = state.title
        val titleColor = zg.d_2.D(composer).c.d
        val titleStyle = zg.d_2.G(composer).j
        e7_2.c(
            title, ej.b_2.x(companion, 0.0f, 8f, 0.0f, 0.0f, 13), titleColor, 0L, null, null, null, 0L, null, null,
            0L, 0, false, 0, null, titleStyle, composer, 48, 0, 32760,
        )
        e7_2.c(
            state.subtitle, null, zg.d_2.D(composer).c.d, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
            null, zg.d_2.G(composer).k, composer, 0, 0, 32762,
        )
        // Both conditions must hold. A card with type 2 and status "collecting" shows the
        // call-to-action text with 12 of space above it. Type 2 with any other status, or any
        // other type, shows nothing more.
        if (state.type == 2 && state.status == "collecting") {
            val callToAction = sa.b_2.v(R.string.campaign_cta, composer)
            val callToActionColor = zg.d_2.D(composer).c.q
            val callToActionStyle = zg.d_2.G(composer).k
            e7_2.c(
                callToAction, ej.b_2.x(companion, 0.0f, 12f, 0.0f, 0.0f, 13), callToActionColor, 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0, null, callToActionStyle, composer, 48, 0, 32760,
            )
        }
        // These calls close the text column, the card column and the outer box, in the reverse of
        // their opening order.
        b4.k_2.j(composer, false, false, true, false)
        b4.k_2.j(composer, false, false, false, true)
        b4.k_2.j(composer, false, false, false, false)
        a2.y3_2.f(composer, true, false, false)
        // Storing the resolved modifier means the restart lambda captures the companion value
        // instead of null when the modifier was defaulted.
        currentModifier = resolvedModifier
    }
    // When composer.V() returns a scope, the lambda stored in it calls OrderStatusCard again with
    // the same state, the captured modifier and defaults, and changed or 1. Bit 1 makes the masked
    // dirty value odd, so it can never equal 18, and that call never takes the skip path.
    val scope = composer.V()
    if (scope != null) {
        val restartModifier = currentModifier
        scope.a { restartComposer: d2.g_2, _: Int ->
            OrderStatusCard(state, restartModifier, restartComposer, changed or 1, defaults)
        }
    }
}

/**
 * Shows an optional status text and an optional icon in one row. Either argument may be null, and
 * then that part is left out.
 */
fun StatusLabel(
    text: String?,
    icon: CardPurchaseState.PurchaseIcon?,
    parentComposer: d2.g_2,
    changed: Int,
) {
    // Same slot scheme as the card, without a defaults mask. text uses slot 0xe (4 or 2) and icon
    // uses slot 0x70 (32 or 16).
    var dirty = changed
    val composer = parentComposer.o(1242377948)
    if ((changed and 0xe) == 0) {
        dirty = (if (composer.H(text)) 4 else 2) or changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.H(icon)) 32 else 16)
    }
    // The body is skipped only when both arguments are reported unchanged (2 + 16 = 18), bit 1 is
    // clear, and composer.r() is true.
    if ((dirty and 0x5b) == 18 && composer.r()) {
        composer.v()
    } else {
        val spacing = s1.d_2.g
        val centerVertically = p2.a_2.a_3.k
        val companion = p2.h_2.a_2.D
        val rowModifier = s1.p1_2.i(companion)
        composer.e(693286680)
        // The row places its children with spacing s1.d_2.g and centers them vertically. So a 30
        // icon box and a single text line share one center line.
        val rowPolicy = s1.i1_2.a(spacing, centerVertically, composer)
        composer.e(-1323940314)
        val localDensity = androidx.compose.ui.platform.e1_2.e_4
        val rowDensity = composer.x(localDensity) as e4.b_2
        val localLayoutDirection = androidx.compose.ui.platform.e1_2.k_3
        val rowLayoutDirection = composer.x(localLayoutDirection) as e4.j_2
        val localViewConfiguration = androidx.compose.ui.platform.e1_2.o_3
        val rowViewConfiguration = composer.x(localViewConfiguration) as androidx.compose.ui.platform.a4_2
        val constructor = k3.f_2.a_2.b_4
        val rowContent = b1_2.s(rowModifier)
        val applier = composer.a
        if (applier !is d2.d_2) {
            ah.o2_2.k()
            throw NullPointerException()
        }
        composer.q()
        if (composer.L) {
            composer.s(constructor)
        } else {
            composer.z()
        }
        composer.x = false
        val setMeasurePolicy = k3.f_2.a_2.e_4
        ah.q2_2.r0(composer, rowPolicy, setMeasurePolicy)
        val setDensity = k3.f_2.a_2.d_4
        ah.q2_2.r0(composer, rowDensity, setDensity)
        val setLayoutDirection = k3.f_2.a_2.f
        ah.q2_2.r0(composer, rowLayoutDirection, setLayoutDirection)
        val setViewConfiguration = k3.f_2.a_2.g
        d5.i_2.a(
            0, rowContent, i3.d0_2.d(composer, rowViewConfiguration, setViewConfiguration, composer), composer,
            2058660585, -678309503,
        )
        composer.e(-1896021415)
        // The text is read with color colors.c.d and style typography.n, both taken from the
        // composer's fl.i_2 values rather than from zg.d_2 as in the card.
        if (text != null) {
            composer.e(639077797)
            val colors = composer.x(fl.i_2.a_5) as fl.d_2
            composer.S(false)
            val textColor = colors.c.d
            composer.e(1241041284)
            val typography = composer.x(fl.i_2.b_4) as fl.l_2
            composer.S(false)
            e7_2.c(
                text, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, typography.n,
                composer, 0, 0, 32762,
            )
        }
        composer.S(false)
        if (icon != null) {
            // The drawable is chosen by ordinal, so reordering the PurchaseIcon constants changes
            // which picture each one shows. For example, ordinal 2 gives ic_package_shipped. An
            // ordinal above 6 throws NoWhenBranchMatchedException.
            val iconRes = when (icon.ordinal) {
                0 -> R.drawable.ic_heart
                1 -> R.drawable.ic_package_in_preparation
                2 -> R.drawable.ic_package_shipped
                3 -> R.drawable.ic_package_post_office_pickup
                4 -> R.drawable.ic_package_back
                5 -> R.drawable.ic_check
                6 -> R.drawable.ic_order_purchase_option
                else -> throw NoWhenBranchMatchedException()
            }
            // PACKAGE_DELIVERED and HEART are the only toned icons. They get no background, size
            // 24 and tint colors.c.d. Every other icon gets background colors.a.d in shape
            // shapes.d, size 20 and tint colors.c.i.
            val isTonedIcon = icon == CardPurchaseState.PurchaseIcon.PACKAGE_DELIVERED ||
                    icon == CardPurchaseState.PurchaseIcon.HEART
            // Toned icons have no background
            composer.e(-1896020305)
            val background: p2.h_2
            val base: p2.h_2
            // For a toned icon, background and base are the same companion value, so the g0 chain
            // at the box adds nothing.
            if (isTonedIcon) {
                background = companion
                base = background
            } else {
                composer.e(639077797)
                val colors = composer.x(fl.i_2.a_5) as fl.d_2
                composer.S(false)
                val backgroundColor = colors.a.d
                composer.e(-1567503306)
                val shapes = composer.x(fl.i_2.c_4) as fl.h_2
                composer.S(false)
                val shape = shapes.d
                base = companion
                // base stays the plain companion so the icon's own modifier carries no background.
                // Only the box modifier gets the colored shape, through background.
                background = ah.q2_2.o(base, backgroundColor, shape)
            }
            composer.S(false)
            val sizeAndTint: Pair<e4.d_2, u2.r_2>
            if (isTonedIcon) {
                composer.e(-1899016555)
                val size = e4.d_2(24f)
                composer.e(639077797)
                val colors = composer.x(fl.i_2.a_5) as fl.d_2
                composer.S(false)
                val tint = u2.r_2(colors.c.d)
                sizeAndTint = Pair(size, tint)
                composer.S(false)
            } else {
                composer.e(-1899016438)
                val size = e4.d_2(20f)
                composer.e(639077797)
                val colors = composer.x(fl.i_2.a_5) as fl.d_2
                composer.S(false)
                val tint = u2.r_2(colors.c.i)
                sizeAndTint = Pair(size, tint)
                composer.S(false)
            }
            val iconSize = sizeAndTint.first.D
            val iconTint = sizeAndTint.second.a
            // The box uses 30f applied to base and then chains the background. The icon inside
            // uses iconSize, 24 or 20, so the box is larger than either icon.
            val iconBoxModifier = s1.p1_2.n(base, 30f).g0(background)
            composer.e(733328855)
            val iconBoxPolicy = s1.j_2.c(p2.a_2.a_3.a, false, composer)
            composer.e(-1323940314)
            val iconBoxDensity = composer.x(localDensity) as e4.b_2
            val iconBoxLayoutDirection = composer.x(localLayoutDirection) as e4.j_2
            val iconBoxViewConfiguration = composer.x(localViewConfiguration) as androidx.compose.ui.platform.a4_2
            val iconBoxContent = b1_2.s(iconBoxModifier)
            if (applier !is d2.d_2) {
                ah.o2_2.k()
                throw NullPointerException()
            }
            composer.q()
            if (composer.L) {
                composer.s(constructor)
            } else {
                composer.z()
            }
            composer.x = false
            d5.i_2.a(
                0,
                iconBoxContent,
                a2.w3_2.a(
                    composer, iconBoxPolicy, setMeasurePolicy, composer, iconBoxDensity, setDensity, composer,
                    iconBoxLayoutDirection, setLayoutDirection, composer, iconBoxViewConfiguration,
                    setViewConfiguration, composer,
                ),
                composer,
                2058660585,
                -2137368960,
            )
            // The painter comes from iconRes. The icon is drawn centered in its box with iconTint
            // and no content description.
            val painter = cd_2.k(iconRes, composer)
            val iconModifier = s1.p1_2.n(base, iconSize)
            val center = p2.a_2.a_3.e
            a2.o2_2.a(painter, null, iconModifier.g0(s1.i_2(center, false)), iconTint, composer, 56, 0)
            // This closes the icon box and the icon branch. The closing at the end of the function
            // then ends the row.
            b4.k_2.j(composer, false, false, true, false)
            composer.S(false)
        }
        b4.k_2.j(composer, false, false, true, false)
        composer.S(false)
    }
    // When a scope is returned, it re-calls StatusLabel with the same text and icon and changed or
    // 1. Bit 1 keeps that call off the skip path.
    val scope = composer.V()
    if (scope != null) {
        scope.a { restartComposer: d2.g_2, _: Int ->
            StatusLabel(text, icon, restartComposer, changed or 1)
        }
    }
}
