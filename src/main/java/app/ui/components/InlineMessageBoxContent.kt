package app.ui.components

import app.support.e7_2
import ch.alpsoft.qoqa.ui.R
import colors.LocalThemeTokens
import colors.ThemeTokens
import app.widgets.KeyboardState
import kotlin.jvm.internal.Lambda
import app.barcode.cd_2
import app.ui4.b1_2
import colors.AppTheme

/**
 * Draws one inline message. It builds a card tinted by the message's iconType and stacks in it a
 * close button, an optional icon, the title, the description, an optional input field, custom
 * content and a footer.
 */
class InlineMessageBoxContent(
    @JvmField val message: InlineMessage,
    @JvmField val onClick: () -> Unit,
    @JvmField val variant: Int,
) : Lambda<Unit>(3), Function3<s1.p_2, d2.g_2, Int, Unit> {

    override fun invoke(
        boxScope: s1.p_2,
        composer: d2.g_2,
        changed: Int,
    ) {
        val scope: s1.l_2 = boxScope
        // Skips the body only when the masked change bits equal 18 and composer.r() holds. For
        // example, changed = 0x10 with composer.H(scope) false gives 0x10 or 2 = 0x12, and 0x12
        // and 0x5b = 18. With changed = 0 the same path gives 2, so the body always runs.
        if (((if ((changed and 0xe) == 0) changed or (if (composer.H(scope)) 4 else 2) else changed) and 0x5b) == 18 && composer.r()) {
            composer.v()
        } else {
            val modifier = p2.h_2.a_2.D
            val boxModifier = scope.b(s1.p1_2.i(modifier), p2.a_2.a_3.e)
            val onDismiss = onClick
            val variantValue = variant
            composer.e(-483455358)
            val verticalArrangement = s1.d_2.c
            val horizontalAlignment = p2.a_2.a_3.m
            val columnPolicy = s1.r_2.a(verticalArrangement, horizontalAlignment, composer)
            composer.e(-1323940314)
            val localDensity = androidx.compose.ui.platform.e1_2.e_4
            val density = composer.x(localDensity) as e4.b_2
            val localLayoutDirection = androidx.compose.ui.platform.e1_2.k_3
            val layoutDirection = composer.x(localLayoutDirection) as e4.j_2
            val localViewConfiguration = androidx.compose.ui.platform.e1_2.o_3
            val viewConfiguration = composer.x(localViewConfiguration) as androidx.compose.ui.platform.a4_2
            val nodeConstructor = k3.f_2.a_2.b_4
            val boxContent = b1_2.s(boxModifier)
            // Building a node goes ahead only when composer.u() is a d2.d_2. Otherwise this throws
            // before any layout values are applied.
            if (composer.u() !is d2.d_2) {
                ah.o2_2.k()
                throw NullPointerException()
            }
            composer.q()
            if (composer.l()) {
                composer.s(nodeConstructor)
            } else {
                composer.z()
            }
            composer.t()
            ah.q2_2.A(composer)
            val setMeasurePolicy = k3.f_2.a_2.e_4
            ah.q2_2.r0(composer, columnPolicy, setMeasurePolicy)
            val setDensity = k3.f_2.a_2.d_4
            ah.q2_2.r0(composer, density, setDensity)
            val setLayoutDirection = k3.f_2.a_2.f
            ah.q2_2.r0(composer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = k3.f_2.a_2.g
            ah.q2_2.r0(composer, viewConfiguration, setViewConfiguration)
            composer.h()
            d2.m2_2.a(composer)
            k3.x_2.b(0, boxContent, d2.m2_2(composer), composer, 2058660585, -1163856341)
            // The remembered text state is keyed on message.id, so a message with a new id starts
            // with fresh text.
            val id: Long = message.id
            composer.e(1157296644)
            val textChanged = composer.H(id)
            var rememberedText: Any? = composer.f()
            val empty = d2.g_2.a_2.a
            if (textChanged || rememberedText == empty) {
                rememberedText = ck.u_2.t("")
                composer.A(rememberedText)
            }
            composer.F()
            val inputText = rememberedText as d2.k1
            val messageId: Long = message.id
            composer.e(1157296644)
            val inputChanged = composer.H(messageId)
            var rememberedInput: Any? = composer.f()
            // Also keyed on message.id. The editable input is rebuilt only for a new message, not
            // on every recomposition.
            if (inputChanged || rememberedInput == empty) {
                val inputMessage: InputInlineMessage? = if (message is InputInlineMessage) {
                    message as InputInlineMessage
                } else {
                    null
                }
                val input: InputFieldState? = inputMessage?.input
                // Only an InputInlineMessage whose input is non-null gets a state value. Every
                // other message stores null here.
                val editableInput: InputFieldState? = if (inputMessage != null && input != null) {
                    // The copy is bound to inputText through InputTextUpdater, so typed text lands
                    // in the same state the footer receives.
                    InputFieldState.copy(input, null, null, false, false, InputTextUpdater(inputText), 524287)
                } else {
                    null
                }
                rememberedInput = ck.u_2.t(editableInput)
                composer.A(rememberedInput)
            }
            composer.F()
            val inputState = rememberedInput as d2.k1
            composer.e(1157296644)
            val progressChanged = composer.H(messageId)
            var rememberedProgress: Any? = composer.f()
            // The progress flag starts false for each message id and is handed to the footer.
            if (progressChanged || rememberedProgress == empty) {
                rememberedProgress = ck.u_2.t(false)
                composer.A(rememberedProgress)
            }
            composer.F()
            val inProgress = rememberedProgress as d2.k1
            composer.e(773894976)
            composer.e(-492369756)
            val rememberedScope = composer.f()
            // The coroutine scope is remembered once without a key, so it stays the same across
            // messages while this content remains in composition.
            val scopeHolder = if (rememberedScope == empty) androidx.activity.e_2.c(d2.u0_2.h(composer), composer) else rememberedScope
            composer.F()
            val coroutineScope: dw.e0_2 = (scopeHolder as d2.l0_2).D
            composer.F()
            val keyboard = ck.u_2.r(composer)
            val colorOrdinal = j.d_2.c(message.iconType)
            val colors: Pair<u2.r_2, u2.r_2>
            // iconType ordinals 0, 1 and 2 select the info, success and warning theme colours. Any
            // other ordinal throws NoWhenBranchMatchedException.
            if (colorOrdinal != 0) {
                if (colorOrdinal != 1) {
                    if (colorOrdinal != 2) {
                        composer.e(-1022312260)
                        composer.F()
                        throw NoWhenBranchMatchedException()
                    }
                    composer.e(-1022306177)
                    composer.e(639077797)
                    val localTheme = LocalThemeTokens
                    val backgroundTokens = composer.x(localTheme) as ThemeTokens
                    composer.F()
                    val background = u2.r_2(backgroundTokens.colors.warningBackground)
                    composer.e(639077797)
                    val contentTokens = composer.x(localTheme) as ThemeTokens
                    composer.F()
                    val content = u2.r_2(contentTokens.colors.warningContent)
                    colors = Pair(background, content)
                    composer.F()
                } else {
                    composer.e(-1022306468)
                    composer.e(639077797)
                    val localTheme = LocalThemeTokens
                    val backgroundTokens = composer.x(localTheme) as ThemeTokens
                    composer.F()
                    val background = u2.r_2(backgroundTokens.colors.successBackground)
                    composer.e(639077797)
                    val contentTokens = composer.x(localTheme) as ThemeTokens
                    composer.F()
                    val content = u2.r_2(contentTokens.colors.successContent)
                    colors = Pair(background, content)
                    composer.F()
                }
            } else {
                composer.e(-1022306773)
                composer.e(639077797)
                val localTheme = LocalThemeTokens
                val backgroundTokens = composer.x(localTheme) as ThemeTokens
                composer.F()
                val background = u2.r_2(backgroundTokens.colors.infoBackground)
                composer.e(639077797)
                val contentTokens = composer.x(localTheme) as ThemeTokens
                composer.F()
                val content = u2.r_2(contentTokens.colors.infoContent)
                colors = Pair(background, content)
                composer.F()
            }
            val backgroundColor = colors.first.a
            val contentColor = colors.second.a
            // The card takes the background half of the colour pair and the medium theme shape.
            // The content half tints the close button and the footer.
            val cardModifier = ah.q2_2.o(modifier, backgroundColor, AppTheme.shapes(composer).medium)
            val spacing = 16f
            val paddedModifier = ej.b_2.t(cardModifier, spacing)
            val cardPolicy = beginColumn(composer, -483455358, verticalArrangement, horizontalAlignment, composer, -1323940314)
            val cardDensity = composer.x(localDensity) as e4.b_2
            val cardLayoutDirection = composer.x(localLayoutDirection) as e4.j_2
            val cardViewConfiguration = composer.x(localViewConfiguration) as androidx.compose.ui.platform.a4_2
            val cardContent = b1_2.s(paddedModifier)
            if (composer.u() !is d2.d_2) {
                ah.o2_2.k()
                throw NullPointerException()
            }
            composer.q()
            if (composer.l()) {
                composer.s(nodeConstructor)
            } else {
                composer.z()
            }
            composer.t()
            ah.q2_2.A(composer)
            ah.q2_2.r0(composer, cardPolicy, setMeasurePolicy)
            ah.q2_2.r0(composer, cardDensity, setDensity)
            ah.q2_2.r0(composer, cardLayoutDirection, setLayoutDirection)
            ah.q2_2.r0(composer, cardViewConfiguration, setViewConfiguration)
            composer.h()
            d2.m2_2.a(composer)
            k3.x_2.b(0, cardContent, d2.m2_2(composer), composer, 2058660585, -1163856341)
            val trailingAlignment = p2.a_2.a_3.o
            val headerModifier = s1.p1_2.i(modifier)
            // This column uses trailingAlignment rather than the body's horizontalAlignment, which
            // sets where the close button sits.
            val headerPolicy = beginColumn(composer, -483455358, verticalArrangement, trailingAlignment, composer, -1323940314)
            val headerDensity = composer.x(localDensity) as e4.b_2
            val headerLayoutDirection = composer.x(localLayoutDirection) as e4.j_2
            val headerViewConfiguration = composer.x(localViewConfiguration) as androidx.compose.ui.platform.a4_2
            val headerContent = b1_2.s(headerModifier)
            if (composer.u() !is d2.d_2) {
                ah.o2_2.k()
                throw NullPointerException()
            }
            composer.q()
            if (composer.l()) {
                composer.s(nodeConstructor)
            } else {
                composer.z()
            }
            composer.t()
            ah.q2_2.A(composer)
            ah.q2_2.r0(composer, headerPolicy, setMeasurePolicy)
            ah.q2_2.r0(composer, headerDensity, setDensity)
            ah.q2_2.r0(composer, headerLayoutDirection, setLayoutDirection)
            ah.q2_2.r0(composer, headerViewConfiguration, setViewConfiguration)
            composer.h()
            d2.m2_2.a(composer)
            k3.x_2.b(0, headerContent, d2.m2_2(composer), composer, 2058660585, -1163856341)
            composer.e(1157296644)
            // The dismiss handler is remembered per onDismiss, so the same DismissAction instance
            // is reused until onClick changes.
            val dismissChanged = composer.H(onDismiss)
            var dismissHandler: Any? = composer.f()
            if (dismissChanged || dismissHandler == empty) {
                dismissHandler = DismissAction(onDismiss)
                composer.A(dismissHandler)
            }
            composer.F()
            @Suppress("UNCHECKED_CAST")
            CloseButton(null, contentColor, dismissHandler as () -> Unit, composer, 0, 1)
            composer.F()
            composer.F()
            composer.G()
            composer.F()
            composer.F()
            composer.e(-483455358)
            val bodyPolicy = s1.r_2.a(verticalArrangement, horizontalAlignment, composer)
            composer.e(-1323940314)
            val bodyDensity = composer.x(localDensity) as e4.b_2
            val bodyLayoutDirection = composer.x(localLayoutDirection) as e4.j_2
            val bodyViewConfiguration = composer.x(localViewConfiguration) as androidx.compose.ui.platform.a4_2
            val bodyContent = b1_2.s(modifier)
            if (composer.u() !is d2.d_2) {
                ah.o2_2.k()
                throw NullPointerException()
            }
            composer.q()
            if (composer.l()) {
                composer.s(nodeConstructor)
            } else {
                composer.z()
            }
            composer.t()
            ah.q2_2.A(composer)
            ah.q2_2.r0(composer, bodyPolicy, setMeasurePolicy)
            ah.q2_2.r0(composer, bodyDensity, setDensity)
            ah.q2_2.r0(composer, bodyLayoutDirection, setLayoutDirection)
            ah.q2_2.r0(composer, bodyViewConfiguration, setViewConfiguration)
            composer.h()
            d2.m2_2.a(composer)
            k3.x_2.b(0, bodyContent, d2.m2_2(composer), composer, 2058660585, -1163856341)
            val iconOrdinal = j.d_2.c(message.iconType)
            val iconResource: Pair<Int?, u2.r_2?>
            // Icon ordinals differ from the colour mapping. 0 draws no icon, 1 draws the checked
            // circle and 2 draws the warning icon. Any other ordinal throws.
            if (iconOrdinal != 0) {
                if (iconOrdinal != 1) {
                    if (iconOrdinal != 2) {
                        composer.e(-522685314)
                        composer.F()
                        throw NoWhenBranchMatchedException()
                    }
                    composer.e(-522677522)
                    val drawable: Int = R.drawable.ic_warning
                    val tint = u2.r_2(AppTheme.colors(composer).content.warning)
                    iconResource = Pair(drawable, tint)
                    composer.F()
                } else {
                    composer.e(-522677853)
                    val drawable: Int = R.drawable.ic_checked_circled
                    val tint = u2.r_2(AppTheme.colors(composer).content.success)
                    iconResource = Pair(drawable, tint)
                    composer.F()
                }
            } else {
                composer.e(-522677979)
                composer.F()
                iconResource = Pair(null, null)
            }
            val icon = iconResource.first
            val iconTint = iconResource.second
            composer.e(-522677243)
            // When an icon is drawn it is a 56×56 tinted image with 24 of space above and 8 below.
            // Without an icon none of that space is added.
            if (icon != null && iconTint != null) {
                androidx.activity.t_2.e(s1.p1_2.j(modifier, 24f), composer, 6)
                val painter = cd_2.k(icon, composer)
                val iconSize = 56f
                a2.o2_2.a(painter, null, s1.p1_2.p(s1.p1_2.j(modifier, iconSize), iconSize), iconTint.a, composer, 440, 0)
                androidx.activity.t_2.e(s1.p1_2.j(modifier, 8f), composer, 6)
            }
            composer.F()
            // The 16 gap is always added, even when the title and description below are both
            // skipped.
            androidx.activity.t_2.e(s1.p1_2.j(modifier, spacing), composer, 6)
            val isInput = message is InputInlineMessage
            val titleStyle: q3.x_2
            // Input messages use the headline style for the title, and all other messages use the
            // title style.
            if (isInput) {
                composer.e(-522676381)
                titleStyle = AppTheme.typography(composer).headline
                composer.F()
            } else {
                composer.e(-522676265)
                titleStyle = AppTheme.typography(composer).title
                composer.F()
            }
            composer.e(-522676122)
            // A blank title draws nothing.
            if (!message.title.isBlank()) {
                e7_2.c(message.title, null, AppTheme.colors(composer).content.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, titleStyle,
                        composer, 0, 0, 32762)
            }
            composer.F()
            val description = message.description
            composer.e(-522675597)
            // A null or blank description draws nothing, including the 16 gap above it.
            if (description != null && !description.isBlank()) {
                androidx.activity.t_2.e(s1.p1_2.j(modifier, spacing), composer, 6)
                val bodyStyle = AppTheme.typography(composer).body
                e7_2.c(description, null, AppTheme.colors(composer).content.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, bodyStyle, composer,
                        0, 0, 32762)
            }
            composer.F()
            composer.e(-522675013)
            if (isInput) {
                androidx.activity.t_2.e(s1.p1_2.j(modifier, 24f), composer, 6)
                // An InputInlineMessage must carry a non-null input, because the remembered value
                // is read with !!.
                val value = inputState.value as InputFieldState?
                InputField(value!!, composer, 8)
                androidx.activity.t_2.e(s1.p1_2.j(modifier, 8f), composer, 6)
            }
            composer.F()
            composer.e(-522674563)
            val isCustom = message is CustomInlineMessage
            if (isCustom) {
                val content = (message as CustomInlineMessage).content
                // A CustomInlineMessage with null content adds nothing here, but it still takes
                // the boxed footer path below.
                content?.invoke(composer, 0)
            }
            composer.F()
            val focusManager = composer.x(androidx.compose.ui.platform.e1_2.f_4) as s2.h_2
            // Every state the footer reads (the input text, the input state, the progress flag and
            // the scope) is created above, so each is keyed on the same message id.
            val footer = androidx.activity.o_2.q(
                composer,
                378710168,
                InlineMessageFooter(message, contentColor, onDismiss, variantValue, inProgress, focusManager, coroutineScope, inputText, inputState),
            )
            // Custom messages place the footer inside nested full-size boxes. Every other message
            // places it directly in the body column.
            if (isCustom) {
                composer.e(-522670210)
                val fillModifier = s1.p1_2.f(modifier)
                composer.e(733328855)
                val topStart = p2.a_2.a_3.a
                val outerPolicy = s1.j_2.c(topStart, false, composer)
                composer.e(-1323940314)
                val outerDensity = composer.x(localDensity) as e4.b_2
                val outerLayoutDirection = composer.x(localLayoutDirection) as e4.j_2
                val outerViewConfiguration = composer.x(localViewConfiguration) as androidx.compose.ui.platform.a4_2
                val outerContent = b1_2.s(fillModifier)
                if (composer.u() !is d2.d_2) {
                    ah.o2_2.k()
                    throw NullPointerException()
                }
                composer.q()
                if (composer.l()) {
                    composer.s(nodeConstructor)
                } else {
                    composer.z()
                }
                composer.t()
                ah.q2_2.A(composer)
                ah.q2_2.r0(composer, outerPolicy, setMeasurePolicy)
                ah.q2_2.r0(composer, outerDensity, setDensity)
                ah.q2_2.r0(composer, outerLayoutDirection, setLayoutDirection)
                ah.q2_2.r0(composer, outerViewConfiguration, setViewConfiguration)
                composer.h()
                d2.m2_2.a(composer)
                k3.x_2.b(0, outerContent, d2.m2_2(composer), composer, 2058660585, -2137368960)
                val bottomAlignment = p2.a_2.a_3.h
                val childData = s1.i_2(bottomAlignment, false)
                modifier.g0(childData)
                composer.e(733328855)
                val innerPolicy = s1.j_2.c(topStart, false, composer)
                composer.e(-1323940314)
                val innerDensity = composer.x(localDensity) as e4.b_2
                val innerLayoutDirection = composer.x(localLayoutDirection) as e4.j_2
                val innerViewConfiguration = composer.x(localViewConfiguration) as androidx.compose.ui.platform.a4_2
                // The inner box is built from childData, which holds bottomAlignment.
                val innerContent = b1_2.s(childData)
                if (composer.u() !is d2.d_2) {
                    ah.o2_2.k()
                    throw NullPointerException()
                }
                composer.q()
                if (composer.l()) {
                    composer.s(nodeConstructor)
                } else {
                    composer.z()
                }
                composer.t()
                ah.q2_2.A(composer)
                ah.q2_2.r0(composer, innerPolicy, setMeasurePolicy)
                ah.q2_2.r0(composer, innerDensity, setDensity)
                ah.q2_2.r0(composer, innerLayoutDirection, setLayoutDirection)
                ah.q2_2.r0(composer, innerViewConfiguration, setViewConfiguration)
                composer.h()
                d2.m2_2.a(composer)
                k3.x_2.b(0, innerContent, d2.m2_2(composer), composer, 2058660585, -2137368960)
                footer(composer, 6)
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
                composer.F()
            } else {
                composer.e(-522669881)
                footer(composer, 6)
                composer.F()
            }
            // Leave room for the on-screen keyboard while it is open
            if (keyboardStateOf(keyboard) == KeyboardState.Opened) {
                androidx.activity.t_2.e(s1.p1_2.j(modifier, 160f), composer, 6)
            }
            // This run of composer.F and composer.G calls closes the columns opened above,
            // innermost first. Adding or removing a layout level needs a matching change here.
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
            composer.F()
            composer.F()
            composer.G()
            composer.F()
            composer.F()
        }
    }

    companion object {
        @JvmStatic
        fun keyboardStateOf(state: d2.k1): KeyboardState {
            return state.value as KeyboardState
        }
    }
}
